/*
 * Solid, round-cornered drawable that ResultCallback uses for the update dialog's action button;
 * fillRounded returns itself for chaining.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class DialogButtonDrawable extends GradientDrawable {
    final ResultCallback owner;

    DialogButtonDrawable(ResultCallback owner) {
        this.owner = owner;
    }

    public GradientDrawable fillRounded(int radius, int color) {
        setCornerRadius(radius);
        setColor(color);
        return this;
    }
}
