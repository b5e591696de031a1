/*
 * Holds what one HTTP call needs: headers, parameters, a body mode and the activity whose UI
 * thread will receive the result. execute passes this object to the shared HttpClient.
 */
package com.bellarel.player;

import android.app.Activity;

import java.util.HashMap;

public class RequestParams {
    private Activity activity;

    private HashMap<String, Object> headers = new HashMap<>();

    /**
     * 0 sends params as form fields, or as a query string for GET; any other value sends them as
     * JSON.
     */
    private int method = 0;

    private HashMap<String, Object> params = new HashMap<>();

    public RequestParams(Activity activity) {
        this.activity = activity;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public void execute(String method, String url, String id, ResponseCallback callback) {
        HttpClient.getInstance().request(this, method, url, id, callback);
    }

    /**
     * Replaces the whole map rather than merging, and keeps the caller's map by reference, so
     * later edits to it change what is sent.
     */
    public void setParamsAndMethod(HashMap<String, Object> params, int method) {
        this.params = params;
        this.method = method;
    }

    public HashMap<String, Object> getHeaders() {
        return headers;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getMethod() {
        return method;
    }
}
