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
            String other = unnamed.a.a("");
            ResponseTypeToken allowSecond = new ResponseTypeToken(this);

           response = response.substring(10, response.length() - 2);
                        response = other.concat(response.concat(unnamed.a.a("")));
            this.activity.versionItems = gson.fromJson(response, allowSecond.getType());
            try {
                PlayerActivity playerActivity = this.activity;
                String json = this.activity.decode(unnamed.a.a(""));
                String str = this.activity.decode(unnamed.a.a(""));
                playerActivity.latestVersion = AesCrypto.decrypt(json, this.activity.versionItems.get(this.activity.versionItems.size() - 1).get(str).toString());
                playerActivity = this.activity;
                str = this.activity.decode(unnamed.a.a(""));
                json = this.activity.decode(unnamed.a.a(""));

                playerActivity.updateUrl = AesCrypto.decrypt(str, this.activity.versionItems.get(this.activity.versionItems.size() - 1).get(json).toString());
            
            } catch (GeneralSecurityException generalSecurityException) {}
        } catch (Exception ignored) {
        }
        if(UiUtils.isNetworkConnected(this.activity.getApplicationContext()) && !this.activity.latestVersion.equals("") && !this.activity.latestVersion.equals(unnamed.a.a("")) && !this.activity.latestVersion.equals(this.activity.versionName) && !this.activity.latestVersion.equals(this.activity.versionName)) {
            this.activity.intent.setClass(this.activity.getApplicationContext(), MainActivity.class);
            this.activity.startActivity(this.activity.intent);
            this.activity.finish();
        }
    }
}
