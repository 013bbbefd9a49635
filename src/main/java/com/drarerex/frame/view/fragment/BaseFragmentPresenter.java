package com.drarerex.frame.view.fragment;

import com.drarerex.frame.view.base.BasePresenter;

public interface BaseFragmentPresenter<BaseViewType extends BaseFragmentView> extends BasePresenter<BaseViewType> {

    /**
     * Sends a back press to the view's activity a moment later.
     */
    void activityBackPressDelayed();
}
