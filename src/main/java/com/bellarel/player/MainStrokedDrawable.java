/*
 * Rounded drawable with optional outline tied to MainActivity; strokeRounded applies radius,
 * stroke width, stroke color and fill, then returns itself.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class MainStrokedDrawable extends GradientDrawable {
    final MainActivity activity;

    MainStrokedDrawable(MainActivity activity) {
        this.activity = activity;
    }

    public GradientDrawable strokeRounded(int radius, int strokeWidth, int strokeColor, int color) {
        setCornerRadius(radius);
        setStroke(strokeWidth, strokeColor);
        setColor(color);
        return this;
    }
}
