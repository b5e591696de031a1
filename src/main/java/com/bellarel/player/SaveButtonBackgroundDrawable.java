/*
 * Rounded, solid-filled background for the edit dialog's save button: configure sets the corner
 * radius and fill colour, then returns this drawable.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class SaveButtonBackgroundDrawable extends GradientDrawable
{
    final EditItemClickListener parent;

    SaveButtonBackgroundDrawable(EditItemClickListener parent)
    {
        this.parent = parent;
    }

    public GradientDrawable configure(int radius, int color)
    {
        setCornerRadius(radius);
        setColor(color);
        return this;
    }

}
