/*
 * Shows a static about page. It gives the toolbar a custom background and an up arrow, hides the
 * floating action button, and loads a bundled HTML asset into a WebView whose background is
 * transparent.
 */
package com.fenterix.garbamina.garbamina;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() can return null, so the drawable call is guarded here; the later
        // setDisplayHomeAsUpEnabled call has no such guard.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_toolbar));
        }

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        // The click listener above stays attached, but the snackbar cannot be reached while the
        // button is hidden.
        fab.hide();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebView myWebView = (WebView) findViewById(R.id.web);
        // A plain WebChromeClient instance gives the WebView a chrome handler without overriding
        // any callback.
        myWebView.setWebChromeClient(new WebChromeClient());
        myWebView.loadUrl("file:///android_asset/" + "tentang" + ".html");
        // The activity background shows through the page.
        myWebView.setBackgroundColor(Color.TRANSPARENT);
    }

}
