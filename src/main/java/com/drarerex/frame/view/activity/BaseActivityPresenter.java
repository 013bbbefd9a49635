package com.drarerex.frame.view.activity;

import com.drarerex.frame.view.base.BasePresenter;

public interface BaseActivityPresenter<BaseViewType extends BaseActivityView> extends BasePresenter<BaseViewType> {

    /**
     * Finishes the view's activity a moment later.
     */
    void removeSelfDelayed();
}
