package com.drarerex.frame.provider.widget;

import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.base.BaseView;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

/**
 * Observer for work done for a view. On success it can put the view in its content state; on
 * error it keeps the throwable for the report dialog and can show the error to the user. onEnd
 * runs after either.
 */
public class WorkerDisposableCompletableObserver extends DisposableCompletableObserver {

    private static Throwable throwable;
    private static long timestamp;

    protected final String TAG = getClass().getSimpleName();
    protected final BaseView baseView;
    private final boolean changeContentStateOnSuccess;
    private final boolean showErrorOnError;
    private final Boolean isReportEnabled;

    public WorkerDisposableCompletableObserver(BaseView baseView) {
        this(baseView, true);
    }

    public WorkerDisposableCompletableObserver(BaseView baseView, boolean changeContentStateOnSuccess) {
        this(baseView, changeContentStateOnSuccess, true);
    }

    public WorkerDisposableCompletableObserver(BaseView baseView, boolean changeContentStateOnSuccess, boolean showErrorOnError) {
        this.baseView = baseView;
        this.changeContentStateOnSuccess = changeContentStateOnSuccess;
        this.showErrorOnError = showErrorOnError;
        this.isReportEnabled = null;
    }

    /**
     * @param isReportEnabled whether the error snackbar offers the help (report) action; the other
     *                        constructors leave that to the view
     */
    public WorkerDisposableCompletableObserver(BaseView baseView, boolean changeContentStateOnSuccess, boolean showErrorOnError,
                                          boolean isReportEnabled) {
        this.baseView = baseView;
        this.changeContentStateOnSuccess = changeContentStateOnSuccess;
        this.showErrorOnError = showErrorOnError;
        this.isReportEnabled = isReportEnabled;
    }

    public static synchronized Throwable getThrowable() {
        return throwable;
    }

    /**
     * Keeps the throwable with the time it was set; null clears it.
     */
    public static synchronized void setThrowable(Throwable throwable) {
        WorkerDisposableCompletableObserver.throwable = throwable;
        WorkerDisposableCompletableObserver.timestamp = throwable != null ? System.currentTimeMillis() : 0L;
    }

    public static synchronized long getTimestamp() {
        return timestamp;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.d(TAG, "onStart() called");
    }

    @Override
    public void onComplete() {
        Logger.d(TAG, "onComplete() called");
        if (changeContentStateOnSuccess && baseView != null) {
            baseView.runOnMainThread(baseView::onContentState);
        }
        onEnd();
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(TAG, "onError: view: " + baseView, e);
        setThrowable(e);
        if (showErrorOnError && baseView != null) {
            final String message = WorkerDisposableSingleObserver.getErrorMessage(e);
            baseView.runOnMainThread(() -> {
                if (isReportEnabled != null) {
                    baseView.showSnackbarError(message, isReportEnabled);
                } else {
                    baseView.showSnackbarError(message);
                }
            });
        }
        onEnd();
    }

    /**
     * Runs once the work has ended, after success or error.
     */
    protected void onEnd() {
        Logger.d(TAG, "onEnd() called");
    }
}
