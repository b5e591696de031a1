/*
 * Runs when the consent form closes: logs any form error with its code and message, then starts
 * ads only if the consent status is now OBTAINED, even after an error. It reaches the activity's
 * tag, consent information and initializeAds through a three-step owner chain.
 */
package com.bellarel.player;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import unnamed.StringResources;

class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    final ConsentFormSuccessListener owner;

    ConsentFormDismissListener(ConsentFormSuccessListener listener) {
        this.owner = listener;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            Log.w(this.owner.owner.owner.tag,
                    String.format(StringResources.get(""), formError.getErrorCode(), formError.getMessage()));
        }

        if (this.owner.owner.owner.consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
            this.owner.owner.owner.initializeAds();
        }
    }

}
