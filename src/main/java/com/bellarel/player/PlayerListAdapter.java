package com.bellarel.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.StringResources;

public class PlayerListAdapter extends RecyclerView.Adapter {
    final PlayerActivity activity;
    ArrayList<HashMap<String, Object>> items;

    public PlayerListAdapter(PlayerActivity playerActivity, ArrayList arrayList) {
        this.activity = playerActivity;
        this.items = arrayList;
    }

    public PlayerViewHolder inflateItem(ViewGroup parent, int i) {
        // Inflating with a null parent drops the XML root's layout params, so match-parent width
        // and wrap-content height are set right after.
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.listitem, null);
        inflate.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new PlayerViewHolder(this, inflate);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Paints a default rounded background, shows the decrypted title when its key is present,
     * attaches an ItemClickListener for this position, and switches to the accent background when
     * the decrypted entry equals the activity's current videoUrl.
     */
    public void bindItem(PlayerViewHolder holder, int i) {
        View root = holder.itemView;
        LinearLayout commentLayout = root.findViewById(R.id.comment);
        LinearLayout itemLayout = root.findViewById(R.id.item);
        TextView titleText = root.findViewById(R.id.txtTitle);

        // Replaced with wrap-content width on every bind, overriding the width set at inflation.
        root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // A fresh default drawable on each bind (radius 15, white 3 px stroke, fill 0xFF191919)
        // also clears an accent left on a recycled row.
        itemLayout.setBackground(new RoundedBackgroundDrawable(this).style(15, 3, 0xFFFFFFFF, 0xFF191919));

        // Row data comes from activity.playlistItems while getItemCount uses items, so both must
        // refer to the same list.
        if (this.activity.playlistItems.get(i).containsKey(this.activity.decode(StringResources.get("")))) {
            try {
                titleText.setText(AesCrypto.decrypt(this.activity.decode(StringResources.get("")), this.activity.playlistItems.get(i).get(this.activity.decode(StringResources.get(""))).toString()));
            } catch (GeneralSecurityException e) {
            }
        }

        titleText.setOnClickListener(new ItemClickListener(this, i));

        // highlight the entry that matches the current selection
        if (this.activity.playlistItems.get(i).containsKey(this.activity.decode(StringResources.get("")))) {
            try {
                // Decrypts again instead of reusing the title result; on a match the row gets
                // radius 10 and fill 0xFFFF9800.
                if (AesCrypto.decrypt(this.activity.decode(StringResources.get("")), this.activity.playlistItems.get(i).get(this.activity.decode(StringResources.get(""))).toString()).equals(this.activity.videoUrl)) {
                    itemLayout.setBackground(new AccentBackgroundDrawable(this).style(10, 3, 0xFFFFFFFF, 0xFFFF9800));
                }
            } catch (GeneralSecurityException e2) {
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only PlayerViewHolder instances.
        bindItem((PlayerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         return inflateItem(parent, viewType);
    }
}
