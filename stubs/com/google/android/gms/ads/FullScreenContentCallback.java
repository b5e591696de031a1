package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served): answers as the SDK does when it has no ad to serve. */
public abstract class FullScreenContentCallback {
    /**
     * The SDK's callback also has onAdClicked and onAdImpression.
     */
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
