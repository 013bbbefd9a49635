/*
 * Declares what the event landing presenter drives on its screen. This covers full or partial
 * event setup, the loading popup and its progress setter, and content, no-data and error states.
 * It also covers banner and consent button updates, and navigation to items, components, live
 * streams or home.
 */
package com.zalviren.carbon.view.home.pages.events.landing

import com.zalviren.carbon.model.entity.ConsentActionButtonSettings
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.EventProgress
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.WebItem
import com.zalviren.carbon.provider.widget.EventLoadingPopupWindow
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface EventLandingView : BaseToolbarFragmentView {

    fun setupEvent(event: Event)

    /**
     * The result is never null: the popup window is built on first use.
     */
    fun showEventLoading(goToHomeOnCancel: Boolean): OnAsyncSetter<EventProgress>

    /**
     * The presenter reads isShowing from this popup and passes its onAsyncSetter to long-running
     * interactor calls as a progress sink.
     */
    fun getEventLoadingPopupWindow(goToHomeOnCancel: Boolean): EventLoadingPopupWindow

    /**
     * Used instead of setupEvent while the event is not yet successfully loaded.
     */
    fun setupPrimaryViews(event: Event?)

    fun setBannerVisibility(isVisible: Boolean)

    fun goToHome()

    fun onContentStateInner()

    fun onContentStateForLanding()

    fun onNoDataStateInner()

    fun onErrorStateInner()

    fun openEventsHomeFragment()

    fun openListItem(item: Item)

    fun openWebItem(webItem: WebItem)

    fun openComponentDetail(
        componentType: Int,
        componentId: Long,
    )

    fun updateConsentActionButton(consentActionButtonSettings: ConsentActionButtonSettings? = null)

    fun openLiveStreamDetail(
        liveStream: LiveStream,
        componentId: Long,
    )
}
