/*
 * A GradientDrawable tied to a MainActivity, styled as a card in a single chained call: styleCard
 * sets the corner radius, the stroke and the fill, then returns the same drawable.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class ActivityBackgroundDrawable extends GradientDrawable {

    final MainActivity activity;

    ActivityBackgroundDrawable(MainActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Radius and stroke width are in pixels, as GradientDrawable expects. The method returns this,
     * so a caller can create, style and assign the drawable in one expression.
     */
    public GradientDrawable styleCard(int radius, int strokeWidth, int strokeColor, int fillColor) {
        setCornerRadius(radius);
        setStroke(strokeWidth, strokeColor);
        setColor(fillColor);
        return this;
    }
}
