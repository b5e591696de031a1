/*
 * Keeps a companion LinearLayout in step with the player controller: it is shown while the
 * controls are VISIBLE and set to GONE for any other value, INVISIBLE included, so it takes no
 * layout space while hidden.
 */
package com.bellarel.player;

import android.view.View;
import android.widget.LinearLayout;

import androidx.media3.ui.PlayerView;

class VisibilityToggleListener implements PlayerView.ControllerVisibilityListener {
    final PlayerActivity activity;
    private final LinearLayout layout;

    VisibilityToggleListener(PlayerActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        int layoutVisibility;
        if (visibility == View.VISIBLE) {
            layoutVisibility = View.VISIBLE;
        } else {
            layoutVisibility = View.GONE;
        }
        this.layout.setVisibility(layoutVisibility);
    }
}
