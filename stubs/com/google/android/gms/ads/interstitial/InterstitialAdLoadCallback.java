package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for Google Mobile Ads (not served): answers as the SDK does when it has no ad to serve. */
public abstract class InterstitialAdLoadCallback {
    /**
     * The SDK declares these in its AdLoadCallback superclass.
     */
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
