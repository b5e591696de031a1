/*
 * Solid, round-cornered drawable; fillRounded applies radius and color to itself and returns
 * itself for inline use.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class FillRoundDrawable extends GradientDrawable {
    final DialogClickListener owner;

    FillRoundDrawable(DialogClickListener owner) {
        this.owner = owner;
    }

    public GradientDrawable fillRounded(int radius, int color) {
        setCornerRadius(radius);
        setColor(color);
        return this;
    }
}
