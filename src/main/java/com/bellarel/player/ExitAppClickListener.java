/*
 * Ends the host activity and every activity below it in the same task affinity when tapped.
 */
package com.bellarel.player;

import android.view.View;

class ExitAppClickListener implements View.OnClickListener {
    final MenuDialogOpener opener;
    ExitAppClickListener(MenuDialogOpener opener) {
        this.opener = opener;
    }
    @Override
    public void onClick(View view) {
        opener.activity.finishAffinity();
    }
}
