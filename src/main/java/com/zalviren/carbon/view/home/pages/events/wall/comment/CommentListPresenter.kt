/*
 * Contract the comment list fragment calls to load comments for an event, component and post,
 * change connections, edit the own profile, delete comments and message attendees.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment

import com.zalviren.carbon.model.entity.Comment
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentPresenter

interface CommentListPresenter : BasePaginatedListFragmentPresenter<Comment, CommentListView> {
    fun executeCommentList(eventId: Long, componentId: Long, postId: Long)
    fun addConnection(userId: Long)
    fun removeConnection(userId: Long)
    fun openMeWithEdit()
    fun deleteComment(eventId: Long, comment: Comment)
    fun contactAttendee(eventId: Long, attendeeId: Long, body: String)
}
