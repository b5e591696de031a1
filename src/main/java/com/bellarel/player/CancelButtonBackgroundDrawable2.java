/*
 * Rounded background for the item menu's cancel button: configure sets the corner radius, the
 * border width and colour, and the fill colour, then returns itself so it can be used inline.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class CancelButtonBackgroundDrawable2 extends GradientDrawable
{
    final ItemMenuClickListener parent;

    CancelButtonBackgroundDrawable2(ItemMenuClickListener parent)
    {
        this.parent = parent;
    }

    public GradientDrawable configure(int radius, int strokeWidth, int strokeColor, int color)
    {
        setCornerRadius(radius);
        setStroke(strokeWidth, strokeColor);
        setColor(color);
        return this;
    }

}
