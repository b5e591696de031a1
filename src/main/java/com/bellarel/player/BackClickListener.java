/*
 * Makes a tap on a view behave like the system back key by calling onBackPressed on the held
 * PrivacyActivity.
 */
package com.bellarel.player;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PrivacyActivity activity;

    BackClickListener(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
