/*
 * Rounded drawable with an outline; SaveProfileClickListener applies it to the name field when
 * that field is blank, and strokeRounded returns itself for chaining.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class ErrorFieldDrawable extends GradientDrawable {
    final SaveProfileClickListener owner;

    ErrorFieldDrawable(SaveProfileClickListener owner) {
        this.owner = owner;
    }

    public GradientDrawable strokeRounded(int radius, int strokeWidth, int strokeColor, int color) {
        setCornerRadius(radius);
        setStroke(strokeWidth, strokeColor);
        setColor(color);
        return this;
    }
}
