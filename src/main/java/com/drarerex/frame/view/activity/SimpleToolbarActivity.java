/*
 * Toolbar activity base for screens that need a toolbar but no separate view or presenter, since
 * both factory hooks return null.
 */
package com.drarerex.frame.view.activity;

import androidx.viewbinding.ViewBinding;

import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivity;
import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivityPresenter;
import com.drarerex.frame.view.activity.toolbar.BaseToolbarActivityView;

/**
 * Base Activity for simple Toolbar View
 *
 * @param <ViewBindingType>
 */
public abstract class SimpleToolbarActivity<ViewBindingType extends ViewBinding>
        extends BaseToolbarActivity<ViewBindingType, BaseToolbarActivityView, BaseToolbarActivityPresenter<BaseToolbarActivityView>>
        implements BaseToolbarActivityView {

    /**
     * Subclasses that need a real view object override this and return it.
     */
    @Override
    protected BaseToolbarActivityView initBaseView() {
        return null;
    }

    /**
     * Likewise, override this to supply a presenter when one is needed.
     */
    @Override
    protected BaseToolbarActivityPresenter<BaseToolbarActivityView> initPresenter() {
        return null;
    }

}
