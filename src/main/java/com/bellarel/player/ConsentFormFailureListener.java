/*
 * Reports a failed load of the consent form. It writes a warning with the error code and message,
 * using the tag of the ConsentManager reached through its ConsentUpdateListener owner.
 */
package com.bellarel.player;

import android.util.Log;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import unnamed.StringDecoder;

class ConsentFormFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {

    final ConsentUpdateListener owner;

    ConsentFormFailureListener(ConsentUpdateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        // The decoded format string receives the error code first and the message second.
        Log.w(owner.owner.tag, String.format(StringDecoder.decode(""),
                formError.getErrorCode(), formError.getMessage()));
    }
}
