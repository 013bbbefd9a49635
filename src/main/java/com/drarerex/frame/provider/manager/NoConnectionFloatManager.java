/*
 * Shows a "no connection" banner in an overlay window across the top of the screen while the app
 * is in the foreground. Once registered with the Application, the lifecycle callbacks count
 * started activities to track foreground and background. Entering the foreground shows the banner
 * when NetworkUtil.isOnline is false, and leaving it hides the banner. Callers switch the feature
 * with setActive and toggle the banner with setNoConnectionVisibility; showing needs both the
 * foreground flag and the active flag, while hiding needs only the foreground flag. The overlay
 * view is inflated and added on the first show, and afterwards only its text view is toggled
 * between visible and gone.
 */
package com.drarerex.frame.provider.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.NetworkUtil;

public class NoConnectionFloatManager {

    private final String TAG = "NoConnectionFloat";

    /**
     * Static, so the active flag is shared by every instance, while onForeground belongs to each
     * instance.
     */
    private static boolean isActive;
    /**
     * Set only by the lifecycle callbacks; until an activity has started through them, every call
     * to setNoConnectionVisibility does nothing.
     */
    private boolean onForeground = false;

    /**
     * Holds the overlay root after the first successful add. Once it is set, no new view is
     * created and later calls only change the text's visibility.
     */
    private View noConnectionNestView = null;
    private View noConnectionText = null;
    private int statusBarColor = Color.WHITE;

    public NoConnectionFloatManager() {

    }

    private final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // Count of activities started but not yet stopped. Moving between activities starts the
        // new one before stopping the old one, so the count stays above zero.
        private int activityReferences = 0;
        // Captured on each stop so that the next start and stop can tell a configuration restart
        // from a real foreground or background change.
        private boolean isActivityChangingConfigurations = false;

        @Override
        public void onActivityCreated(@NonNull Activity activity, final Bundle savedInstanceState) {
            // no need
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // no need
            Logger.d(TAG, "onActivityDestroyed() called with: activity = [" + activity + "]");
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            // no need
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            // no need
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            // no need
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            Logger.d(TAG, "onActivityStarted() called with: activity =" + activity
                    + " activityReferences =" + activityReferences
                    + " isActivityChangingConfigurations = " + isActivityChangingConfigurations);
            checkActivityStart(activity);
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            Logger.d(TAG, "onActivityStopped() called with: activity = " + activity
                    + " activityReferences = " + activityReferences
                    + " isActivityChangingConfigurations = " + isActivityChangingConfigurations);
            checkActivityStop(activity);
        }

        // Example rotation with one activity: the old instance stops with isChangingConfigurations
        // true, and the count drops to 0 but nothing is hidden. The new instance starts and the
        // count returns to 1, but the flag is still true, so nothing is re-checked. The flag is
        // refreshed only on the next stop.
        private synchronized void checkActivityStart(Activity activity) {
            if (++activityReferences == 1 && !isActivityChangingConfigurations) {
                // App enters foreground
                onForeground = true;
                // Shows the banner when offline. When online it hides the text instead, which only
                // has an effect if the overlay already exists.
                setNoConnectionVisibility(!NetworkUtil.isOnline(), activity, null);
            }
        }

        private synchronized void checkActivityStop(Activity activity) {
            isActivityChangingConfigurations = activity.isChangingConfigurations();
            if (--activityReferences == 0 && !isActivityChangingConfigurations) {
                // App enters background
                setNoConnectionVisibility(false, activity, null);
                // Cleared only after the hide call, since setNoConnectionVisibility skips every
                // request while onForeground is false.
                onForeground = false;
            }
        }
    };

    /**
     * Must be registered with Application.registerActivityLifecycleCallbacks for onForeground to
     * ever become true.
     */
    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        return activityLifecycleCallbacks;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Turning the feature off hides the banner at once. Turning it on shows nothing by itself, so
     * the banner waits for the next visible request or the next return to the foreground.
     */
    public synchronized void setActive(final boolean active, final Activity activity, final ActivityResultLauncher<Intent> activityResultLauncher) {
        isActive = active;
        if (!isActive) {
            setNoConnectionVisibility(false, activity, activityResultLauncher);
        }
    }

    public synchronized void setNoConnectionVisibility(final boolean visible, final Activity activity, final ActivityResultLauncher<Intent> activityResultLauncher) {
        Logger.d(TAG, "setNoConnectionVisibility() called with: visible = [" + visible + "], activity = [" + activity + "]");
        // Example: active false with visible true skips the call, while visible false passes
        // whenever the app is in the foreground.
        if (onForeground && (isActive || !visible)) {
            try {
                // View and window work runs on the UI thread, so this method may be called from
                // any thread. The flags are checked now, but the view is created or toggled later,
                // when the runnable executes.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (this) {
                            try {
                                // Creates the overlay only on the first show, and only when
                                // DrawOverlayPermissionHelper.canDrawOverlay returns true; a hide
                                // before any show creates nothing.
                                if (noConnectionNestView == null && visible) {
                                    if (DrawOverlayPermissionHelper.canDrawOverlay(activity, activityResultLauncher)) {
                                        // The application context's WindowManager is used, so the
                                        // overlay is not attached to this activity's window.
                                        final Context context = activity.getApplicationContext();
                                        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                                        if (windowManager != null) {
                                            final LayoutInflater layoutInflater = LayoutInflater.from(context);
                                            if (layoutInflater != null) {
                                                final View noConnectionView = layoutInflater.inflate(R.layout.layout_no_connection, null, false);
                                                final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                                                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                                // The window takes no touches, focus or key input,
                                                // so these pass through to the app below. The layout
                                                // flags let it extend into the status bar area at
                                                // the top.
                                                layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                                                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                                                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                                                layoutParams.format = PixelFormat.TRANSPARENT;
                                                layoutParams.x = 0;
                                                layoutParams.y = 0;
                                                // TYPE_APPLICATION_OVERLAY needs the
                                                // draw-over-other-apps permission, which is why
                                                // creation is gated on the helper check.
                                                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

                                                windowManager.addView(noConnectionView, layoutParams);
                                                noConnectionNestView = noConnectionView;
                                                noConnectionText = noConnectionView.findViewById(R.id.text_no_connection);
                                                if (noConnectionText != null) {
                                                    Resources resources = activity.getResources();
                                                    // The status bar height is read from the platform
                                                    // dimension by name. An id of 0 means it was not
                                                    // found, and the padding stays as inflated.
                                                    @SuppressLint("DiscouragedApi") int statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android");
                                                    if (statusBarHeightId > 0) {
                                                        // Top padding equal to the status bar height keeps
                                                        // the text below the status bar, since the window is
                                                        // laid out from the screen's top edge.
                                                        noConnectionText.setPaddingRelative(0,
                                                                resources.getDimensionPixelSize(statusBarHeightId),
                                                                0,
                                                                resources.getDimensionPixelSize(R.dimen.margin_tiny));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Runs for both new and existing overlays. If the overlay could
                                // not be created, the text is null and the call has no effect.
                                if (noConnectionText != null) {
                                    noConnectionText.setVisibility(visible ? View.VISIBLE : View.GONE);
                                }
                            } catch (final Throwable e) {
                                // Failures while adding or updating the overlay, such as a refused
                                // addView, are logged and dropped so they cannot crash the UI
                                // thread.
                                Logger.e(TAG, "setNoConnectionVisibility called with: visible = ["
                                        + visible
                                        + "], activity = ["
                                        + activity
                                        + "] run: ", e);
                            }
                        }
                    }
                });
            } catch (final Throwable e) {
                // Covers failures in posting the runnable, such as a null activity; they are
                // logged and otherwise ignored.
                Logger.e(TAG, "setNoConnectionVisibility: ", e);
            }
        }
    }
}
