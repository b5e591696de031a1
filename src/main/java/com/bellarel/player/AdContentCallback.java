/*
 * Handles the interstitial ad's full-screen lifecycle by reaching through the load callback to its
 * PlayerManager. When the ad is dismissed or fails to show, the player is prepared and started
 * again, the primary container is shown and the secondary one is hidden. When the ad is shown, the
 * manager's stored ad is cleared.
 */
package com.bellarel.player;

import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class AdContentCallback extends FullScreenContentCallback {
    final InterstitialLoadCallback loadCallback;

    AdContentCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // resume your normal flow after ad
        this.loadCallback.playerManager.player.prepare();
        this.loadCallback.playerManager.player.play();
        this.loadCallback.playerManager.primaryContainer.setVisibility(View.VISIBLE);
        this.loadCallback.playerManager.secondaryContainer.setVisibility(View.GONE);

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // resume your normal flow after ad
        this.loadCallback.playerManager.player.prepare();
        this.loadCallback.playerManager.player.play();
        this.loadCallback.playerManager.primaryContainer.setVisibility(View.VISIBLE);
        this.loadCallback.playerManager.secondaryContainer.setVisibility(View.GONE);
    }

    /**
     * Clearing the stored ad here means a later initPlayer call will not show this same ad a
     * second time.
     */
    @Override
    public void onAdShowedFullScreenContent() {
// Called when fullscreen content is shown.
        this.loadCallback.playerManager.interstitialAd = null;

    }
}
