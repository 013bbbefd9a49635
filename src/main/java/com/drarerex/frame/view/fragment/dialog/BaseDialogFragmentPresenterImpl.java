/*
 * Abstract base for dialog-fragment presenters, taking all its behaviour from BasePresenterImpl
 * with the view type fixed to BaseDialogFragmentView.
 */
package com.drarerex.frame.view.fragment.dialog;

import com.drarerex.frame.view.base.BasePresenterImpl;

public abstract class BaseDialogFragmentPresenterImpl<BaseViewType extends BaseDialogFragmentView>
        extends BasePresenterImpl<BaseViewType>
        implements BaseDialogFragmentPresenter<BaseViewType> {
}
