package com.drarerex.frame.provider.widget;

import com.drarerex.frame.provider.helper.Logger;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

/**
 * A disposable observer that only logs; override the callbacks that matter.
 */
public class FrameSingleObserver<T> extends DisposableSingleObserver<T> {

    protected final String TAG = getClass().getSimpleName();

    @Override
    public void onSuccess(T t) {
        Logger.d(TAG, "onSuccess() called with: t = [" + t + "]");
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(TAG, "onError: ", e);
    }
}
