/*
 * Rounded, solid-filled background drawable whose style is set in one call.
 */
package com.bellarel.player;

import android.graphics.drawable.GradientDrawable;

class RoundedLayoutDrawable4 extends GradientDrawable {
    final MenuDialogOpener opener;
    RoundedLayoutDrawable4(MenuDialogOpener opener) {
        super();
        this.opener = opener;
    }
    /**
     * Returns itself so a caller can create and style the drawable in one expression.
     */
    public GradientDrawable applyStyle(int cornerRadius, int strokeWidth, int strokeColor, int fillColor) {
        setCornerRadius(cornerRadius);
        setStroke(strokeWidth, strokeColor);
        setColor(fillColor);
        return this;
    }
}
