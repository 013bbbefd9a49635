/*
 * Static helpers for the window and its views: toggling the keep-screen-on flag, reading screen
 * size in pixels or density-independent units, testing how two views' visible rectangles relate,
 * and showing or hiding the system bars. The size getters read display metrics from the activity
 * returned by FrameActivityManager, so they depend on that manager's current activity at call
 * time, while the other public methods act only on the activity, window or views passed in.
 */
package com.drarerex.frame.provider.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import com.drarerex.frame.provider.manager.FrameActivityManager;

/**
 * Responsible for specific window(screen, window, etc) manipulations.
 */
public class WindowHelper {

    private WindowHelper() {
    }

    public static void controlKeepScreenOn(Activity contextActivity, boolean isKeepScreenOn) {
        // A null activity or null window leaves the flag untouched; otherwise true adds
        // FLAG_KEEP_SCREEN_ON and false clears it.
        if (contextActivity != null) {
            Window currentWindow = contextActivity.getWindow();
            if (currentWindow != null) {
                if (isKeepScreenOn) {
                    currentWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    currentWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        }
    }

    public static void enableKeepScreenOn(Activity contextActivity) {
        controlKeepScreenOn(contextActivity, true);
    }

    public static Activity getCurrentActivity() {
        return FrameActivityManager.getInstance().getCurrentActivity();
    }

    private static Display getDefaultDisplay() {
        return getCurrentActivity().getDisplay();
    }

    private static DisplayMetrics getDisplayMetrics() {
        return getCurrentActivity().getResources().getDisplayMetrics();
    }

    public static int getWindowDensityHeight() {
        DisplayMetrics displayMetrics = getDisplayMetrics();
        // Dividing pixels by density and casting truncates toward zero, e.g. 2400 px at density
        // 2.625 gives 914.28, returned as 914.
        int densityHeight = (int) (displayMetrics.heightPixels / displayMetrics.density);
        return densityHeight;
    }

    public static int getWindowDensityWidth() {
        DisplayMetrics displayMetrics = getDisplayMetrics();
        // Same conversion for width, e.g. 1080 px at density 2.625 gives 411.43, returned as 411.
        int densityWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        return densityWidth;
    }

    public static int getWindowHeight() {
        // Raw pixel height, with no density conversion, unlike getWindowDensityHeight.
        return getDisplayMetrics().heightPixels;
    }

    /**
     * The windows manager.
     *
     * @return the result windows manager
     */
    private static WindowManager getWindowManager() {
        return getCurrentActivity().getWindowManager();
    }

    public static int getWindowWidth() {
        DisplayMetrics displayMetrics = getDisplayMetrics();
        int result = displayMetrics.widthPixels;

        return result;
    }

    /**
     * In view in bounds.
     *
     * @param childView  the child view
     * @param parentView the parent view
     * @param deltaX     the delta x
     * @param deltaY     the delta y
     * @return the result
     */
    public static boolean inViewInBounds(View childView, View parentView, float deltaX, float deltaY) {
        boolean result = false;
        Rect rectChild = new Rect();
        // Returns false whenever the child has no visible part, and also when the parent has none.
        boolean globalVisibleRect = childView.getGlobalVisibleRect(rectChild);
        if (globalVisibleRect) {
            // The deltas are truncated to int before being added to the child's visible top-left,
            // e.g. left 100, top 200 with deltas 10.7 and 5.0 gives the point (110, 205), which
            // must lie inside the parent's visible rectangle.
            int childRalativeXPosition = (int) deltaX + rectChild.left;
            int childRelativeYPosition = (int) deltaY + rectChild.top;
            Rect parentRect = new Rect();
            boolean getGlobalVisibleRectParent = parentView.getGlobalVisibleRect(parentRect);

            if (getGlobalVisibleRectParent) {
                result = parentRect.contains(childRalativeXPosition, childRelativeYPosition);
            }
        }
        return result;
    }

    /**
     * Is view intersect with parent.
     *
     * @param child  the child
     * @param parent the parent
     * @return the result
     */
    public static boolean isViewIntersectWithParent(View child, View parent) {
        boolean result = false;
        if (child != null && parent != null) {
            Rect rectParent = new Rect();
            boolean parentIsVisible = parent.getGlobalVisibleRect(rectParent);
            if (parentIsVisible) {
                Rect rectChild = new Rect();
                boolean childIsVisible = child.getGlobalVisibleRect(rectChild);
                if (childIsVisible) {
                    // Rect.intersect overwrites rectChild with the overlap and returns whether the
                    // two rectangles overlap; only that boolean is used.
                    result = rectChild.intersect(rectParent);
                }
            }
        }
        return result;
    }

    public static void updateFullScreen(Window window, boolean isFullScreen) {
        if (window != null) {
            WindowInsetsController windowInsetsController = window.getDecorView().getWindowInsetsController();
            // With no insets controller, nothing changes; systemBars() hides or shows the status
            // and navigation bars together.
            if (windowInsetsController != null) {
                if (isFullScreen) {
                    windowInsetsController.hide(WindowInsets.Type.systemBars());
                } else {
                    windowInsetsController.show(WindowInsets.Type.systemBars());
                }
            }
        }
    }
}
