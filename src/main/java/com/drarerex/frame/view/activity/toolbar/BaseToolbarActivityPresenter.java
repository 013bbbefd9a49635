/*
 * Activity presenter for toolbar activity views; it adds no methods and only narrows the view
 * type.
 */
package com.drarerex.frame.view.activity.toolbar;

import com.drarerex.frame.view.activity.BaseActivityPresenter;

public interface BaseToolbarActivityPresenter<BaseViewType extends BaseToolbarActivityView> extends BaseActivityPresenter<BaseViewType> {
}
