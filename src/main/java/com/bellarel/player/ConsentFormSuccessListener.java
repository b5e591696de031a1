package com.bellarel.player;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

class ConsentFormSuccessListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    final ConsentUpdateListener updateListener;

    ConsentFormSuccessListener(ConsentUpdateListener updateListener) {
        this.updateListener = updateListener;
    }
    
    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        this.updateListener.consentManager.consentForm = consentForm;
        this.updateListener.consentManager.consentForm.show(this.updateListener.consentManager.activity, new ConsentFormDismissListener(this));
    }
}
