package com.drarerex.frame.provider.widget;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.view.base.BaseView;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

/**
 * Observer for work done for a view. On success it can put the view in its content state; on
 * error it keeps the throwable for the report dialog and can show the error to the user. onEnd
 * runs after either.
 */
public class WorkerDisposableSingleObserver<T> extends DisposableSingleObserver<T> {

    private static Throwable throwable;
    private static long timestamp;

    protected final String TAG = getClass().getSimpleName();
    protected final BaseView baseView;
    private final boolean changeContentStateOnSuccess;
    private final boolean showErrorOnError;
    private final Boolean isReportEnabled;

    public WorkerDisposableSingleObserver(BaseView baseView) {
        this(baseView, true);
    }

    public WorkerDisposableSingleObserver(BaseView baseView, boolean changeContentStateOnSuccess) {
        this(baseView, changeContentStateOnSuccess, true);
    }

    public WorkerDisposableSingleObserver(BaseView baseView, boolean changeContentStateOnSuccess, boolean showErrorOnError) {
        this.baseView = baseView;
        this.changeContentStateOnSuccess = changeContentStateOnSuccess;
        this.showErrorOnError = showErrorOnError;
        this.isReportEnabled = null;
    }

    /**
     * @param isReportEnabled whether the error snackbar offers the help (report) action; the other
     *                        constructors leave that to the view
     */
    public WorkerDisposableSingleObserver(BaseView baseView, boolean changeContentStateOnSuccess, boolean showErrorOnError,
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
        WorkerDisposableSingleObserver.throwable = throwable;
        WorkerDisposableSingleObserver.timestamp = throwable != null ? System.currentTimeMillis() : 0L;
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
    public void onSuccess(T t) {
        Logger.d(TAG, "onSuccess() called with: t = [" + t + "]");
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
            final String message = getErrorMessage(e);
            baseView.runOnMainThread(() -> {
                if (isReportEnabled != null) {
                    baseView.showSnackbarError(message, isReportEnabled);
                } else {
                    baseView.showSnackbarError(message);
                }
            });
        }
        onError(getErrorMessage(e));
        onEnd();
    }

    /**
     * Receives the error's message as the user would read it, after onError(Throwable) handled it.
     */
    public void onError(String errorMessage) {
    }

    /**
     * Runs once the work has ended, after success or error.
     */
    protected void onEnd() {
        Logger.d(TAG, "onEnd() called");
    }

    /**
     * The no-connection text for offline errors, the message of an OnPurposeException, and a
     * generic retry text for anything else.
     */
    static String getErrorMessage(Throwable e) {
        if (OfflineErrorManager.checkIfOfflineError(e)) {
            return ResourceHelper.getStringById(R.string.error_no_connection);
        }
        if (e instanceof OnPurposeException && TextUtilsFrame.isNotEmpty(e.getMessage())) {
            return e.getMessage();
        }
        return ResourceHelper.getStringById(R.string.please_try_again);
    }
}
