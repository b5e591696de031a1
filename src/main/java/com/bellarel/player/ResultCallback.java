/*
 * Handles the version-check response. onSuccess trims the response, wraps it into JSON, parses it
 * into a list of maps, and decrypts the latest version and update URL from the last entry into
 * fields on the activity. If the device is online and that version is present and differs from the
 * installed one, it shows a non-cancelable rounded dialog whose button opens the update URL
 * through OpenLinkClickListener. Parse and decryption errors are swallowed, so the dialog check
 * still runs with whatever the activity fields held before.
 */
package com.bellarel.player;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import unnamed.StringResources;

class ResultCallback implements ResponseCallback {
    final MainActivity activity;

    ResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String tag, String message) {
    }

    @Override
    public void onSuccess(String tag, String response, HashMap<String, Object> responseHeaders) {
        Exception ex;
        try {
            // Drops the first 10 and last 2 characters and adds a fixed prefix and suffix before
            // parsing; a 30-character response keeps indexes 10 to 27. A response under 12
            // characters makes substring throw, which the outer catch absorbs.
            activity.versionItems = new Gson().fromJson(
                    StringResources.get("").concat(response.substring(10, response.length() - 2).concat(StringResources.get(""))),
                    new ResultListType(this).getType());
            try {
                // Only the last list entry is read; an empty list throws
                // IndexOutOfBoundsException, which the outer catch absorbs.
                activity.latestVersion = CryptoUtil.decrypt(
                        activity.decode(StringResources.get("")),
                        (activity.versionItems.get(activity.versionItems.size() - 1))
                                .get(activity.decode(StringResources.get(""))).toString());
                activity.updateUrl = CryptoUtil.decrypt(
                        activity.decode(StringResources.get("")),
                        (activity.versionItems.get(activity.versionItems.size() - 1))
                                .get(activity.decode(StringResources.get(""))).toString());
            } catch (GeneralSecurityException ignored) {
            }
        } catch (Exception e) {
            // Any exception from parsing or indexing ends this block, but the update check below
            // still runs.
            ex = e;
        }

        // The dialog appears only when the device is online and the decrypted version is
        // non-empty, not the fixed sentinel string, and different from the installed appVersion.
        if (UiUtils.isNetworkConnected(activity.getApplicationContext())
                && !(activity.latestVersion.equals(""))
                && !(activity.latestVersion.equals(StringResources.get("")))
                && !(activity.latestVersion.equals(activity.appVersion))
                && !(activity.latestVersion.equals(activity.appVersion))) {
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            View dialogView = activity.getLayoutInflater().inflate(R.layout.item_dialog, null);
            // A transparent window background lets the rounded corners of the custom layout show,
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setView(dialogView);

            dialogView.findViewById(R.id.template_layout)
                    .setBackground(new DialogBackgroundDrawable(this).fillRounded(20, 0xFFFFFFFF));
            dialogView.findViewById(R.id.icon_view).setElevation(5.0f);

            TextView titleView = dialogView.findViewById(R.id.title_view);
            titleView.setTypeface(Typeface.createFromAsset(activity.getAssets(), StringResources.get("")), Typeface.BOLD);
            ((TextView) dialogView.findViewById(R.id.content_view))
                    .setTypeface(Typeface.createFromAsset(activity.getAssets(), StringResources.get("")), Typeface.BOLD);
            ((TextView) dialogView.findViewById(R.id.button_cta_text))
                    .setTypeface(Typeface.createFromAsset(activity.getAssets(), StringResources.get("")), Typeface.BOLD);

            LinearLayout ctaBtn = dialogView.findViewById(R.id.button_cta_layout);
            ctaBtn.setBackground(new DialogButtonDrawable(this).fillRounded(15, 0xFF212121));
            // This listener opens the link but does not dismiss the dialog.
            ctaBtn.setOnClickListener(new OpenLinkClickListener(this));

            // Back presses and outside touches cannot close the dialog, so it stays up while the
            // activity is shown.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
