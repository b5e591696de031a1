/*
 * Delivers a finished response to the ResponseCallback on the UI thread, first copying OkHttp
 * headers into a HashMap keyed by header name.
 */
package com.bellarel.player;

import java.util.HashMap;

import okhttp3.Headers;
import okhttp3.Response;
import unnamed.StringResources;

class SuccessRunnable implements Runnable {

    final ResponseCallbackHandler owner;

    private final Response response;

    private final ResponseCallback callback;

    private final String tag;

    private final String body;

    SuccessRunnable(ResponseCallbackHandler handler, Response resp, ResponseCallback cb, String tag, String body) {
        this.owner = handler;
        this.response = resp;
        this.callback = cb;
        this.tag = tag;
        this.body = body;
    }

    @Override
    public void run() {
        Headers headers = response.headers();

        HashMap<String, Object> headersMap = new HashMap<>();
        // headers.get returns the last value for a repeated name, so the map holds only one value
        // per header; a null result falls back to a resource string.
        for (String name : headers.names()) {
            headersMap.put(
                    name,
                    (headers.get(name) != null) ? headers.get(name) : StringResources.get("")
            );
        }

        callback.onSuccess(tag, body, headersMap);
    }
}
