/*
 * Opens an edit dialog for one saved history entry, launched from that entry's menu. It inflates
 * the add-item layout, styles the title, labels, fields and buttons, and prefills each of five
 * inputs with the decrypted value stored under that field's key, when the entry has that key. The
 * save button passes the five fields, the entry index and the new dialog to SaveEditClickListener,
 * and the cancel button only closes the new dialog. The menu dialog that launched the editor is
 * dismissed last, after the edit dialog is shown.
 */
package com.bellarel.player;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.security.GeneralSecurityException;

import unnamed.StringDecoder;

class EditItemClickListener implements View.OnClickListener
{
    final ItemMenuClickListener parent;
    private final AlertDialog dialog;
    /**
     * Position of the entry in the activity's items list; it is used to read the current values
     * and is passed on so that saving replaces the same position.
     */
    private final int index;

    EditItemClickListener(ItemMenuClickListener parent, int index, AlertDialog dialog)
    {
        this.parent = parent;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        // The builder is given the hosting activity, because an AlertDialog needs an activity
        // context for its window.
        AlertDialog dlg = new AlertDialog.Builder(parent.activity.activity).create();
        LayoutInflater inflater = parent.activity.activity.getLayoutInflater();
        View root = inflater.inflate(R.layout.dialog_add_new_item, null);
        // A transparent window background lets the rounded drawable on the layout's background
        // view show its corners in place of the default dialog frame.
        dlg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dlg.setView(root);
        LinearLayout background = root.findViewById(R.id.background);
        // Corner radius 15 px with an opaque white fill gives the card look.
        background.setBackground(new EditDialogBackgroundDrawable(this).configure(15, 0xFFFFFFFF));
        TextView title = root.findViewById(R.id.title_text);
        title.setText(StringDecoder.decode(""));
        // The title and both labels use a font loaded from the app's assets, in bold style.
        title.setTypeface(Typeface.createFromAsset(parent.activity.activity.getAssets(), StringDecoder.decode("")), Typeface.BOLD);
        TextView textInputOne = root.findViewById(R.id.first_text);
        textInputOne.setTypeface(Typeface.createFromAsset(parent.activity.activity.getAssets(), StringDecoder.decode("")), Typeface.BOLD);
        TextView textInputTwo = root.findViewById(R.id.second_text);
        textInputTwo.setTypeface(Typeface.createFromAsset(parent.activity.activity.getAssets(), StringDecoder.decode("")), Typeface.BOLD);
        EditText inputFieldOne = root.findViewById(R.id.first_input_edit);
        parent.activity.activity.enableTextInput(inputFieldOne);
        inputFieldOne.setHint(StringDecoder.decode(""));
        // Radius 15 px, a 2 px light grey border and a white fill; all five inputs use the same
        // values.
        inputFieldOne.setBackground(new InputFieldBackgroundOne(this).configure(15, 2, 0xFFBDBDBD, 0xFFFFFFFF));
        // A field is prefilled only when the entry contains its key. If decryption throws a
        // GeneralSecurityException, the exception is caught and ignored, so the field keeps just
        // its hint and the other fields and the dialog still load.
        try
        {
            if (parent.activity.activity.items.get(index).containsKey(StringDecoder.decode("")))
                inputFieldOne.setText(CryptoUtil.decrypt(StringDecoder.decode(""), parent.activity.activity.items.get(index).get(StringDecoder.decode("")).toString()));
        }
        catch (GeneralSecurityException exception)
        {

        }
        EditText inputFieldTwo = root.findViewById(R.id.second_input_edit);
        parent.activity.activity.enableTextInput(inputFieldTwo);
        inputFieldTwo.setHint(StringDecoder.decode(""));
        inputFieldTwo.setBackground(new InputFieldBackgroundTwo(this).configure(15, 2, 0xFFBDBDBD, 0xFFFFFFFF));
        try
        {
            if (parent.activity.activity.items.get(index).containsKey(StringDecoder.decode("")))
                inputFieldTwo.setText(CryptoUtil.decrypt(StringDecoder.decode(""), parent.activity.activity.items.get(index).get(StringDecoder.decode("")).toString()));
        }

        catch (GeneralSecurityException exception)
        {

        }
        EditText inputFieldThree = root.findViewById(R.id.third_input_edit);
        parent.activity.activity.enableTextInput(inputFieldThree);
        inputFieldThree.setBackground(new InputFieldBackgroundThree(this).configure(15, 2, 0xFFBDBDBD, 0xFFFFFFFF));
        inputFieldThree.setHint(StringDecoder.decode(""));
        try
        {
            if (parent.activity.activity.items.get(index).containsKey(StringDecoder.decode("")))
                inputFieldThree.setText(CryptoUtil.decrypt(StringDecoder.decode(""), parent.activity.activity.items.get(index).get(StringDecoder.decode("")).toString()));
        }
        catch (GeneralSecurityException exception)
        {

        }
        EditText inputFieldFour = root.findViewById(R.id.fourth_input_edit);
        parent.activity.activity.enableTextInput(inputFieldFour);
        inputFieldFour.setBackground(new InputFieldBackgroundFour(this).configure(15, 2, 0xFFBDBDBD, 0xFFFFFFFF));
        inputFieldFour.setHint(StringDecoder.decode(""));
        try
        {
            if (parent.activity.activity.items.get(index).containsKey(StringDecoder.decode("")))
                inputFieldFour.setText(CryptoUtil.decrypt(StringDecoder.decode(""), parent.activity.activity.items.get(index).get(StringDecoder.decode("")).toString()));
        }
        catch (GeneralSecurityException exception)
        {

        }
        EditText inputFieldFive = root.findViewById(R.id.fifth_input_edit);
        parent.activity.activity.enableTextInput(inputFieldFive);
        inputFieldFive.setBackground(new InputFieldBackgroundFive(this).configure(15, 2, 0xFFBDBDBD, 0xFFFFFFFF));
        inputFieldFive.setHint(StringDecoder.decode(""));
        try
        {
            if (parent.activity.activity.items.get(index).containsKey(StringDecoder.decode("")))
                inputFieldFive.setText(CryptoUtil.decrypt(StringDecoder.decode(""), parent.activity.activity.items.get(index).get(StringDecoder.decode("")).toString()));
        }
        catch (GeneralSecurityException exception)
        {

        }
        // The save and cancel buttons both use radius 15 px with a dark fill.
        LinearLayout saveButton = root.findViewById(R.id.button_one);
        saveButton.setBackground(new SaveButtonBackgroundDrawable(this).configure(15, 0xFF212121));

        // The save listener gets dlg, the edit dialog, so saving closes the editor rather than the
        // menu, which is closed separately below.
        saveButton.setOnClickListener(new SaveEditClickListener(this, inputFieldOne, inputFieldTwo, inputFieldThree, inputFieldFour, inputFieldFive, index, dlg));
        LinearLayout cancel = root.findViewById(R.id.button_two);
        cancel.setBackground(new CancelButtonBackgroundDrawable(this).configure(15, 0xFF212121));
        cancel.setOnClickListener(new DismissClickListener2(this, dlg));
        // Cancelable, so the back key can close the editor without saving.
        dlg.setCancelable(true);
        dlg.show();
        // Closes the item menu that opened this editor; the edit dialog stays open on its own.
        dialog.dismiss();
    }
}
