/*
 * Binds the caller's Message list to shared RowHolder rows in list order, showing judul as the row
 * text, and passes taps and long presses back as positions to two separate listeners.
 */
package com.fenterix.garbamina.garbamina;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenterix.garbamina.garbamina.model.Message;

import java.util.List;

/**
 * A row per question: its text, its author's name (held in uid) and its time. A tap and a long press
 * report the row's position.
 */
public class MessageAdapter extends RecyclerView.Adapter<RowHolder> {
    /**
     * Held by reference, so the rows follow the caller's list once the adapter is notified of a
     * change.
     */
    private final List<Message> messages;
    private final OnMessageClickListener clickListener;
    private final OnMessageLongClickListener longClickListener;

    public interface OnMessageClickListener {
        void onMessageClick(int position);
    }

    public interface OnMessageLongClickListener {
        void onMessageLongClick(int position);
    }

    public MessageAdapter(Context context, List<Message> messages, OnMessageClickListener clickListener,
                          OnMessageLongClickListener longClickListener) {
        this.messages = messages;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, final int position) {
        Message message = messages.get(position);
        holder.text.setText(message.judul);
        holder.author.setText(message.uid);
        holder.time.setText(message.time);
        // Both listeners are reset on every bind, so a recycled holder reports its current item's
        // position, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onMessageClick(position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so the tap listener above does not also
                // fire when the finger lifts.
                longClickListener.onMessageLongClick(position);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
