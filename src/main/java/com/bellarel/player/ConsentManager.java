package com.bellarel.player;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StringResources;

public class ConsentManager {
    private final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    String tag = StringResources.get("");
    ConsentInformation consentInfo;
    ConsentForm consentForm;
    Activity activity;

    public ConsentManager(Activity activity) {
        // Assign the activity reference
        this.activity = activity;
    }

    final void initializeAds() {
        // Ensure that the initialization is performed only once
        if (adsInitialized.getAndSet(true)) {
            // Ads have already been initialized, exit the method
            return;
        }
        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(activity);
    }

    public void requestConsent() {
        // Request consent information
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInfo = UserMessagingPlatform.getConsentInformation(activity);
        consentInfo.requestConsentInfoUpdate(
                activity,
                params,
                new ConsentUpdateListener(this),
                new ConsentInfoFailureListener(this));

        // Consent obtained earlier lets the ads SDK start right away
        if (consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
            initializeAds();
        }
    }
}
