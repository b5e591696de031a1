/*
 * Result contract for HttpClient requests; every call carries the tag given when the request was
 * made.
 */
package com.bellarel.player;

import java.util.HashMap;

public interface ResponseCallback {
    void onFailure(String id, String message);

    void onSuccess(String id, String response, HashMap<String, Object> headers);
}
