/*
 * Contract for the paginated Post list screen, which can also open a post's detail, toggle the
 * load-new-items control and return home.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list

import com.zalviren.carbon.model.entity.Post
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentView

interface WallListView : BasePaginatedListFragmentView<Post> {
    fun openPostDetail(post: Post, focusCommentInput: Boolean)
    fun updateLoadNewItemsVisibility(isVisible: Boolean)
    fun goToHome()
}
