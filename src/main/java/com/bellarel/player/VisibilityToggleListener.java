package com.bellarel.player;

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
        LinearLayout linearLayout = this.layout;
        int i2;
        if (visibility == 0) {
            i2 = 0;
        } else {
            i2 = 8;
        }
        linearLayout.setVisibility(i2);
    }
}
