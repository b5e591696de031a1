/*
 * Rounded, optionally outlined drawable; strokeRounded sets radius, stroke width and stroke color,
 * then fill color, and returns itself, as HistoryAdapter does for each row's outer layout.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class HistoryItemDrawable extends GradientDrawable {
    final HistoryAdapter owner;

    HistoryItemDrawable(HistoryAdapter owner) {
        this.owner = owner;
    }

    public GradientDrawable strokeRounded(int radius, int strokeWidth, int strokeColor, int color) {
        setCornerRadius(radius);
        setStroke(strokeWidth, strokeColor);
        setColor(color);
        return this;
    }
}
