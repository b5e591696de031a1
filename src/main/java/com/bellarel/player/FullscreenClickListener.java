/*
 * Connects the player view's fullscreen button to PlayerManager. The click is handed to
 * AndroidUtils.post as a Runnable. Depending on the flag the button reports, that Runnable either
 * moves the player view into the window's decor view or puts it back.
 */
package com.bellarel.player;

import androidx.media3.ui.PlayerView;

class FullscreenClickListener implements PlayerView.FullscreenButtonClickListener {
    final PlayerManager playerManager;

    FullscreenClickListener(PlayerManager playerManager) {
        this.playerManager = playerManager;
    }
    
    @Override
    public void onFullscreenButtonClick(final boolean isFullScreen) {
        AndroidUtils.post(new Runnable() {
                public void run() {
                    if (isFullScreen) {
                        FullscreenClickListener.this.playerManager.enterFullscreen(FullscreenClickListener.this.playerManager.playerView);
                    } else {
                        FullscreenClickListener.this.playerManager.exitFullscreen();
                    } 
                }
            });
    }
}
