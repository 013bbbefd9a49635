/*
 * Fragment base whose presenter and view factories both return null, so a subclass only picks its
 * view binding type; it also implements the toolbar fragment view contract.
 */
package com.drarerex.frame.view.fragment;

import androidx.viewbinding.ViewBinding;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public abstract class SimpleFragment<ViewBindingType extends ViewBinding> extends BaseFragment<
        ViewBindingType, BaseFragmentView, BaseFragmentPresenter<BaseFragmentView>> implements BaseToolbarFragmentView {
    @Override
    protected BaseFragmentPresenter<BaseFragmentView> initPresenter() {
        return null;
    }

    @Override
    protected BaseFragmentView initBaseView() {
        return null;
    }


}
