/*
 * Binds the app's paginated list presenters to the frame library's base implementation. It takes
 * the item type and a view type limited to paginated list views, and forwards both to the
 * superclass and interface unchanged.
 */
package com.zalviren.carbon.view.base.paginated

import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentPresenter
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentPresenterImpl
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentView

abstract class BaseCarbonPaginatedListFragmentPresenterImpl<BaseItemType, BaseViewType : BasePaginatedListFragmentView<BaseItemType>> :
    BasePaginatedListFragmentPresenterImpl<BaseItemType, BaseViewType>(),
    BasePaginatedListFragmentPresenter<BaseItemType, BaseViewType>
