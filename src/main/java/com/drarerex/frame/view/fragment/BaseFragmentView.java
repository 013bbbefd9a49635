package com.drarerex.frame.view.fragment;

import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.base.BaseFragmentCallback;
import com.drarerex.frame.view.base.BaseView;

public interface BaseFragmentView extends BaseView, BaseFragmentCallback {

    BaseActivity getBaseActivity();

    BaseFragment getSelf();

    /**
     * Sends a back press to the host activity.
     */
    void activityBackPress();
}
