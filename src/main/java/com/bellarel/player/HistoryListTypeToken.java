/*
 * Captures the generic type list-of-string-keyed-maps as a Gson type token, because only a
 * subclass keeps the type arguments past erasure.
 */
package com.bellarel.player;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class HistoryListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    final SearchTextWatcher owner;
    HistoryListTypeToken(SearchTextWatcher owner) {
        this.owner = owner;
    }
}
