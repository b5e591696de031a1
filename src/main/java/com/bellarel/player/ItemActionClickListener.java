/*
 * Passes the activity's shared player intent and three decoded strings to the activity's
 * sendIntent helper when the second menu item is tapped.
 */
package com.bellarel.player;

import android.view.View;

import unnamed.StringResources;

class ItemActionClickListener implements View.OnClickListener {
    final MenuDialogOpener opener;
    ItemActionClickListener(MenuDialogOpener opener) {
        this.opener = opener;
    }
    @Override
    public void onClick(View view) {
        opener.activity.sendIntent(opener.activity.playerIntent, StringResources.decode(""), StringResources.decode(""), StringResources.decode(""));
    }
}
