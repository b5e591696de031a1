/*
 * A GradientDrawable for the splash screen. A single chained call sets its corner radius and fill
 * color.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class SplashBackgroundDrawable extends GradientDrawable {

    final SplashActivity activity;

    SplashBackgroundDrawable(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The radius is in pixels. Returning this allows creating and assigning it in one expression.
     */
    public GradientDrawable styleRounded(int radius, int color) {
        setCornerRadius(radius);
        setColor(color);
        return this;
    }
}
