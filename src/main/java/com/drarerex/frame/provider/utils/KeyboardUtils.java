package com.drarerex.frame.provider.utils;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drarerex.frame.provider.helper.Logger;

/**
 * A utility class that handles soft keyboard management of application
 */
public class KeyboardUtils {
    private static final String TAG = "KeyboardUtils";

    private KeyboardUtils() {
    }

    /**
     * Hide current visible soft keyboard from screen
     *
     * @param activity Activity where the method called
     */
    public static void hideSoftKeyboard(Activity activity) {
        Logger.d(TAG, "hideSoftKeyboard() called with: activity = [" + activity + "]");
        // A null activity is ignored. When nothing has focus, the two-argument overload does
        // nothing.
        if (activity != null) {
            View view = activity.getCurrentFocus();
            hideSoftKeyboard(activity, view);
        }
    }

    /**
     * Hide current visible soft keyboard from screen
     *
     * @param activity Activity where the method called
     * @param view     The view where the focus should be cleared
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        // Both arguments must be non-null, or nothing happens.
        Logger.d(TAG, "hideSoftKeyboard() called with: activity = [" + activity + "], view = [" + view + "]");
        if (activity != null && view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            //Hide the keyboard
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            // Focus is cleared after hiding, so the field doesn't keep focus with the keyboard
            // gone.
            view.clearFocus();
        }
    }

    /**
     * Shows the soft keyboard
     *
     * @param activity The Activity where the method called
     * @param view     The view that should receive application focus
     */
    public static void showSoftKeyboard(Activity activity, View view) {
        Logger.d(TAG, "showSoftKeyboard() called with: activity = [" + activity + "], view = [" + view + "]");
        // Does nothing when either argument is null.
        if (activity != null && view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Focus is requested first so the view holds input focus when the keyboard is asked
            // for.
            view.requestFocus();
            inputMethodManager.showSoftInput(view, 0);
        }
    }
}
