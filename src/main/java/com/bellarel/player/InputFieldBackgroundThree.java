/*
 * Rounded, bordered background for the third input field of the edit dialog; configure sets the
 * radius, stroke and fill and returns this drawable.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class InputFieldBackgroundThree extends GradientDrawable
{
    final EditItemClickListener parent;

    InputFieldBackgroundThree(EditItemClickListener parent)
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
