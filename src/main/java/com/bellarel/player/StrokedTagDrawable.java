/*
 * Rounded drawable with optional outline; strokeRounded sets corner radius, stroke width and
 * color, and fill color, then returns itself for chaining.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class StrokedTagDrawable extends GradientDrawable {
    final DialogClickListener owner;

    StrokedTagDrawable(DialogClickListener owner) {
        this.owner = owner;
    }

    public GradientDrawable strokeRounded(int radius, int strokeWidth, int strokeColor, int color) {
        setCornerRadius(radius);
        setStroke(strokeWidth, strokeColor);
        setColor(color);
        return this;
    }
}
