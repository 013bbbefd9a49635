/*
 * View contract for NestActivity: a toolbar activity that can receive one fragment to host.
 */
package com.drarerex.frame.view.activity.nest;

import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivityView;
import com.drarerex.frame.view.fragment.BaseFragment;

public interface NestActivityView extends BaseToolbarActivityView {
    void openFragment(BaseFragment<?, ?, ?> fragment);
}
