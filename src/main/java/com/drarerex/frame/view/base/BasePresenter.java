package com.drarerex.frame.view.base;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * A presenter is attached to its view with the view's disposables and detached when the view goes.
 */
public interface BasePresenter<BaseViewType extends BaseView> {

    void attachView(BaseViewType view, CompositeDisposable compositeDisposable);

    void detachView(boolean retainInstance);
}
