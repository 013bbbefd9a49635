/*
 * What a dialog fragment offers its presenter on top of BaseView and BaseFragmentCallback: its
 * host BaseActivity, itself as a BaseDialogFragment, and a back press sent to the host.
 */
package com.drarerex.frame.view.fragment.dialog;

import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.base.BaseFragmentCallback;
import com.drarerex.frame.view.base.BaseView;

public interface BaseDialogFragmentView extends BaseView, BaseFragmentCallback {

    BaseActivity getBaseActivity();

    BaseDialogFragment getSelf();

    /**
     * Sends a back press to the host activity.
     */
    void activityBackPress();
}
