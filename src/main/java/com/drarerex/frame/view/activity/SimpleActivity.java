/*
 * Base activity for screens that use only view binding, with no separate view object or presenter.
 */
package com.drarerex.frame.view.activity;

import androidx.viewbinding.ViewBinding;

/**
 * Base Activity for simple View
 *
 * @param <ViewBindingType>
 */
public abstract class SimpleActivity<ViewBindingType extends ViewBinding>
        extends BaseActivity<ViewBindingType, BaseActivityView, BaseActivityPresenter<BaseActivityView>>
        implements BaseActivityView {

    /**
     * Null here, and in initPresenter, means subclasses get no view or presenter unless they
     * override.
     */
    @Override
    protected BaseActivityView initBaseView() {
        return null;
    }

    @Override
    protected BaseActivityPresenter<BaseActivityView> initPresenter() {
        return null;
    }

}
