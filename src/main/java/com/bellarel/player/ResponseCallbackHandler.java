/*
 * Bridges OkHttp's background callbacks to the UI thread of the activity held in RequestParams,
 * wrapping failures in FailureRunnable and responses in SuccessRunnable.
 */
package com.bellarel.player;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ResponseCallbackHandler implements Callback {
    final HttpClient owner;
    private final RequestParams params;
    private final ResponseCallback callback;
    private final String tag;

    ResponseCallbackHandler(HttpClient httpClient, RequestParams requestParams, ResponseCallback responseCallback, String tag) {
        this.owner = httpClient;
        this.params = requestParams;
        this.callback = responseCallback;
        this.tag = tag;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        params.getActivity().runOnUiThread(new FailureRunnable(this, callback, tag, exception));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String responseBody;
        // The body is read and trimmed here on the worker thread because string() blocks on I/O
        // and can be consumed only once; any HTTP status, error codes included, is handled as
        // success.
        responseBody = response.body().string().trim();
        params.getActivity().runOnUiThread(new SuccessRunnable(this, response, callback, tag, responseBody));
    }
}
