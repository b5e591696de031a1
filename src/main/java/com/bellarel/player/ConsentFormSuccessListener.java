/*
 * Stores a consent form that loaded successfully on the object two levels up the listener chain.
 * It then shows the form at once over that object's activity, with a ConsentFormDismissListener
 * for the dismissal.
 */
package com.bellarel.player;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

class ConsentFormSuccessListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    final ConsentUpdateListener owner;

    ConsentFormSuccessListener(ConsentUpdateListener updateListener) {
        this.owner = updateListener;
    }
    
    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        this.owner.owner.consentForm = consentForm;
        this.owner.owner.consentForm.show(this.owner.owner.activity, new ConsentFormDismissListener(this));
    }
}
