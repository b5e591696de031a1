/*
 * Opens PlayerActivity for a tapped list entry. It retargets the activity's shared playerIntent
 * and copies up to four values from that position's map into extras.
 */
package com.bellarel.player;

import android.view.View;
import android.widget.AdapterView;

import unnamed.StringDecoder;

class MainItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View clickedView, int position, long id) {
        // The same intent object held by the activity is reused on every click.
        this.activity.playerIntent.setClass(activity.getApplicationContext(), PlayerActivity.class);
        // Each block copies one value only if its decoded key exists in the item's map. toString
        // turns the stored object into the string extra.
        if (activity.items.get(position).containsKey(StringDecoder.decode(""))) {
            activity.playerIntent.putExtra(StringDecoder.decode(""), activity.items.get(position).get(StringDecoder.decode("")).toString());
        }
        if (activity.items.get(position).containsKey(StringDecoder.decode(""))) {
            activity.playerIntent.putExtra(StringDecoder.decode(""), activity.items.get(position).get(StringDecoder.decode("")).toString());
        }
        if (activity.items.get(position).containsKey(StringDecoder.decode(""))) {
            activity.playerIntent.putExtra(StringDecoder.decode(""), activity.items.get(position).get(StringDecoder.decode("")).toString());
        }
        if (activity.items.get(position).containsKey(StringDecoder.decode(""))) {
            activity.playerIntent.putExtra(StringDecoder.decode(""), activity.items.get(position).get(StringDecoder.decode("")).toString());
        }
        activity.startActivity(this.activity.playerIntent);
    }
}
