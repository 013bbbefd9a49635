/*
 * View contract for the comment list: a paginated list with a switch for the load-new-items
 * control and navigation to Home.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment

import com.zalviren.carbon.model.entity.Comment
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentView

interface CommentListView : BasePaginatedListFragmentView<Comment> {
    fun updateLoadNewItemsVisibility(isVisible: Boolean)

    fun goToHome()
}
