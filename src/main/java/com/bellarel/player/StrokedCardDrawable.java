/*
 * Rounded drawable with optional outline; strokeRounded configures radius, stroke and fill in one
 * call and returns itself for inline assignment.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class StrokedCardDrawable extends GradientDrawable {
    final DialogClickListener owner;

    StrokedCardDrawable(DialogClickListener owner) {
        this.owner = owner;
    }

    public GradientDrawable strokeRounded(int radius, int strokeWidth, int strokeColor, int color) {
        setCornerRadius(radius);
        setStroke(strokeWidth, strokeColor);
        setColor(color);
        return this;
    }
}
