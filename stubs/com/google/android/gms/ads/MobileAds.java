package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads (not served): answers as the SDK does when it has no ad to serve. */
public final class MobileAds {
    /**
     * Empty here; the SDK starts its initialization.
     */
    public static void initialize(Context context) {
    }
}
