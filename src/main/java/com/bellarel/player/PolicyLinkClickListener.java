/*
 * Opens the policy URI from a resource string through the activity's shared intent, first
 * overwriting the data and action left there by earlier clicks or other link listeners.
 */
package com.bellarel.player;

import android.net.Uri;
import android.view.View;

import unnamed.StringResources;

class PolicyLinkClickListener implements View.OnClickListener {
    final PrivacyActivity activity;

    PolicyLinkClickListener(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.intent.setData(Uri.parse(StringResources.get("")));
        this.activity.intent.setAction(StringResources.get(""));
        this.activity.startActivity(this.activity.intent);
    }
}
