/*
 * Immutable event payload carrying one BaseFragment fixed at construction. The wildcard type
 * arguments let a fragment of any binding, view and presenter types travel through the same event
 * class, but receivers get it back only with wildcard types.
 */
package com.drarerex.frame.model.event;

import androidx.viewbinding.ViewBinding;

import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.BaseFragmentPresenter;
import com.drarerex.frame.view.fragment.BaseFragmentView;

public class OpenFragmentInsideNestEvent {

    private final BaseFragment<? extends ViewBinding, ? extends BaseFragmentView, ? extends BaseFragmentPresenter<? extends BaseFragmentView>> baseFragment;

    public OpenFragmentInsideNestEvent(BaseFragment<? extends ViewBinding, ? extends BaseFragmentView, ? extends BaseFragmentPresenter<? extends BaseFragmentView>> baseFragment) {
        this.baseFragment = baseFragment;
    }

    public BaseFragment<? extends ViewBinding, ? extends BaseFragmentView, ? extends BaseFragmentPresenter<? extends BaseFragmentView>> getBaseFragment() {
        return baseFragment;
    }
}
