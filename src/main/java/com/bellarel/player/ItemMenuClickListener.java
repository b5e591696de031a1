/*
 * Shows a menu dialog for one history row, with edit, delete and cancel buttons. Each button gets
 * a rounded dark background and a listener built from this object, the row's index and the same
 * menu dialog. Through that object each action reaches the hosting activity as activity.activity
 * and can close the menu when it finishes.
 */
package com.bellarel.player;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemMenuClickListener implements View.OnClickListener
{
    /**
     * This field holds the HistoryAdapter; the adapter's own activity field is the hosting
     * activity, used here for the dialog builder and the layout inflater.
     */
    final HistoryAdapter activity;
    /**
     * Position of the tapped row in the activity's items list, passed unchanged to the edit and
     * delete listeners.
     */
    private final int index;

    ItemMenuClickListener(HistoryAdapter activity, int index)
    {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view)
    {
        // The dialog is built on the hosting activity, because an AlertDialog needs an activity
        // context.
        AlertDialog dialog = new AlertDialog.Builder(activity.activity).create();
        LayoutInflater inflater = activity.activity.getLayoutInflater();
        View root = inflater.inflate(R.layout.dialog_menu, null);
        // A transparent window lets the rounded white card below show its corners instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setView(root);
        LinearLayout background = root.findViewById(R.id.background);
        // Radius 10 px, stroke width 0 and colour 0 (fully transparent), so only the white fill is
        // visible.
        background.setBackground(new MenuBackgroundDrawable(this).configure(10, 0, 0, 0xFFFFFFFF));
        TextView titleText = root.findViewById(R.id.title_text);
        TextView firstText = root.findViewById(R.id.first_text);
        TextView secondText = root.findViewById(R.id.second_text);
        TextView thirdText = root.findViewById(R.id.third_text);
        ImageView firstImage = root.findViewById(R.id.first_image);
        ImageView secondImage = root.findViewById(R.id.second_image);
        ImageView thirdImage = root.findViewById(R.id.third_image);
        LinearLayout editItem = root.findViewById(R.id.button_one);
        editItem.setBackground(new MenuItemBackgroundDrawable(this).configure(10, 0, 0, 0xFF212121));
        // Edit, delete and cancel all receive this same dialog, so each of them can dismiss the
        // menu.
        editItem.setOnClickListener(new EditItemClickListener(this, index, dialog));

        LinearLayout deleteItem = root.findViewById(R.id.button_two);
        deleteItem.setBackground(new DeleteButtonBackgroundDrawable(this).configure(10, 0, 0, 0xFF212121));
        deleteItem.setOnClickListener(new DeleteItemClickListener(this, index, dialog));

        LinearLayout cancel = root.findViewById(R.id.button_three);
        cancel.setBackground(new CancelButtonBackgroundDrawable2(this).configure(10, 0, 0, 0xFF212121));
        cancel.setOnClickListener(new CancelClickListener(this, dialog));
        // Cancelable, so the back key also closes the menu without any action.
        dialog.setCancelable(true);
        dialog.show();

    }
}
