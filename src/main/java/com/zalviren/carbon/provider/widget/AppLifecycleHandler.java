/*
 * Registered as activity lifecycle callbacks to log lifecycle events as breadcrumbs and to install
 * a process-wide uncaught exception handler. Each created activity replaces the default handler
 * with one bound to that activity through a weak reference, while the first handler seen is kept
 * as the prior handler to chain to. Outside developer builds a crash either goes to the optional
 * ExceptionCallback or increments the review manager's crash count. Resume and stop events call
 * into ChatHelper, and a separate private routine can schedule a restart through the splash screen
 * and then exit the process.
 */
package com.zalviren.carbon.provider.widget;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.manager.error.ReOpenAppManager;
import com.drarerex.frame.provider.utils.DateHelper;

import java.lang.ref.WeakReference;

/**
 * <p>
 * Application Lifecycle Handler to handle the following:
 * - Lifecycle events
 * - Undesired exception
 */
public class AppLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "AppLifecycleHandler";
    /**
     * Milliseconds after the current time at which the restart alarm fires.
     */
    private static final int START_DELAY = 500;
    /**
     * Milliseconds the restart routine waits on this object's monitor before scheduling the alarm
     * and exiting.
     */
    private static final int EXIT_DELAY = 3500;
    /**
     * Exit status passed to System.exit by both the crash handler and the restart routine.
     */
    private static final int EXIT_STATUS = 2;
    private final ExceptionCallback exceptionCallback;
    private final CarbonReviewManager carbonReviewManager;
    /**
     * The default handler that was installed before this class's first handler; it is set once and
     * never overwritten.
     */
    private Thread.UncaughtExceptionHandler priorExceptionHandler;

    public AppLifecycleHandler(CarbonReviewManager carbonReviewManager) {
        this(carbonReviewManager, null);
    }

    public AppLifecycleHandler(CarbonReviewManager carbonReviewManager, ExceptionCallback exceptionCallback) {
        this.exceptionCallback = exceptionCallback;
        this.carbonReviewManager = carbonReviewManager;
    }

    /**
     * When an ExceptionCallback exists it receives the crash and nothing else happens. Otherwise
     * the method builds a task-clearing splash screen intent, and either bumps the reopen counter
     * or cleans app data depending on ReOpenAppManager. It then counts the crash and waits
     * EXIT_DELAY ms. Next it sets a one-shot RTC alarm for now + START_DELAY (500 ms), finishes
     * the activity and exits with status 2. If anything in that final block throws, the method
     * logs the error and re-sets the thread's interrupt flag.
     */
    private void reOpenAppWithLog(final Activity activity, final Thread t, final Throwable e) {
        synchronized (this) {
            if (exceptionCallback != null) {
                exceptionCallback.onException(t, e);
            } else {
                // Intent to restart from the splash screen
                Intent intent = new SplashScreenActivity.Builder()
                        .clearTask(true)
                        .getStarterIntent(activity);
                Context context = CarbonApp.getInstance().getBaseContext();
                boolean shouldCleanData = ReOpenAppManager.shouldCleanData(context);
                Logger.d(TAG, "reOpenAppWithLog() reOpen shouldClean: " + shouldCleanData);
                if (!shouldCleanData) {
                    int count = ReOpenAppManager.increaseReOpenCount(context);
                    Logger.d(TAG, "reOpenAppWithLog() reOpen count: " + count);
                } else {
                    boolean isCleaned = ReOpenAppManager.cleanData(context);
                    Logger.d(TAG, "reOpenAppWithLog() reOpen isCleaned: " + isCleaned);
                }

                carbonReviewManager.increaseCrashCount();
                Logger.e(TAG, "reOpenAppWithLog: ", e);
                // wait() requires holding this object's monitor; the nested synchronized block
                // re-enters the lock that the outer block already holds.
                synchronized (this) {
                    try {
                        this.wait(EXIT_DELAY);
                        // Schedule the restart
                        PendingIntent pendingIntent = PendingIntent.getActivity(
                                context,
                                0,
                                intent,
                                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        if (mgr != null) {
                            mgr.set(AlarmManager.RTC, DateHelper.getNowMillis() + START_DELAY,
                                    pendingIntent);
                        }

                        activity.finish();
                        // Kill current app process
                        System.exit(EXIT_STATUS);
                    } catch (Exception ex) {
                        BreadcrumbHelper.e(TAG, "reOpenAppWithLog: catch", ex);
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }

    /**
     * Only the first call stores a value. Later activities would otherwise read this class's own
     * previously installed handler as the prior one, and the chain would call back into itself.
     */
    private synchronized void setPriorExceptionHandler(Thread.UncaughtExceptionHandler exceptionHandler) {
        if (priorExceptionHandler == null) {
            this.priorExceptionHandler = exceptionHandler;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        BreadcrumbHelper.i(TAG, "onActivityCreated:" + activity.getLocalClassName());
        setPriorExceptionHandler(Thread.getDefaultUncaughtExceptionHandler());
        // A weak reference keeps the process-wide handler from holding on to the activity after it
        // is destroyed; the most recently created live activity is the one the handler finishes.
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        // Handle uncaught exception
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                try {
                    // Crash reporting is skipped when the is_developing resource is true. Any
                    // failure while reporting is logged so that the chaining below still runs.
                    if (!ResourceHelper.getBooleanById(R.bool.is_developing)) {
                        if (exceptionCallback != null) {
                            exceptionCallback.onException(t, e);
                        } else {
                            carbonReviewManager.increaseCrashCount();
                        }
                    }
                } catch (Exception ex) {
                    BreadcrumbHelper.e(TAG, "uncaughtException: catch: ", ex);
                }

                // Delegates to the handler that was installed before this class's first handler
                // when one existed; otherwise it finishes the bound activity if still reachable
                // and exits the process with EXIT_STATUS.
                if (priorExceptionHandler != null) {
                    priorExceptionHandler.uncaughtException(t, e);
                } else {
                    try {
                        Activity target = activityRef.get();
                        if (target != null) {
                            target.finish();
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, "uncaughtException: activityFinish ", ex);
                    }

                    System.exit(EXIT_STATUS);
                }
            }
        });
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        BreadcrumbHelper.i(TAG, "onActivityDestroyed:" + activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        BreadcrumbHelper.i(TAG, "onActivityPaused:" + activity.getLocalClassName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        BreadcrumbHelper.i(TAG, "onActivityResumed:" + activity.getLocalClassName());
        // Runs on every activity resume, so it executes each time the app or any of its screens
        // returns to the foreground.
        ChatHelper.correctServerDiff();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, @NonNull Bundle outState) {
        BreadcrumbHelper.i(TAG, "onActivitySaveInstanceState:" + activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        BreadcrumbHelper.i(TAG, "onActivityStarted:" + activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        BreadcrumbHelper.i(TAG, "onActivityStopped:" + activity.getLocalClassName());
        // Marks chat time as not valid only when the stopped activity is the one
        // FrameActivityManager reports as current. If that lookup throws, it marks time as not
        // valid anyway.
        try {
            Activity currentActivity = FrameActivityManager.getInstance().getCurrentActivity();
            if (activity == currentActivity) {
                ChatHelper.setTimeNotValid();
            }
        } catch (Exception e) {
            Logger.e(TAG, "onActivityStopped: ", e);
            ChatHelper.setTimeNotValid();
        }
    }

    /**
     * Callback that can be used to handle uncaught exceptions instead of the default crash counting.
     */
    public interface ExceptionCallback {

        /**
         * Called with the crashing thread and its throwable, from the uncaught handler in
         * non-developer builds and from the restart routine instead of its restart steps.
         */
        void onException(Thread thread, Throwable throwable);
    }
}
