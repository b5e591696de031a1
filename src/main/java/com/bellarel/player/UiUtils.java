/*
 * Context helpers: a one-off toast, a check for an active network connection, and a soft keyboard
 * toggle.
 */
package com.bellarel.player;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import unnamed.StringDecoder;

public class UiUtils {
    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    public static int TYPE_THREE = 3;

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns false when there is no active network. It also returns false when a network exists
     * but is not connected.
     */
    public static boolean isNetworkConnected(final Context context) {
        // The service name is decoded at runtime. The cast assumes it names the connectivity
        // service.
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Toggling shows the keyboard if it is hidden and hides it if it is shown. SHOW_IMPLICIT marks
     * the show request as not explicitly made by the user.
     */
    public static void toggleSoftKeyboard(final Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(StringDecoder.decode(""));
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
}
