package com.fenterix.garbamina.garbamina.rss;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a.a.a_2;
import com.fenterix.garbamina.garbamina.R;

import java.util.List;

/**
 * A row per article: its title and date. A tap opens the article's link.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.Holder> {
    private final List<a_2> articles;
    private final Context context;

    public NewsAdapter(List<a_2> articles, Context context) {
        this.articles = articles;
        this.context = context;
    }

    /** The articles shown; a refresh clears them. */
    public List<a_2> d() {
        return articles;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.article = articles.get(position);
        holder.title.setText(holder.article.getTitle());
        holder.date.setText(holder.article.getPubDate());
    }

    @Override
    public int a() {
        return articles.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        final TextView title, date;
        a_2 article;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.text);
            date = (TextView) itemView.findViewById(R.id.time);
            itemView.findViewById(R.id.author).setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(article.getLink())));
                }
            });
        }
    }
}
