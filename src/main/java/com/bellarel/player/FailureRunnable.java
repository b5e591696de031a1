/*
 * Carries an OkHttp failure onto the UI thread, where run hands the request tag and the
 * exception's message to the ResponseCallback; the message may be null.
 */
package com.bellarel.player;

import java.io.IOException;

class FailureRunnable implements Runnable {
    final ResponseCallbackHandler owner;
    private final ResponseCallback callback;
    private final String tag;
    private final IOException exception;

    FailureRunnable(ResponseCallbackHandler handler, ResponseCallback responseCallback, String tag, IOException exception) {
        this.owner = handler;
        this.callback = responseCallback;
        this.tag = tag;
        this.exception = exception;
    }

    @Override
    public void run() {
        callback.onFailure(tag, exception.getMessage());
    }
}
