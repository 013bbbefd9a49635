package com.drarerex.frame.view.base;

import com.drarerex.frame.provider.widget.OnAsyncSetter;

/**
 * What every screen offers its presenter: the states of its MultiStateFrameLayout (0 content,
 * 1 error, 2 load, 3 load more, 4 no data), dialogs, snackbars and toasts.
 */
public interface BaseView {

    boolean isActive();

    void runOnMainThread(Runnable runnable);

    int getViewState();

    void setMultiStateFrameLayoutState(int viewState);

    void onContentState();

    void onErrorState();

    void onErrorState(String errorMessage);

    void onNoDataState();

    void onNoDataState(String noDataMessage);

    void onLoadState();

    void onLoadMoreState();

    /**
     * Called when the user asks to retry from the error state.
     */
    void onRetry();

    void showErrorDialog(int messageId);

    void showErrorDialog(int messageId, OnAsyncSetter<Integer> listener);

    void showErrorDialog(String message);

    void showErrorDialog(String message, OnAsyncSetter<Integer> listener);

    void showInfoDialog(int messageId);

    void showInfoDialog(int titleId, int messageId);

    void showInfoDialog(int titleId, int messageId, OnAsyncSetter<Integer> listener);

    void showInfoDialog(String message);

    void showInfoDialog(String title, String message);

    void showInfoDialog(String title, String message, OnAsyncSetter<Integer> listener);

    void showSnackbar(int messageId);

    void showSnackbar(String message);

    void showSnackbarError(int messageId);

    void showSnackbarError(String message);

    void showSnackbarError(String message, boolean isReportEnabled);

    void showToast(int messageId);

    void showToast(String message);
}
