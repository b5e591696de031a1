/*
 * Rounded drawable with optional outline; strokeRounded configures itself and returns itself, and
 * HistoryAdapter uses it with radius 15 and white fill for each row's inner layout.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class HistoryRowDrawable extends GradientDrawable {
    final HistoryAdapter owner;

    HistoryRowDrawable(HistoryAdapter owner) {
        this.owner = owner;
    }

    public GradientDrawable strokeRounded(int radius, int strokeWidth, int strokeColor, int color) {
        setCornerRadius(radius);
        setStroke(strokeWidth, strokeColor);
        setColor(color);
        return this;
    }
}
