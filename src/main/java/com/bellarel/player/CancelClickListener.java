/*
 * Click handler for the item menu's cancel button: it only dismisses the menu dialog, so the
 * history list and stored preferences are left untouched.
 */
package com.bellarel.player;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener
{
    final ItemMenuClickListener parent;
    private final AlertDialog dialog;

    CancelClickListener(ItemMenuClickListener parent, AlertDialog dialog)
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
