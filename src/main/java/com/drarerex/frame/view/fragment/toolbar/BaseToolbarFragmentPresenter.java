/*
 * Presenter contract for toolbar fragments, binding the fragment presenter's view type to
 * BaseToolbarFragmentView.
 */
package com.drarerex.frame.view.fragment.toolbar;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

public interface BaseToolbarFragmentPresenter<BaseViewType extends BaseToolbarFragmentView> extends BaseFragmentPresenter<BaseViewType> {
}
