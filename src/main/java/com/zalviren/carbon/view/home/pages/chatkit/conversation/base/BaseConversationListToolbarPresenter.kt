package com.zalviren.carbon.view.home.pages.chatkit.conversation.base

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface BaseConversationListToolbarPresenter<DialogsToolbarViewT : BaseConversationListToolbarView> :
    BaseToolbarFragmentPresenter<DialogsToolbarViewT> {

    /**
     * The number of conversations one page asks for.
     */
    val itemPerPage: Int
}
