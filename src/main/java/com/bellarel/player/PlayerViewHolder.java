/*
 * Holds one playlist row view for RecyclerView, plus a reference to the adapter that created it.
 */
package com.bellarel.player;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PlayerViewHolder extends RecyclerView.ViewHolder {
    final PlayerListAdapter adapter;

    public PlayerViewHolder(PlayerListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
