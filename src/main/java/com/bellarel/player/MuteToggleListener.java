/*
 * Switches the player's volume between silent and full on each click. The state is tracked locally
 * in muted, which starts unmuted, and the button's icon is swapped to match.
 */
package com.bellarel.player;

import android.view.View;
import android.widget.ImageButton;

class MuteToggleListener implements View.OnClickListener {
    final PlayerManager playerManager;
    
    private final ImageButton button;
    
    private boolean muted;
    
    MuteToggleListener(PlayerManager playerManager, ImageButton button) {
        this.playerManager = playerManager;
        this.button = button;
        this.muted = false;
    }
    
    @Override
    public void onClick(View view) {
        if (this.muted) {
            this.playerManager.setMuted(false);
            this.button.setImageResource(R.drawable.ic_volume_off_24);
        } else {
            this.playerManager.setMuted(true);
            this.button.setImageResource(R.drawable.ic_volume_off);
        } 
        // The flag flips only after the volume and icon have been chosen from its old value.
        this.muted = !this.muted;
    }
}
