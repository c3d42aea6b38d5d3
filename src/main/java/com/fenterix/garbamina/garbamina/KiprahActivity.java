/*
 * Menu screen with two image tiles. One opens the rss MainActivity titled "Berita" and the other
 * opens DetailBudidayaActivity titled "Gallery". The toolbar gets an up arrow and a custom
 * background when an action bar exists.
 */
package com.fenterix.garbamina.garbamina;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.fenterix.garbamina.garbamina.rss.MainActivity;

public class KiprahActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kiprah);
        // Both toolbar calls sit inside this null check, so a layout or theme without an action
        // bar skips them.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_toolbar));}

        final ImageView imBerita = (ImageView) findViewById(R.id.imBerita);
        imBerita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent kip = new Intent(KiprahActivity.this, MainActivity.class);
                // Both tiles pass their label under the "title" extra key, the same key
                // MnBudidayaActivity uses when it opens DetailBudidayaActivity.
                kip.putExtra("title", "Berita");
                startActivity(kip);
            }
        });

        final ImageView imGaleri = (ImageView) findViewById(R.id.imGaleri);
        imGaleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent galeri = new Intent(KiprahActivity.this, DetailBudidayaActivity.class);
                galeri.putExtra("title", "Gallery");
                startActivity(galeri);
            }
        });


    }
}
