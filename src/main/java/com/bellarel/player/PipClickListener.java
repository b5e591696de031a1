/*
 * Click handler that asks PlayerManager to put its activity into picture-in-picture mode.
 */
package com.bellarel.player;

import android.view.View;

class PipClickListener implements View.OnClickListener {
    final PlayerManager playerManager;

    PipClickListener(PlayerManager playerManager) {
        this.playerManager = playerManager;
    }
    
    @Override
    public void onClick(View view) {
        this.playerManager.enterPip();
    }
}
