/*
 * Starts an activity from the activity's shared link intent after setting its action and data URI
 * from decoded strings.
 */
package com.bellarel.player;

import android.net.Uri;
import android.view.View;

import unnamed.StringResources;

class LinkOpenClickListener implements View.OnClickListener {
    final MenuDialogOpener opener;
    LinkOpenClickListener(MenuDialogOpener opener) {
        this.opener = opener;
    }
    @Override
    public void onClick(View view) {
        // StoreOpenClickListener reuses this same intent object, so both action and data are reset
        // on every click to replace whatever it last set.
        opener.activity.linkIntent.setAction(StringResources.decode(""));
        opener.activity.linkIntent.setData(Uri.parse(StringResources.decode("")));
        opener.activity.startActivity(opener.activity.linkIntent);
    }
}
