/*
 * Gson type token whose getType() gives ArrayList<HashMap<String, Object>>, the shape needed to
 * parse the stored history list.
 */
package com.bellarel.player;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MainHistoryType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    final MainActivity activity;

    MainHistoryType(MainActivity activity) {
        this.activity = activity;
    }
}
