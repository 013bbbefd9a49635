/*
 * Abstract base for toolbar-fragment presenters, taking all its behaviour from
 * BaseFragmentPresenterImpl with the view type fixed to BaseToolbarFragmentView.
 */
package com.drarerex.frame.view.fragment.toolbar;

import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

public abstract class BaseToolbarFragmentPresenterImpl<BaseViewType extends BaseToolbarFragmentView>
        extends BaseFragmentPresenterImpl<BaseViewType>
        implements BaseToolbarFragmentPresenter<BaseViewType> {
}
