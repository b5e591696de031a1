/*
 * Supplies list rows for saved history entries. Each row shows up to three fields decrypted from
 * the activity's stored items, plus a menu icon whose listener gets the row index. Both row
 * layouts get fresh rounded drawables on every bind. Item ids are simply positions, so they change
 * when entries are inserted or removed.
 */
package com.bellarel.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.StringResources;

public class HistoryAdapter extends BaseAdapter {
    /**
     * Backs getCount and itemAt; the size must match the activity's items list, because getView
     * reads text from that list at the same index.
     */
    ArrayList<HashMap<String, Object>> items;
    final MainActivity activity;

    /**
     * Takes a raw ArrayList and stores it unchecked; a wrong element type only fails later, when
     * itemAt casts an element.
     */
    public HistoryAdapter(MainActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    public HashMap<String, Object> itemAt(int i) {
        return this.items.get(i);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return itemAt(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = this.activity.getLayoutInflater();
        // Recycles a passed-in view and inflates a new row only when none is given.
        if (view == null) {
            view = inflater.inflate(R.layout.item_history, null);
        }
        TextView titleView = view.findViewById(R.id.item_title);
        TextView subtitleView = view.findViewById(R.id.item_subtitle);
        TextView descView = view.findViewById(R.id.item_desc);
        ImageView menuIcon = view.findViewById(R.id.layout_manager);
        menuIcon.setImageResource(R.drawable.menu_ic);
        // A new listener is attached on each bind, so a recycled view always carries the current
        // position, not the one it was first built for.
        menuIcon.setOnClickListener(new ItemMenuClickListener(this, i));
        // Each field is set only when its key exists. Decryption failure is swallowed: fields set
        // before the failure keep their new text, and later fields keep whatever a recycled view
        // last showed.
        try {
            if (this.activity.items.get(i).containsKey(StringResources.get(""))) {
                titleView.setText(CryptoUtil.decrypt(StringResources.get(""), this.activity.items.get(i).get(StringResources.get("")).toString()));
            }
            if (this.activity.items.get(i).containsKey(StringResources.get(""))) {
                subtitleView.setText(CryptoUtil.decrypt(StringResources.get(""), this.activity.items.get(i).get(StringResources.get("")).toString()));
            }
            if (this.activity.items.get(i).containsKey(StringResources.get(""))) {
                descView.setText(CryptoUtil.decrypt(StringResources.get(""), this.activity.items.get(i).get(StringResources.get("")).toString()));
            }
        } catch (GeneralSecurityException e) {
        }
        LinearLayout mainLayout = view.findViewById(R.id.item_main);
        // Fresh drawables are built on each bind: the outer layout gets square corners and a dark
        // fill with no stroke, and the inner row gets radius 15 and a white fill.
        mainLayout.setBackground(new HistoryItemDrawable(this).strokeRounded(0, 0, 0, 0xFF424242));
        LinearLayout rowLayout = view.findViewById(R.id.item_layout);
        rowLayout.setBackground(new HistoryRowDrawable(this).strokeRounded(15, 0, 0, 0xFFFFFFFF));
        return view;
    }
}
