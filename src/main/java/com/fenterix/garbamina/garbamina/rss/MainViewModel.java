/*
 * Holds the article list and an error message as LiveData for an activity to observe. fetchFeed
 * first reads the feed address once from the Firebase path feed/url, then runs a new Parser on it.
 * Results and failures are published with postValue, which may be called off the main thread. On a
 * parser error or a cancelled database read, it posts an empty list together with an error text,
 * so observers receive a list in both failure cases.
 */
package com.fenterix.garbamina.garbamina.rss;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.prof.rssparser.Article;
import com.prof.rssparser.OnTaskCompleted;
import com.prof.rssparser.Parser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class MainViewModel extends ViewModel {

    /**
     * Stays null until getArticles is first called. setArticles dereferences it, so getArticles
     * must run before any fetch completes.
     */
    private MutableLiveData<List<Article>> articles = null;
    private String feedUrl = "http://news.kkp.go.id/index.php/feed/";
    private MutableLiveData<String> errorMessage;

    public MainViewModel() {
        errorMessage = new MutableLiveData<>();
    }

    private void setArticles(List<Article> list) {
        articles.postValue(list);
    }

    public MutableLiveData<List<Article>> getArticles() {
        if (articles == null) {
            articles = new MutableLiveData<>();
        }
        return articles;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public void clearError() {
        // Uses setValue, not postValue, so this must run on the main thread, as it does from the
        // activity's observer.
        errorMessage.setValue(null);
    }

    public void fetchFeed() {
       // A new parser for each fetch; it is final so the database listener below can call execute
       // on it.
       final Parser loader = new Parser();

        loader.onFinish(new OnTaskCompleted() {
            @Override
            public void onError(Exception e) {
                // An empty list rather than null lets the activity's non-null check pass and hide
                // its spinners.
                setArticles(new ArrayList<Article>());
                e.printStackTrace();
                errorMessage.postValue("An error has occurred. Please try again");
            }

            @Override
            public void onTaskCompleted(List<Article> result) {
                setArticles(result);
            }
        });

        // the feed address is read from the database before loading
        FirebaseDatabase.getInstance()
                .getReference("feed/url")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Overwrites the field with the stored address before handing it to the
                        // parser.
                        feedUrl = dataSnapshot.getValue(String.class);
                        loader.execute(feedUrl);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // Same fallback as a parser error: an empty list plus a message, so the
                        // screen still stops its spinners.
                        setArticles(new ArrayList<Article>());
                        errorMessage.postValue("An error has occurred. Please try again");
                    }
                });
    }
}
