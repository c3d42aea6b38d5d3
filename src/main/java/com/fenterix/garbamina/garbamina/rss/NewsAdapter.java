/*
 * Binds parsed feed articles to shared RowHolder rows with the author view hidden, and on a tap
 * starts a view intent for the article's link through the context passed in.
 */
package com.fenterix.garbamina.garbamina.rss;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.prof.rssparser.Article;
import com.fenterix.garbamina.garbamina.RowHolder;

import java.util.List;

/**
 * A row per article: its title and date. A tap opens the article's link.
 */
public class NewsAdapter extends RecyclerView.Adapter<RowHolder> {
    private final List<Article> articles;
    private final Context context;

    public NewsAdapter(List<Article> articles, Context context) {
        this.articles = articles;
        this.context = context;
    }

    /**
     * Returns the held list itself, not a copy, so callers can clear or refill it and then notify
     * the adapter.
     */
    public List<Article> getArticleList() {
        return articles;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowHolder holder = new RowHolder(parent);
        // Hidden once when the holder is created rather than at each bind, since no article row
        // ever shows an author.
        holder.author.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // final so the click listener can capture the article; the link is parsed on tap, not at
        // bind.
        final Article article = articles.get(position);
        holder.text.setText(article.getTitle());
        holder.time.setText(article.getPubDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(article.getLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }
}
