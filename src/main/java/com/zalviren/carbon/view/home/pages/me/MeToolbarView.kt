/*
 * The presenter calls these to show a loaded profile and to switch into edit mode.
 */
package com.zalviren.carbon.view.home.pages.me

import com.zalviren.carbon.model.entity.Profile
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface MeToolbarView : BaseToolbarFragmentView {

	fun updateProfileView(profile: Profile)

	fun openEditMode()
}
