/*
 * Deletes one history entry when the delete button in its menu is tapped. It saves the shortened
 * list to shared preferences as JSON with Gson, closes the menu and relaunches MainActivity.
 */
package com.bellarel.player;

import android.app.AlertDialog;
import android.view.View;

import com.google.gson.Gson;

import unnamed.StringDecoder;

class DeleteItemClickListener implements View.OnClickListener
{
    final ItemMenuClickListener parent;
    private final int index;
    private final AlertDialog dialog;

    DeleteItemClickListener(ItemMenuClickListener parent, int index, AlertDialog dialog)
    {
        this.parent = parent;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        // Removal is by position, so later entries shift down one place; for example, removing
        // index 1 from [A, B, C] leaves [A, C].
        parent.activity.activity.items.remove(index);
        // commit writes synchronously, so the stored JSON already matches the shortened list
        // before the activity is restarted below.
        parent.activity.activity.prefs.edit()
                .putString(StringDecoder.decode(""), new Gson().toJson(parent.activity.activity.items))
                .commit();
        dialog.dismiss();
        // The activity's shared playerIntent is pointed at MainActivity before it is started, and
        // finish removes the current activity from the back stack.
        parent.activity.activity.playerIntent.setClass(parent.activity.activity.getApplicationContext(), MainActivity.class);
        parent.activity.activity.startActivity(parent.activity.activity.playerIntent);
        parent.activity.activity.finish();
    }
}
