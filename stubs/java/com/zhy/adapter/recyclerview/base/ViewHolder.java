package com.zhy.adapter.recyclerview.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the base-adapter library's ViewHolder (not served by any registry), written from
 * this app's calls.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(Context context, View itemView) {
        super(itemView);
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }
}
