/*
 * Opens the update URL that ResultCallback stored on the activity, by reusing the activity's
 * nextIntent with a fixed action and the parsed URL as data, then starting it.
 */
package com.bellarel.player;

import android.net.Uri;
import android.view.View;

import unnamed.StringResources;

class OpenLinkClickListener implements View.OnClickListener {
    final ResultCallback owner;

    OpenLinkClickListener(ResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.nextIntent.setAction(StringResources.get(""));
        owner.activity.nextIntent.setData(Uri.parse(owner.activity.updateUrl));
        owner.activity.startActivity(owner.activity.nextIntent);
    }
}
