/*
 * Solid, round-cornered drawable; fillRounded sets the corner radius and fill color, then returns
 * itself so it can be assigned inline.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class FillRoundBoxDrawable extends GradientDrawable {
    final DialogClickListener owner;

    FillRoundBoxDrawable(DialogClickListener owner) {
        this.owner = owner;
    }

    public GradientDrawable fillRounded(int radius, int color) {
        setCornerRadius(radius);
        setColor(color);
        return this;
    }
}
