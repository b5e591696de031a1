/*
 * Rounded drawable with optional outline tied to MainActivity; strokeRounded sets radius, stroke
 * and fill on itself, then returns itself for inline assignment.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class MainCardDrawable extends GradientDrawable {
    final MainActivity activity;

    MainCardDrawable(MainActivity activity) {
        this.activity = activity;
    }

    public GradientDrawable strokeRounded(int radius, int strokeWidth, int strokeColor, int color) {
        setCornerRadius(radius);
        setStroke(strokeWidth, strokeColor);
        setColor(color);
        return this;
    }
}
