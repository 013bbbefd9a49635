package com.zalviren.carbon.view.home.pages.chatkit.message.meeting

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

/**
 * The presenter reports the proposal through the base calls (loading, errors, back press).
 */
interface RequestMeetingView : BaseToolbarFragmentView
