/*
 * Card background for the edit dialog: configure sets the corner radius and an opaque fill, then
 * returns this drawable for use with setBackground.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class EditDialogBackgroundDrawable extends GradientDrawable
{
    final EditItemClickListener parent;

    EditDialogBackgroundDrawable(EditItemClickListener parent)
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
