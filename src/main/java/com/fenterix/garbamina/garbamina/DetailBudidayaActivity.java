package com.fenterix.garbamina.garbamina;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows the topic that the "title" extra names, from its page in the assets, under that title.
 */
public class DetailBudidayaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        // The page view is built here and is the whole content view. MenuTest finds it as the
        // first child of android.R.id.content.
        WebView web = new WebView(this);
        setContentView(web);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_toolbar));}

        // The file name is the title in lower case, so "Morfologi" loads morfologi.html. A tile's
        // title must match an asset name.
        web.loadUrl("file:///android_asset/" + title.toLowerCase() + ".html");
    }

    @Override
    public boolean onNavigateUp() {
        // Opened from two menus, so the up arrow goes back to the one that opened it.
        finish();
        return true;
    }
}
