/*
 * Lists the calls WallListFragment makes for loading, liking, reporting and deleting posts,
 * changing connections, contacting attendees and opening your own profile, on top of the base
 * paginated presenter.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list

import com.zalviren.carbon.model.entity.Post
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentPresenter

/**
 * Presenter for [WallListFragment]
 */
interface WallListPresenter : BasePaginatedListFragmentPresenter<Post, WallListView> {
    fun executeWallPostList(eventId: Long, componentId: Long)
    fun updateLikeStatus(post: Post)
    fun reportPost(post: Post)
    fun deletePost(post: Post)
    fun addConnection(userId: Long)
    fun removeConnection(userId: Long)
    fun contactAttendee(eventId: Long, attendeeId: Long, body: String)
    fun openMeWithEdit()
}
