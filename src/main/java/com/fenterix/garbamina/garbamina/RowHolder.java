package com.fenterix.garbamina.garbamina;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A list row with a text, its author and its time, shared by the question, comment and news lists.
 */
public class RowHolder extends RecyclerView.ViewHolder {
    public final TextView text, author, time;

    public RowHolder(ViewGroup parent) {
        // Inflated with the parent for its layout params but not attached, because RecyclerView
        // adds the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row, parent, false));
        text = (TextView) itemView.findViewById(R.id.text);
        author = (TextView) itemView.findViewById(R.id.author);
        time = (TextView) itemView.findViewById(R.id.time);
    }
}
