/*
 * Rounded background for the item menu's delete button: configure applies the corner radius, the
 * border width and colour, and the fill colour, then returns this drawable.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class DeleteButtonBackgroundDrawable extends GradientDrawable
{
    final ItemMenuClickListener parent;

    DeleteButtonBackgroundDrawable(ItemMenuClickListener parent)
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
