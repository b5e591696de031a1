/*
 * Click handler for the edit dialog's cancel button: it dismisses that dialog without saving, so
 * nothing is written to the items list.
 */
package com.bellarel.player;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener2 implements View.OnClickListener
{
    final EditItemClickListener parent;
    private final AlertDialog dialog;

    DismissClickListener2(EditItemClickListener parent, AlertDialog dialog)
    {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
