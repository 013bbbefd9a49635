/*
 * Callbacks the post-create presenter needs from its screen: the host activity, the component id
 * for upload metadata, and setters for photo URL and alt text.
 */
package com.zalviren.carbon.view.home.pages.events.wall.create

import com.zalviren.carbon.view.base.upload.UploadingView
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface PostCreateToolbarView : BaseToolbarFragmentView, UploadingView {
    override fun getBaseActivity(): BaseActivity<*, *, *>
    fun getComponentId(): Long
    fun setPhotoUrl(photoUrl: String)
    fun setAltText(altText: String)
    fun onNavigationClick()
}
