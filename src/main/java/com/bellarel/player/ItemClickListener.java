/*
 * Handles a tap on a playlist row by relaunching PlayerActivity for the chosen entry. It reuses
 * the activity's shared intent, copies one string extra from the launching intent when present,
 * and copies up to four fields of the row's map, each only when its key exists, converting values
 * with toString. The new activity is started before the current one finishes, so back does not
 * return to the old player.
 */
package com.bellarel.player;

import android.view.View;


import unnamed.StringResources;

class ItemClickListener implements View.OnClickListener {
    final PlayerListAdapter adapter;
    private final int position;

    ItemClickListener(PlayerListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The intent object is shared, so extras from an earlier click remain unless one of these
        // keys overwrites them.
        this.adapter.activity.intent.setClass(this.adapter.activity.getApplicationContext(), PlayerActivity.class);
        if (this.adapter.activity.getIntent().hasExtra(StringResources.get(""))) {
            this.adapter.activity.intent.putExtra(StringResources.get(""), this.adapter.activity.getIntent().getStringExtra(StringResources.get("")));
        }
        // position was fixed when bindItem created this listener, and map keys are looked up
        // through the activity's decode.
        if (this.adapter.activity.playlistItems.get(this.position).containsKey(this.adapter.activity.decode(StringResources.get("")))) {
            this.adapter.activity.intent.putExtra(StringResources.get(""), this.adapter.activity.playlistItems.get(this.position).get(this.adapter.activity.decode(StringResources.get(""))).toString());
        }
        if (this.adapter.activity.playlistItems.get(this.position).containsKey(this.adapter.activity.decode(StringResources.get("")))) {
            this.adapter.activity.intent.putExtra(StringResources.get(""), this.adapter.activity.playlistItems.get(this.position).get(this.adapter.activity.decode(StringResources.get(""))).toString());
        }
        if (this.adapter.activity.playlistItems.get(this.position).containsKey(this.adapter.activity.decode(StringResources.get("")))) {
            this.adapter.activity.intent.putExtra(StringResources.get(""), this.adapter.activity.playlistItems.get(this.position).get(this.adapter.activity.decode(StringResources.get(""))).toString());
        }
        if (this.adapter.activity.playlistItems.get(this.position).containsKey(this.adapter.activity.decode(StringResources.get("")))) {
            this.adapter.activity.intent.putExtra(StringResources.get(""), this.adapter.activity.playlistItems.get(this.position).get(this.adapter.activity.decode(StringResources.get(""))).toString());
        }
        this.adapter.activity.startActivity(this.adapter.activity.intent);
        this.adapter.activity.finish();
    }
}
