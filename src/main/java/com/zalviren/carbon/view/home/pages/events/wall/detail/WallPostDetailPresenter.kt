/*
 * Actions a wall post detail screen can request: load a post, like, comment on, delete or report
 * it, contact an attendee, add or remove a connection, and openMeWithEdit.
 */
package com.zalviren.carbon.view.home.pages.events.wall.detail

import com.zalviren.carbon.model.entity.Post
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface WallPostDetailPresenter : BaseToolbarFragmentPresenter<WallPostDetailView> {
    /**
     * This overload takes an explicit fromBackend flag, while the overload below leaves that
     * choice to the implementation.
     */
    fun fetchPost(eventId: Long, postId: Long, fromBackend: Boolean)

    fun fetchPost(eventId: Long, postId: Long)
    fun updateLikeStatus(eventId: Long, post: Post)
    fun postComment(eventId: Long, post: Post, caption: String)
    fun deletePost(eventId: Long, post: Post)
    fun reportPost(eventId: Long, post: Post)
    fun contactAttendee(eventId: Long, attendeeId: Long, body: String?)
    fun addConnection(userId: Long)
    fun removeConnection(userId: Long)
    fun openMeWithEdit()
}
