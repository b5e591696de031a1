package com.google.android.ump;

import android.app.Activity;

/** Stand-in for the User Messaging Platform (not served): answers as the service does when it cannot be reached. */
public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
