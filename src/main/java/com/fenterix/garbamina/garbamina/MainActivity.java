/*
 * Inflates activity_main and wires five image tiles, each to an explicit intent for one screen:
 * MnBudidayaActivity, PaskaActivity, KiprahActivity, ContactActivity and AboutActivity. No state
 * is kept here, and this activity does not finish when a tile starts another screen.
 */
package com.fenterix.garbamina.garbamina;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

/**
 * Home menu, the start of the app. Each tile opens one part of the app.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // getSupportActionBar returns null when the theme has no action bar, so the toolbar
        // background is set only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_toolbar));
        }

        // Each id must exist in activity_main; otherwise findViewById returns null and the
        // setOnClickListener call that follows throws a NullPointerException.
        final ImageView imBudidaya = (ImageView) findViewById(R.id.imBudidaya);
        imBudidaya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity.this is needed because inside the anonymous listener, this refers
                // to the listener rather than the activity.
                startActivity(new Intent(MainActivity.this, MnBudidayaActivity.class));
            }
        });

        final ImageView imPaska = (ImageView) findViewById(R.id.imPaska);
        imPaska.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, PaskaActivity.class));
            }
        });

        final ImageView imKiprah = (ImageView) findViewById(R.id.imKiprah);
        imKiprah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, KiprahActivity.class));
            }
        });

        final ImageView imContact = (ImageView) findViewById(R.id.imContact);
        imContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ContactActivity.class));
            }
        });

        final ImageView imAbout = (ImageView) findViewById(R.id.imAbout);
        imAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AboutActivity.class));
            }
        });
    }
}
