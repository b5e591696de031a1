package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the User Messaging Platform (not served): answers as the service does when it cannot be reached. */
public final class ConsentInformation {
    /** Network error code, as the service reports it when it cannot be reached. */
    static final int INTERNET_ERROR = 2;

    public @interface ConsentStatus {
        int UNKNOWN = 0;
        int OBTAINED = 3;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // Fails on every call without any network request; the SDK asks the consent server and can
        // succeed.
        new Handler(Looper.getMainLooper()).post(() ->
                onFailure.onConsentInfoUpdateFailure(new FormError(INTERNET_ERROR, "Consent service unreachable")));
    }

    public int getConsentStatus() {
        // Fixed at UNKNOWN here; the SDK reports the status it last stored.
        return ConsentStatus.UNKNOWN;
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
