/*
 * Subclassing TypeToken keeps the full ArrayList<HashMap<String, Object>> type, which erasure
 * would otherwise lose, so Gson can build it from getType.
 */
package com.bellarel.player;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class PlaylistTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    final PlaylistResponseCallback owner;

    PlaylistTypeToken(PlaylistResponseCallback owner) {
        this.owner = owner;
    }
}
