/*
 * Loads the playlist response into PlayerActivity.playlistItems and installs a new
 * PlayerListAdapter on videoList; request failures are ignored.
 */
package com.bellarel.player;

import com.google.gson.Gson;

import java.util.HashMap;

import unnamed.StringResources;

class PlaylistResponseCallback implements ResponseCallback {
    final PlayerActivity activity;

    PlaylistResponseCallback(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onFailure(String id, String message) {
    }

    @Override
    public void onSuccess(String id, String response, HashMap<String, Object> headers) {
        try {
            // Drops the first 10 and last 2 characters of the body, wraps the rest in two resource
            // strings and parses it as a list of maps; a body under 12 characters makes substring
            // throw, and a failed parse leaves playlistItems unassigned.
            this.activity.playlistItems = new Gson()
                    .fromJson(StringResources.get("Dl4=").concat(response.substring(10, response.length() - 2).concat(StringResources.get("Xwk="))),
                    new PlaylistTypeToken(this).getType());
            this.activity.videoList.setAdapter(new PlayerListAdapter(this.activity, this.activity.playlistItems));
        } catch (Exception e) {
            // a malformed response leaves the list as it was
        }
    }
}
