/*
 * Reports a failed update of consent information. It logs a warning with the FormError's code and
 * message under the owning ConsentManager's tag.
 */
package com.bellarel.player;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import unnamed.StringDecoder;

class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    final ConsentManager owner;

    ConsentInfoFailureListener(ConsentManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        Log.w(owner.tag, String.format(StringDecoder.decode(""),
                formError.getErrorCode(), formError.getMessage()));
    }
}
