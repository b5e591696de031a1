/*
 * Solid, round-cornered drawable; fillRounded sets radius and color and returns itself, used by
 * ResultCallback for the update dialog's background.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class DialogBackgroundDrawable extends GradientDrawable {
    final ResultCallback owner;

    DialogBackgroundDrawable(ResultCallback owner) {
        this.owner = owner;
    }

    public GradientDrawable fillRounded(int radius, int color) {
        setCornerRadius(radius);
        setColor(color);
        return this;
    }
}
