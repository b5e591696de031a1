/*
 * Opens a track selection dialog for the manager's current player on the activity's support
 * fragment manager. It sets dialogVisible when the dialog opens and clears it in the callback
 * passed to createForPlayer. The context must be an AppCompatActivity.
 */
package com.bellarel.player;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

class ShowDialogClickListener implements View.OnClickListener {
    final PlayerManager playerManager;

    ShowDialogClickListener(PlayerManager playerManager) {
        this.playerManager = playerManager;
    }
    
    @Override
    public void onClick(View view) {
        this.playerManager.dialogVisible = true;
         TrackSelectionDialog selectionDialog = TrackSelectionDialog.createForPlayer(this.playerManager.player, dialog -> this.playerManager.dialogVisible = false);
        selectionDialog.show(((AppCompatActivity)this.playerManager.context).getSupportFragmentManager(), unnamed.a.a(""));
    }
}
