/*
 * Builds and shows a new profile dialog on every click of the view it is attached to. It inflates
 * the dialog layout, gives the window a transparent background and the container a rounded white
 * fill, sets asset fonts on the title and two labels, and styles five text fields and two buttons
 * with rounded drawables. The save button gets the five fields and the dialog; the cancel button
 * gets only the dialog. Nothing is kept between clicks, so each click makes fresh views, drawables
 * and listeners.
 */
package com.bellarel.player;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.StringResources;

class DialogClickListener implements View.OnClickListener {
    final MainActivity activity;
    DialogClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View _view) {
        AlertDialog profileDialog = new AlertDialog.Builder(activity).create();
        LayoutInflater dialogInflater = activity.getLayoutInflater();
        // A null root means the layout is inflated without a parent; setView on the next lines
        // supplies the dialog as its container.
        View dialogView = dialogInflater.inflate(R.layout.dialog_profile, null);
        // The window's own background is made transparent so that only the rounded container
        // drawable is visible; otherwise the default dialog frame would show behind the rounded
        // corners.
        profileDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        profileDialog.setView(dialogView);

        LinearLayout dialogContainer = dialogView.findViewById(R.id.dialogContainer);
        {
            // The drawable helpers take this listener, not the activity, as their constructor
            // argument.
            Drawable dr = new CornerFillDrawable(this).fillRounded(15, 0xFFFFFFFF);
            dialogContainer.setBackground(dr);
        }

        TextView saveTitle = dialogView.findViewById(R.id.saveTitle);
        saveTitle.setText(StringResources.get(""));
        // Each font is loaded from the activity's assets on every click; createFromAsset throws if
        // the asset path does not exist.
        saveTitle.setTypeface(Typeface.createFromAsset(activity.getAssets(), StringResources.get("")), Typeface.BOLD);

        TextView nameLabel = dialogView.findViewById(R.id.label1);
        nameLabel.setTypeface(Typeface.createFromAsset(activity.getAssets(), StringResources.get("")), Typeface.BOLD);

        TextView emailLabel = dialogView.findViewById(R.id.label2);
        emailLabel.setTypeface(Typeface.createFromAsset(activity.getAssets(), StringResources.get("")), Typeface.BOLD);

        EditText nameField = dialogView.findViewById(R.id.nameField);
        // Each field goes through enableTextInput before its hint and background are set.
        activity.enableTextInput(nameField);
        nameField.setHint(StringResources.get(""));
        {
            // All five fields use the same arguments (radius 15, stroke 2, grey stroke, white
            // fill) but a different drawable class each.
            Drawable dr = new StrokedRoundDrawable(this).strokeRounded(15, 2, 0xFFBDBDBD, 0xFFFFFFFF);
            nameField.setBackground(dr);
        }

        EditText emailField = dialogView.findViewById(R.id.emailField);
        activity.enableTextInput(emailField);
        {
            Drawable dr = new StrokedButtonDrawable(this).strokeRounded(15, 2, 0xFFBDBDBD, 0xFFFFFFFF);
            emailField.setBackground(dr);
        }
        emailField.setHint(StringResources.get(""));

        EditText phoneField = dialogView.findViewById(R.id.phoneField);
        activity.enableTextInput(phoneField);
        {
            Drawable dr = new StrokedCardDrawable(this).strokeRounded(15, 2, 0xFFBDBDBD, 0xFFFFFFFF);
            phoneField.setBackground(dr);
        }
        phoneField.setHint(StringResources.get(""));

        EditText addressField = dialogView.findViewById(R.id.addressField);
        activity.enableTextInput(addressField);
        {
            Drawable dr = new StrokedChipDrawable(this).strokeRounded(15, 2, 0xFFBDBDBD, 0xFFFFFFFF);
            addressField.setBackground(dr);
        }
        addressField.setHint(StringResources.get(""));

        EditText memoField = dialogView.findViewById(R.id.memoField);
        activity.enableTextInput(memoField);
        {
            Drawable dr = new StrokedTagDrawable(this).strokeRounded(15, 2, 0xFFBDBDBD, 0xFFFFFFFF);
            memoField.setBackground(dr);
        }
        memoField.setHint(StringResources.get(""));

        LinearLayout positiveButton = dialogView.findViewById(R.id.positiveButton);
        {
            Drawable dr = new FillRoundDrawable(this).fillRounded(15, 0xFF212121);
            positiveButton.setBackground(dr);
        }
        // The five fields are passed in a fixed order (name, email, phone, address, memo) followed
        // by the dialog, so the constructor's parameter order must match.
        positiveButton.setOnClickListener(new SaveProfileClickListener(this, nameField, emailField, phoneField, addressField, memoField, profileDialog));

        LinearLayout negativeButton = dialogView.findViewById(R.id.negativeButton);
        {
            Drawable dr = new FillRoundBoxDrawable(this).fillRounded(15, 0xFF212121);
            negativeButton.setBackground(dr);
        }
        negativeButton.setOnClickListener(new DismissClickListener(this, profileDialog));
        // A cancelable dialog can also be closed by the back button or an outside touch, without
        // either button's listener running.
        profileDialog.setCancelable(true);
        profileDialog.show();
    }
}
