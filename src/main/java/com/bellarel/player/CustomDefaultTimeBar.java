/*
 * Limits when a media time bar starts scrubbing. A touch-down far from the right edge of the
 * parent's bounds rectangle is consumed, and a drag starts only after the finger moves past a
 * small threshold. The constructors all lead to one that reads the parent's private rectangle by
 * reflection. onTouchEvent then uses that rectangle, the stored touch-down x and the scrubbing
 * flag to swallow an event or hand it to the parent.
 */
package com.bellarel.player;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.media3.ui.DefaultTimeBar;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.StringResources;

class CustomDefaultTimeBar extends DefaultTimeBar {
	/**
	 * Holds the parent's own Rect reference, so it follows the parent's layout. It stays null if
	 * the reflective read fails, and then every event goes straight to super.
	 */
	Rect seekBounds;
	private int touchDownX;
	private boolean scrubbing;
	public CustomDefaultTimeBar(Context context) {
		this(context, null);
	}
	public CustomDefaultTimeBar(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public CustomDefaultTimeBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, attrs);
	}
	public CustomDefaultTimeBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, @Nullable AttributeSet timebarAttrs) {
		this(context, attrs, defStyleAttr, timebarAttrs, 0);
	}
	public CustomDefaultTimeBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, @Nullable AttributeSet timebarAttrs, int defStyleRes) {
		super(context, attrs, defStyleAttr, timebarAttrs, defStyleRes);
		try {
			// Read the parent's private bounds rectangle via reflection
			Field fBounds = DefaultTimeBar.class.getDeclaredField(StringResources.decode(""));
			fBounds.setAccessible(true);
			seekBounds = (Rect) fBounds.get(this);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && seekBounds != null) {
			scrubbing = false;
			touchDownX = (int) event.getX();
			// Example: with the right edge at 600px and 24dp converting to 72px, a touch at x=540
			// starts scrubbing at once. A touch at x=500 is 100px away and is consumed without
			// reaching the parent.
			if (Math.abs(seekBounds.right - touchDownX) > AndroidUtils.dpToPx(24)) {
				return true;
			} else {
				scrubbing = true;
			}
		}
    	if (!scrubbing && event.getAction() == MotionEvent.ACTION_MOVE && seekBounds != null) {
		    // Moves within 6dp of the touch-down point are swallowed, so jitter after a far-away
		    // touch does not seek.
		    if (Math.abs((int) event.getX() - touchDownX) <= AndroidUtils.dpToPx(6)) return true;
			scrubbing = true;
			try {
				Method lookup = DefaultTimeBar.class.getDeclaredMethod(StringResources.decode(""), long.class);
				lookup.setAccessible(true);
				// A private parent method is called with 0 before the move reaches super. If
				// reflection fails, the error is only printed and the event still goes to super.
				lookup.invoke(this, 0L);
			} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		return super.onTouchEvent(event);
	}
}
