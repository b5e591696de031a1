/*
 * Validates the profile dialog and saves it. A blank name or an empty email shows a toast and
 * outlines that field, name first. Otherwise all five fields are encrypted into a new map,
 * appended to the activity's items, and the whole list is written as JSON to preferences. It then
 * closes the dialog and relaunches MainActivity, finishing the current one.
 */
package com.bellarel.player;

import android.app.AlertDialog;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import unnamed.StringResources;

class SaveProfileClickListener implements View.OnClickListener {
    /**
     * Supplies the activity, whose requestParams, items, prefs and playerIntent this listener
     * changes.
     */
    final DialogClickListener host;
    private final EditText nameField;
    private final EditText emailField;
    private final EditText phoneField;
    private final EditText addressField;
    private final EditText noteField;
    private final AlertDialog dialog;

    SaveProfileClickListener(DialogClickListener host, EditText nameField, EditText emailField,
                             EditText phoneField, EditText addressField, EditText noteField, AlertDialog dialog) {
        this.host = host;
        this.nameField = nameField;
        this.emailField = emailField;
        this.phoneField = phoneField;
        this.addressField = addressField;
        this.noteField = noteField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EditText target;
        GradientDrawable style;
        // Emptiness checks use trimmed text, but the saved values below are the untrimmed
        // originals.
        if (nameField.getText().toString().trim().equals("")) {
            UiUtils.showToast(host.activity.getApplicationContext(), StringResources.get(""));
            target = nameField;
            style = new ErrorFieldDrawable(this).strokeRounded(15, 2, 0xFFA80001, 0xFFFFFFFF);
        } else if (!emailField.getText().toString().trim().equals("")) {
            try {
                // requestParams is replaced before encryption starts, so a failure part-way leaves
                // a partial map there that is never added to items.
                host.activity.requestParams = new HashMap<>();
                host.activity.requestParams.put(StringResources.get(""), CryptoUtil.encrypt(StringResources.get(""), nameField.getText().toString()));
                host.activity.requestParams.put(StringResources.get(""), CryptoUtil.encrypt(StringResources.get(""), emailField.getText().toString()));
                host.activity.requestParams.put(StringResources.get(""), CryptoUtil.encrypt(StringResources.get(""), phoneField.getText().toString()));
                host.activity.requestParams.put(StringResources.get(""), CryptoUtil.encrypt(StringResources.get(""), addressField.getText().toString()));
                host.activity.requestParams.put(StringResources.get(""), CryptoUtil.encrypt(StringResources.get(""), noteField.getText().toString()));
                // The map is appended, not merged, so saving the same details twice stores two
                // entries.
                host.activity.items.add(host.activity.requestParams);
                // commit writes synchronously on this thread and replaces the stored list with the
                // full serialized items.
                host.activity.prefs.edit().putString(StringResources.get(""), new Gson().toJson(host.activity.items)).commit();
                UiUtils.toggleSoftKeyboard(host.activity.getApplicationContext());
                UiUtils.showToast(host.activity.getApplicationContext(), StringResources.get(""));
                dialog.dismiss();
                // Restarting MainActivity and finishing this one reloads the screen, now including
                // the saved entry.
                host.activity.playerIntent.setClass(host.activity.getApplicationContext(), MainActivity.class);
                host.activity.startActivity(host.activity.playerIntent);
                host.activity.finish();
                return;
            } catch (GeneralSecurityException e) {
                // Encryption failure ends the click with no toast and no field highlight; the
                // dialog stays open.
                return;
            }
        } else {
            UiUtils.showToast(host.activity.getApplicationContext(), StringResources.get(""));
            target = emailField;
            style = new EmptyFieldDrawable(this).strokeRounded(15, 2, 0xFFA80001, 0xFFFFFFFF);
        }
        // Only one field is highlighted per click, the first that failed validation.
        target.setBackground(style);
    }
}
