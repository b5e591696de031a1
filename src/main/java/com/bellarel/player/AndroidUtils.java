/*
 * Static helpers and shared UI state. Conversions from dp depend on density. Posting goes through
 * ApplicationLoader.mainHandler. One Toast is reused across calls.
 */
package com.bellarel.player;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

import java.util.Hashtable;

import unnamed.StringDecoder;

public class AndroidUtils {

    public static final String STRING_ONE = StringDecoder.decode("");
    public static final String STRING_TWO = StringDecoder.decode("");
    public static final String STRING_THREE = StringDecoder.decode("");
    public static final String STRING_FOUR = StringDecoder.decode("");
    public static final String STRING_FIVE = StringDecoder.decode("");

    /**
     * Interpolators are stateless, so one instance of each serves every animation.
     */
    public static DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    public static OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
    /**
     * These scratch rectangles are shared by every caller. Their contents hold only until the next
     * caller writes to them.
     */
    public static final RectF tmpRectF = new RectF();
    public static final Rect tmpRect = new Rect();

    /**
     * This stays at 1.0 until something assigns it. Until then dpToPx returns the ceiling of dp
     * itself.
     */
    public static float density = 1.0f;

    public static Point displaySize = new Point();
    public static DisplayMetrics displayMetrics = new DisplayMetrics();

    public static int counterA = 0;
    public static int counterB = 0;

    /**
     * Hashtable is synchronized, so lookups from different threads do not corrupt the map.
     */
    private static final Hashtable<String, Typeface> typefaceCache = new Hashtable<>();
    private static Toast toast;

    /**
     * The result is rounded up with ceil. For example, density 2.75 and dp 10 give 27.5, which
     * becomes 28. A negative value rounds toward zero, so -1 dp gives -2.75, which becomes -2.
     */
    public static int dpToPx(float dp) {
        if (dp == 0) {
            return 0;
        }
        return (int) Math.ceil(density * dp);
    }

    public static void post(final Runnable runnable) {
        postDelayed(runnable, 0L);
    }

    public static void postDelayed(final Runnable runnable, final long delay) {
        // If the main handler has not been created yet, the runnable is silently dropped.
        if (ApplicationLoader.mainHandler == null) {
            return;
        }
        if (delay == 0) {
            ApplicationLoader.mainHandler.post(runnable);
        } else {
            ApplicationLoader.mainHandler.postDelayed(runnable, delay);
        }
    }

    public static void showToast(final String message) {
        // The first call creates the Toast with the application context. Later calls change the
        // text on the same Toast, so rapid messages replace each other instead of queuing.
        if (toast == null) {
            toast = Toast.makeText(ApplicationLoader.appContext, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }
}
