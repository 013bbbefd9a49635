package com.drarerex.frame.view.activity.toolbar;

import com.drarerex.frame.view.activity.BaseActivityPresenterImpl;

/**
 * Base Toolbar Activity Presenter Impl
 *
 * @param <BaseViewType>
 */
public abstract class BaseToolbarActivityPresenterImpl<BaseViewType extends BaseToolbarActivityView>
        extends BaseActivityPresenterImpl<BaseViewType>
        implements BaseToolbarActivityPresenter<BaseViewType> {
}
