/*
 * Rounded, bordered background for the second input field of the edit dialog; configure sets the
 * radius, stroke and fill and returns this drawable.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class InputFieldBackgroundTwo extends GradientDrawable
{
    final EditItemClickListener parent;

    InputFieldBackgroundTwo(EditItemClickListener parent)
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
