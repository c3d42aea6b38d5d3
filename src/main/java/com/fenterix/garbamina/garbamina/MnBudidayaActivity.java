/*
 * Menu of five image tiles. Each tile opens DetailBudidayaActivity with a different "title" extra:
 * Morfologi, Pembenihan, Pembesaran, Pakan or Kesehatan. The toolbar gets an up arrow and a custom
 * background when an action bar is present.
 */
package com.fenterix.garbamina.garbamina;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class MnBudidayaActivity extends AppCompatActivity {

    @Override
    protected void  onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mn_budidaya);
        // Both toolbar calls sit inside this null check, so a layout or theme without an action
        // bar skips them.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_toolbar));}

        // Held as a final Context so the anonymous listeners can pass it to Intent; inside them,
        // this would refer to the listener.
        final Context activity = this;
        final ImageView imMorfologi = (ImageView) findViewById(R.id.imMorfologi);
        imMorfologi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tiles differ only in the view id and the title string. A new tile needs
                // another ImageView in activity_mn_budidaya and a listener of this same shape.
                Intent morfologi = new Intent(activity, DetailBudidayaActivity.class);
                // The title extra is the only data this screen sends to DetailBudidayaActivity.
                morfologi.putExtra("title", "Morfologi");
                startActivity(morfologi);
            }
        });

        final ImageView imPembenihan = (ImageView) findViewById(R.id.imPembenihan);
        imPembenihan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent pembenihan = new Intent(activity, DetailBudidayaActivity.class);
                pembenihan.putExtra("title", "Pembenihan");
                startActivity(pembenihan);
            }
        });

        final ImageView imPembesaran = (ImageView) findViewById(R.id.imPembesaran);
        imPembesaran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent pembesaran = new Intent(activity, DetailBudidayaActivity.class);
                pembesaran.putExtra("title", "Pembesaran");
                startActivity(pembesaran);
            }
        });

        final ImageView imPakan = (ImageView) findViewById(R.id.imPakan);
        imPakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent pakan = new Intent(activity, DetailBudidayaActivity.class);
                pakan.putExtra("title", "Pakan");
                startActivity(pakan);
            }
        });

        final ImageView imKesehatan = (ImageView) findViewById(R.id.imKesehatan);
        imKesehatan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent kesehatan = new Intent(activity, DetailBudidayaActivity.class);
                kesehatan.putExtra("title", "Kesehatan");
                startActivity(kesehatan);
            }
        });
    }
}
