/*
 * Gson type token for ArrayList<HashMap<String, Object>>, used by ResultCallback to parse the
 * version list.
 */
package com.bellarel.player;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class ResultListType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    final ResultCallback owner;

    ResultListType(ResultCallback owner) {
        this.owner = owner;
    }
}
