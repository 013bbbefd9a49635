/*
 * Base presenter for the message-list screens that fixes paging at ten items. On each
 * UpdateChatUIEvent from the Guava EventBus, it asks its view to refresh the adapter.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.base

import com.zalviren.carbon.model.event.UpdateChatUIEvent
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

abstract class BaseMessageListToolbarPresenterImpl<BaseMessagesViewT : BaseMessageListToolbarView>
    : BaseToolbarFragmentPresenterImpl<BaseMessagesViewT>(), BaseMessageListToolbarPresenter<BaseMessagesViewT> {

    override fun getItemPerPage(): Int = 10

    // -------------
    // EventBus
    // -------------

    @Subscribe
    @Synchronized
    protected fun handleUpdateChatUIEvent(updateChatUIEvent: UpdateChatUIEvent) {
        Logger.d(TAG, "handleUpdateChatUIEvent() called with: updateChatUIEvent = [$updateChatUIEvent]")
        try {
            // With no view attached nothing happens; any exception from the refresh is logged and
            // not rethrown to the event bus.
            view?.notifyAdapter()
        } catch (e: Exception) {
            Logger.e(TAG, "handleUpdateChatUIEvent: ", e)
        }

    }
}
