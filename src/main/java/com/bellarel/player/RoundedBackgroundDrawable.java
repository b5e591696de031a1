/*
 * Default row background for PlayerListAdapter; style applies corner radius, stroke and fill to
 * this GradientDrawable and returns it for chaining.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class RoundedBackgroundDrawable extends GradientDrawable {
    final PlayerListAdapter adapter;

    RoundedBackgroundDrawable(PlayerListAdapter playerListAdapter) {
        this.adapter = playerListAdapter;
    }

    public GradientDrawable style(int radius, int strokeWidth, int strokeColor, int solidColor) {
        setCornerRadius(radius);
        setStroke(strokeWidth, strokeColor);
        setColor(solidColor);
        return this;
    }
}
