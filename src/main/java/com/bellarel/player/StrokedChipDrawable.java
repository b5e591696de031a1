/*
 * Rounded drawable with optional outline; strokeRounded applies radius, stroke width, stroke color
 * and fill color, then returns itself so it can be set directly.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class StrokedChipDrawable extends GradientDrawable {
    final DialogClickListener owner;

    StrokedChipDrawable(DialogClickListener owner) {
        this.owner = owner;
    }

    public GradientDrawable strokeRounded(int radius, int strokeWidth, int strokeColor, int color) {
        setCornerRadius(radius);
        setStroke(strokeWidth, strokeColor);
        setColor(color);
        return this;
    }
}
