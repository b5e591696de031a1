/*
 * Handles the result of an interstitial ad load started by PlayerManager. A loaded ad is stored on
 * the manager and shown over the manager's context as an Activity. It is then given an
 * AdContentCallback, which resumes playback when the ad closes. A failed load resumes playback at
 * once, swaps the secondary container back for the primary one and clears the stored ad.
 */
package com.bellarel.player;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    final PlayerManager playerManager;

    InterstitialLoadCallback(PlayerManager playerManager) {
        this.playerManager = playerManager;
    }

    public void showAd(@NonNull InterstitialAd interstitialAd) {
        this.playerManager.interstitialAd = interstitialAd;

        if (this.playerManager.interstitialAd != null) {
            this.playerManager.interstitialAd.show((Activity) this.playerManager.context);
        }
        this.playerManager.interstitialAd.setFullScreenContentCallback(new AdContentCallback(this));

    }
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        this.playerManager.player.prepare();
        this.playerManager.player.play();
        this.playerManager.primaryContainer.setVisibility(View.VISIBLE);
        this.playerManager.secondaryContainer.setVisibility(View.GONE);
        // Clearing the ad keeps initPlayer from trying to show an ad that never loaded.
        this.playerManager.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        showAd(interstitialAd);
    }
}
