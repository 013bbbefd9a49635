/*
 * Presenter contract for dialog fragments, binding BasePresenter's view type to
 * BaseDialogFragmentView.
 */
package com.drarerex.frame.view.fragment.dialog;

import com.drarerex.frame.view.base.BasePresenter;

public interface BaseDialogFragmentPresenter<BaseViewType extends BaseDialogFragmentView> extends BasePresenter<BaseViewType> {
}
