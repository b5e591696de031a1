/*
 * Starts a share chooser whose text extra comes from a decoded string.
 */
package com.bellarel.player;

import android.content.Intent;
import android.view.View;

import unnamed.StringResources;

class ShareClickListener implements View.OnClickListener {
    final MenuDialogOpener opener;
    ShareClickListener(MenuDialogOpener opener) {
        this.opener = opener;
    }
    @Override
    public void onClick(View view) {
        // The text is stored on the activity before being attached as the extra.
        opener.activity.subtitle = StringResources.decode("");
        Intent sendIntent = new Intent(StringResources.decode(""));
        sendIntent.setType(StringResources.decode(""));
        sendIntent.putExtra(StringResources.decode(""), opener.activity.subtitle);
        // Wrapping the intent in a chooser asks the user to pick a target app each time instead of
        // using a default.
        opener.activity.startActivity(Intent.createChooser(sendIntent, StringResources.decode("")));
    }
}
