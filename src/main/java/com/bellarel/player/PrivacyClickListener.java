/*
 * Opens the privacy screen from the menu using the activity's shared privacy intent.
 */
package com.bellarel.player;

import android.view.View;

class PrivacyClickListener implements View.OnClickListener {
    final MenuDialogOpener opener;
    PrivacyClickListener(MenuDialogOpener opener) {
        this.opener = opener;
    }
    @Override
    public void onClick(View view) {
        // The target class is set again on every click because the intent object lives on the
        // activity and is reused.
        opener.activity.privacyIntent.setClass(opener.activity.getApplicationContext(), PrivacyActivity.class);
        opener.activity.startActivity(opener.activity.privacyIntent);
    }
}
