/*
 * Callbacks the post detail presenter uses on its screen: the post now shown, redraw and scroll
 * operations, leaving the screen and going home.
 */
package com.zalviren.carbon.view.home.pages.events.wall.detail

import com.zalviren.carbon.model.entity.Post
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface WallPostDetailView : BaseToolbarFragmentView {
    val post: Post?

    fun clearCommentInputAfterInsert()

    fun goToHome()

    fun onNavigationClick()

    fun scrollToTopComment()

    fun setupPostDetail(inputPost: Post)

    fun updatePostDetail(inputPost: Post?)
}
