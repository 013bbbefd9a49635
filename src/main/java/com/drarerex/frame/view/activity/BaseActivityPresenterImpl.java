/*
 * Finishes the attached view's activity half a second after the request, on the main thread, for
 * activity presenters built on the shared presenter base.
 */
package com.drarerex.frame.view.activity;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.drarerex.frame.view.base.BasePresenterImpl;

/**
 * Base Activity Presenter Impl
 *
 * @param <BaseViewType>
 */
public abstract class BaseActivityPresenterImpl<BaseViewType extends BaseActivityView>
        extends BasePresenterImpl<BaseViewType>
        implements BaseActivityPresenter<BaseViewType> {

    @Override
    public void removeSelfDelayed() {

        final Handler handler = new Handler(Looper.getMainLooper());
        // The task waits 500 ms on the main looper; any exception from reaching or finishing the
        // activity is logged, not thrown.
        handler.postDelayed(() -> {

            try {
                view.getSelfActivity().finishActivity();
            } catch (Exception e) {
                Log.e(TAG, "removeSelfDelayed: ", e);
            }
        }, 500);
    }
}
