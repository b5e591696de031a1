/*
 * Writes the edit dialog's five fields back into the history list. The text of each field is
 * encrypted and stored under its own key in a fresh map. That map replaces the entry at index, and
 * the whole list is serialised to JSON with Gson and committed to shared preferences. After that,
 * the keyboard is toggled, a toast is shown, the dialog is closed and MainActivity is restarted.
 */
package com.bellarel.player;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import unnamed.StringDecoder;

class SaveEditClickListener implements View.OnClickListener
{
    final EditItemClickListener parent;
    private final EditText firstField;
    private final EditText secondField;
    private final EditText thirdField;
    private final EditText fourthField;
    private final EditText fifthField;
    /**
     * Position of the entry being edited, taken from the item menu; it must still be a valid index
     * in the items list when save is tapped.
     */
    private final int index;
    private final AlertDialog dialog;

    SaveEditClickListener(
            EditItemClickListener parent,
            EditText firstField,
            EditText secondField,
            EditText thirdField,
            EditText fourthField,
            EditText fifthField,
            int index,
            AlertDialog dialog)
    {
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.fourthField = fourthField;
        this.fifthField = fifthField;
        this.index = index;
        this.dialog = dialog;
        this.parent = parent;
    }

    @Override
    public void onClick(View view)
    {
        // If any encrypt call throws, control jumps to the catch before the list is touched, so
        // the stored list and preferences stay as they were and the dialog stays open.
        try
        {
            // A new map is built each time instead of editing the old entry, so any key of the old
            // entry that is not among these five is dropped. The map is held in the activity's
            // requestParams field and then placed in the list by reference.
            parent.parent.activity.activity.requestParams = new HashMap<>();
            // Every field is encrypted and stored, empty ones included; none is skipped.
            parent.parent.activity.activity.requestParams.put(StringDecoder.decode(""), CryptoUtil.encrypt(StringDecoder.decode(""), firstField.getText().toString()));
            parent.parent.activity.activity.requestParams.put(StringDecoder.decode(""), CryptoUtil.encrypt(StringDecoder.decode(""), secondField.getText().toString()));
            parent.parent.activity.activity.requestParams.put(StringDecoder.decode(""), CryptoUtil.encrypt(StringDecoder.decode(""), thirdField.getText().toString()));
            parent.parent.activity.activity.requestParams.put(StringDecoder.decode(""), CryptoUtil.encrypt(StringDecoder.decode(""), fourthField.getText().toString()));
            parent.parent.activity.activity.requestParams.put(StringDecoder.decode(""), CryptoUtil.encrypt(StringDecoder.decode(""), fifthField.getText().toString()));
            // Replace the edited entry in place and persist the whole list
            parent.parent.activity.activity.items.remove(index);
            // Adding at the same index keeps the entry's position; for example, with [A, B, C] and
            // index 1, remove gives [A, C] and add gives [A, N, C].
            parent.parent.activity.activity.items.add(index, parent.parent.activity.activity.requestParams);
            // commit writes synchronously, so the saved JSON already holds the edit before the
            // activity restarts.
            parent.parent.activity.activity.prefs.edit()
                    .putString(StringDecoder.decode(""), new Gson().toJson(parent.parent.activity.activity.items))
                    .commit();
            UiUtils.toggleSoftKeyboard(parent.parent.activity.activity.getApplicationContext());
            UiUtils.showToast(parent.parent.activity.activity.getApplicationContext(), StringDecoder.decode(""));
            dialog.dismiss();
            // As after a delete, the shared playerIntent is pointed at MainActivity, which is
            // started while the current activity finishes.
            parent.parent.activity.activity.playerIntent.setClass(parent.parent.activity.activity.getApplicationContext(), MainActivity.class);
            parent.parent.activity.activity.startActivity(parent.parent.activity.activity.playerIntent);
            parent.parent.activity.activity.finish();
        }
        catch (GeneralSecurityException exception)
        {

        }
    }
}
