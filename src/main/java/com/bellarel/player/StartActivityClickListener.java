/*
 * Starts an activity for result with request code 0, using an intent built from one action string.
 * The clicked view's context is cast to Activity to start it.
 */
package com.bellarel.player;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class StartActivityClickListener implements View.OnClickListener {
    final PlayerManager playerManager;

    StartActivityClickListener(PlayerManager playerManager) {
        this.playerManager = playerManager;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(unnamed.a.a(""));
        ((Activity)view.getContext()).startActivityForResult(intent, 0);
    }
}
