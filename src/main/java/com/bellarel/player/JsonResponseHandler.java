/*
 * Parses a version-list response for PlayerActivity and sends the user to MainActivity when the
 * reported version differs from the installed one. The body is trimmed and wrapped, then Gson
 * parses it into a list of string-keyed maps. Two fields of the last entry are decrypted with
 * AesCrypto into latestVersion and updateUrl. Any parse or decryption failure is swallowed and
 * leaves those fields as they were. The redirect check still runs after a failure.
 */
package com.bellarel.player;

import com.google.gson.Gson;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class JsonResponseHandler implements ResponseCallback {
    final PlayerActivity activity;

    JsonResponseHandler(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String tag, String message) {
    }

    @Override
    public void onSuccess(String tag, String response, HashMap<String, Object> extras) {
        try {
            Gson gson = new Gson();
            String prefix = unnamed.a.a("");
            ResponseTypeToken listType = new ResponseTypeToken(this);

           // Drops the first 10 and the last 2 characters. A response shorter than 12 characters
           // throws here, and the outer catch absorbs it.
           response = response.substring(10, response.length() - 2);
                        response = prefix.concat(response.concat(unnamed.a.a("")));
            this.activity.versionItems = gson.fromJson(response, listType.getType());
            try {
                this.activity.latestVersion = AesCrypto.decrypt(this.activity.decode(unnamed.a.a("")), this.activity.versionItems.get(this.activity.versionItems.size() - 1).get(this.activity.decode(unnamed.a.a(""))).toString());
                this.activity.updateUrl = AesCrypto.decrypt(this.activity.decode(unnamed.a.a("")), this.activity.versionItems.get(this.activity.versionItems.size() - 1).get(this.activity.decode(unnamed.a.a(""))).toString());
            } catch (GeneralSecurityException generalSecurityException) {}
        } catch (Exception ignored) {
        }
        // Redirects only while the network is reachable and latestVersion is non-empty, differs
        // from a fixed value and differs from versionName. The activity's existing intent is
        // reused with its target class replaced.
        if(UiUtils.isNetworkConnected(this.activity.getApplicationContext()) && !this.activity.latestVersion.equals("") && !this.activity.latestVersion.equals(unnamed.a.a("")) && !this.activity.latestVersion.equals(this.activity.versionName) && !this.activity.latestVersion.equals(this.activity.versionName)) {
            this.activity.intent.setClass(this.activity.getApplicationContext(), MainActivity.class);
            this.activity.startActivity(this.activity.intent);
            this.activity.finish();
        }
    }
}
