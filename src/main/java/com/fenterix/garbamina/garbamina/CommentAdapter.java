/*
 * Binds the caller's Comment list to shared RowHolder rows, one row per element in list order, and
 * hands each long press back to the caller as an adapter position.
 */
package com.fenterix.garbamina.garbamina;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenterix.garbamina.garbamina.model.Comment;

import java.util.List;

/**
 * A row per comment: its text, its author's name (held in uid) and its time. A long press reports
 * the row's position.
 */
public class CommentAdapter extends RecyclerView.Adapter<RowHolder> {
    /**
     * Held by reference rather than copied, so edits the caller makes to this list show up once
     * the adapter is notified.
     */
    private final List<Comment> comments;
    private final OnCommentLongClickListener longClickListener;

    public interface OnCommentLongClickListener {
        void onCommentLongClick(int position);
    }

    public CommentAdapter(Context context, List<Comment> comments, OnCommentLongClickListener longClickListener) {
        this.comments = comments;
        this.longClickListener = longClickListener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, final int position) {
        Comment comment = comments.get(position);
        holder.text.setText(comment.komentar);
        holder.author.setText(comment.uid);
        holder.time.setText(comment.time);
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // item when RecyclerView reuses it.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Passes the position this row had when it was last bound; returning true consumes
                // the long press so no other handling follows.
                longClickListener.onCommentLongClick(position);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
