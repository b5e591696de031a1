/*
 * Click handler that finishes whichever activity hosts the clicked view, which it finds by casting
 * the view's context to Activity.
 */
package com.bellarel.player;

import android.app.Activity;
import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final PlayerManager playerManager;

    FinishClickListener(PlayerManager playerManager) {
        this.playerManager = playerManager;
    }
    
    @Override
    public void onClick(View view) {
        ((Activity)view.getContext()).finish();
    }
}
