/*
 * Cycles the player view through five resize modes on each click. The change is posted through
 * AndroidUtils.post, and the matching label is shown as a toast.
 */
package com.bellarel.player;

import android.view.View;

import androidx.media3.ui.AspectRatioFrameLayout;

class ResizeModeClickListener implements View.OnClickListener {
    final PlayerManager playerManager;
    
    private int index;
    
    private int[] resizeModes;
    
    private String[] scaleLabels;
    
    ResizeModeClickListener(PlayerManager playerManager) {
        this.playerManager = playerManager;
        this.index = 0;
        this.resizeModes = new int[] { AspectRatioFrameLayout.RESIZE_MODE_FIT, AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, AspectRatioFrameLayout.RESIZE_MODE_ZOOM };
        // The labels are matched to resizeModes by index, so both arrays must keep the same length
        // and order.
        this.scaleLabels = new String[] { unnamed.a.a(""), unnamed.a.a(""), unnamed.a.a(""), unnamed.a.a(""), unnamed.a.a("") };
    }
    
    @Override
    public void onClick(View view) {
        // The index advances before the mode is applied, so the first click selects FILL. After
        // ZOOM at index 4, (4 + 1) % 5 wraps back to 0, which is FIT.
        this.index = (this.index + 1) % this.resizeModes.length;
        AndroidUtils.post(new Runnable() {
                public void run() {
                    ResizeModeClickListener.this.playerManager.playerView.setResizeMode(ResizeModeClickListener.this.resizeModes[ResizeModeClickListener.this.index]);
                    AndroidUtils.showToast(ResizeModeClickListener.this.scaleLabels[ResizeModeClickListener.this.index]);
                }
            });
    }
}
