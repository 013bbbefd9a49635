/*
 * Contract the post-creation screen calls into: start camera or library capture, and submit a post
 * for an event component.
 */
package com.zalviren.carbon.view.home.pages.events.wall.create

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface PostCreateToolbarPresenter : BaseToolbarFragmentPresenter<PostCreateToolbarView> {
    fun takePhoto()
    fun chooseFromLibrary()
    fun createPost(eventId: Long, componentId: Long, caption: String, pictureUrl: String, altText: String)
}
