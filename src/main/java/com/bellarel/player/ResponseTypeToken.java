/*
 * Gson type token that captures ArrayList<HashMap<String, Object>>, so JsonResponseHandler can
 * parse its response into that generic type.
 */
package com.bellarel.player;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class ResponseTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    final JsonResponseHandler handler;
    
    ResponseTypeToken(JsonResponseHandler handler) {
        this.handler = handler;
    }
}
