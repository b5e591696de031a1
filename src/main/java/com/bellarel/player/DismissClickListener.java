/*
 * Click listener that dismisses the AlertDialog it was built with; onClick uses only the dialog,
 * while the owner reference is merely kept.
 */
package com.bellarel.player;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final DialogClickListener owner;
    private final AlertDialog dialog;

    DismissClickListener(DialogClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
