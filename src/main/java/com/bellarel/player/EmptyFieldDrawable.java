/*
 * Rounded drawable with an outline; SaveProfileClickListener applies it to the email field when
 * that field is empty, and strokeRounded returns itself for chaining.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class EmptyFieldDrawable extends GradientDrawable {
    final SaveProfileClickListener owner;

    EmptyFieldDrawable(SaveProfileClickListener owner) {
        this.owner = owner;
    }

    public GradientDrawable strokeRounded(int radius, int strokeWidth, int strokeColor, int color) {
        setCornerRadius(radius);
        setStroke(strokeWidth, strokeColor);
        setColor(color);
        return this;
    }
}
