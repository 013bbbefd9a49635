/*
 * Toolbar fragment base for screens with no presenter or view contract: both factory hooks return
 * null, so subclasses supply only the view binding and the toolbar hooks.
 */
package com.drarerex.frame.view.fragment.toolbar;

import androidx.viewbinding.ViewBinding;

public abstract class SimpleToolbarFragment<ViewBindingType extends ViewBinding> extends BaseToolbarFragment<ViewBindingType, BaseToolbarFragmentView, BaseToolbarFragmentPresenter<BaseToolbarFragmentView>>
        implements BaseToolbarFragmentView {


    @Override
    protected BaseToolbarFragmentPresenter<BaseToolbarFragmentView> initPresenter() {
        return null;
    }

    @Override
    protected BaseToolbarFragmentView initBaseView() {
        return null;
    }
}
