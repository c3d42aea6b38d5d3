/*
 * Shows news articles from MainViewModel in a RecyclerView and lets the user reload them. onCreate
 * registers two LiveData observers first, then the swipe-to-refresh listener. Last, it either
 * starts the first fetch or, when there is no network, shows a dialog that closes the screen. Each
 * article list that arrives replaces the adapter and hides both the progress bar and the refresh
 * spinner. Each error message is shown once in a Snackbar and then cleared in the view model. The
 * options menu opens an about dialog whose link can be clicked.
 */
package com.fenterix.garbamina.garbamina.rss;

import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prof.rssparser.Article;
import com.fenterix.garbamina.garbamina.R;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private RelativeLayout rootLayout;
    private MainViewModel viewModel;
    private NewsAdapter adapter;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeLayout;

    /**
     * Returns false when the system reports no active network; otherwise it returns whether that
     * network is connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return ni.isConnected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Built directly, so each onCreate gets a fresh instance whose articles start empty and
        // are loaded again.
        viewModel = new MainViewModel();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);

        // getArticles creates the LiveData on its first call. It has to run before fetchFeed,
        // because the view model posts into that field.
        viewModel.getArticles().observe(this, new Observer<List<Article>>() {
            @Override
            public void onChanged(List<Article> articles) {
                // On failure the view model posts an empty list, not null, so this branch also
                // runs after errors and stops the spinners.
                if (articles != null) {
                    adapter = new NewsAdapter(articles, MainActivity.this);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    progressBar.setVisibility(View.GONE);
                    // swipeLayout is only assigned further down in onCreate. This still works
                    // because LiveData delivers to an observer only once the activity is started.
                    swipeLayout.setRefreshing(false);
                }
            }
        });

        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // clearError sets the value to null, which calls this observer again; the check
                // skips that null instead of showing an empty Snackbar.
                if (message != null) {
                    Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG).show();
                    // Clearing stops the same message from being shown again when the observer
                    // becomes active once more.
                    viewModel.clearError();
                }
            }
        });

        // swipe refresh
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        swipeLayout.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorPrimaryDark);
       swipeLayout.canChildScrollUp();
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // the adapter exists only after the first feed result arrived
                if (adapter != null) {
                    // Empties the list the adapter holds, so old articles disappear while the
                    // reload runs.
                    adapter.getArticleList().clear();
                    adapter.notifyDataSetChanged();
                }
                swipeLayout.setRefreshing(true);
                viewModel.fetchFeed();
            }
        });

        if (!isNetworkConnected()){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // The dialog cannot be cancelled, so the only way out is OK, which finishes the
            // activity; this branch starts no fetch.
            alertDialogBuilder.setMessage("Cek Koneksi Intenet")
                    .setTitle("No Internet")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();

        } else if (isNetworkConnected()){
            viewModel.fetchFeed();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            AlertDialog d = new AlertDialog.Builder(this).create();
            d.setTitle(R.string.app_name);
            d.setMessage(Html.fromHtml("Garbamina News</br> <a href='http://office.example'>Regional Office.</a></br>"+
                    "Supported by Northwind Studio."));
            d.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // The message view is looked up after show(), when it exists. Setting
            // LinkMovementMethod on it makes the anchor in the text clickable.
            d.show();
            ((TextView)d.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Every item, including the one handled above, falls through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

}
