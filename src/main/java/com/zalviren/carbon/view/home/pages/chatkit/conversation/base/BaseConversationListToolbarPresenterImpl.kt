/*
 * Sets the page size for conversation lists and, when registered on a Guava EventBus, turns each
 * UpdateChatUIEvent into a call to the view's notifyAdapter.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation.base

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.event.UpdateChatUIEvent
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

@StabilityInferred(parameters = 2)
abstract class BaseConversationListToolbarPresenterImpl<DialogsToolbarViewT : BaseConversationListToolbarView> :
    BaseToolbarFragmentPresenterImpl<DialogsToolbarViewT>(), BaseConversationListToolbarPresenter<DialogsToolbarViewT> {

    /**
     * Fixed page size of 10 conversations.
     */
    override val itemPerPage: Int
        get() = 10

    @Subscribe
    @Synchronized
    protected fun handleUpdateChatUIEvent(updateChatUIEvent: UpdateChatUIEvent) {
        Logger.d(TAG, "handleUpdateChatUIEvent() called with: updateChatUIEvent = [$updateChatUIEvent]")
        // The cast fails if the view is not this contract. That exception, or any error from
        // notifyAdapter, is logged and swallowed.
        try {
            (view as BaseConversationListToolbarView).notifyAdapter()
        } catch (e: Exception) {
            Logger.e(TAG, "handleUpdateChatUIEvent: ", e)
        }
    }
}
