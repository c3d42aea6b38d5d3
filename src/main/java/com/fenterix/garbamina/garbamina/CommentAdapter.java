package com.fenterix.garbamina.garbamina;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenterix.garbamina.garbamina.model.Comment;

import java.util.List;

/**
 * A row per comment: its text, its author's name (held in uid) and its time. A long press reports
 * the row's position.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.Holder> {
    private final Context context;
    private final List<Comment> comments;
    private final OnCommentLongClickListener longClickListener;

    public interface OnCommentLongClickListener {
        void onCommentLongClick(int position);
    }

    public CommentAdapter(Context context, List<Comment> comments, OnCommentLongClickListener longClickListener) {
        this.context = context;
        this.comments = comments;
        this.longClickListener = longClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Comment comment = comments.get(position);
        holder.text.setText(comment.komentar);
        holder.author.setText(comment.uid);
        holder.time.setText(comment.time);
        holder.position = position;
    }

    @Override
    public int a() {
        return comments.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        final TextView text, author, time;
        int position;

        Holder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
            author = (TextView) itemView.findViewById(R.id.author);
            time = (TextView) itemView.findViewById(R.id.time);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    longClickListener.onCommentLongClick(position);
                    return true;
                }
            });
        }
    }
}
