/*
 * Click handler that closes the PlayerActivity it was built with whenever a view it is attached to
 * is clicked.
 */
package com.bellarel.player;

import android.view.View;

class ActivityFinishListener implements View.OnClickListener {
    final PlayerActivity activity;
    
    ActivityFinishListener(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
