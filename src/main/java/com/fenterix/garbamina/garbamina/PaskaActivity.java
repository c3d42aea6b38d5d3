/*
 * Displays the activity_paska layout and only adds an up arrow and a custom toolbar background
 * when an action bar exists.
 */
package com.fenterix.garbamina.garbamina;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class PaskaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paska);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_toolbar));}
    }
}
