/*
 * Reacts to a successful consent-information refresh by asking the User Messaging Platform to load
 * the consent form for the owning manager's activity, with two listeners that get this object.
 */
package com.bellarel.player;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    final ConsentManager owner;

    ConsentUpdateListener(ConsentManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // Nothing is loaded when no form is available.
        if (owner.consentInfo.isConsentFormAvailable()) {
            UserMessagingPlatform.loadConsentForm(
                    owner.activity,
                    new ConsentFormSuccessListener(this),
                    new ConsentFormFailureListener(this));
        }
    }
}
