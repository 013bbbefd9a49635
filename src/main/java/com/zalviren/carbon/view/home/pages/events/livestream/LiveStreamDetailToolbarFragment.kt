/*
 * Shows the details of one live stream under a toolbar. The Builder sets the ids and the referrer
 * directly on the new fragment instance. onViewCreated asks the injected presenter to fetch the
 * stream. updateLiveStreamDetail, the view callback, stores the LiveStream and rebuilds the header
 * and the chat, Q&A, polling and custom tab buttons from its flags. The button handlers read that
 * stored LiveStream to launch the matching activity. willSaveVariables lists the ids and the
 * first-fetch flag for restoring, but not the LiveStream, so the stream has to be fetched again.
 */
package com.zalviren.carbon.view.home.pages.events.livestream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentLiveStreamDetailBinding
import com.zalviren.carbon.model.entity.CustomTab
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.telemetry.TelemetryEventReferrer
import com.zalviren.carbon.view.event.groupchat.GroupChatActivity
import com.zalviren.carbon.view.event.polling.PollingNestActivity
import com.zalviren.carbon.view.event.qanda.QANestActivity
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class LiveStreamDetailToolbarFragment : BaseToolbarFragment<FragmentLiveStreamDetailBinding, LiveStreamDetailToolbarView, LiveStreamDetailToolbarPresenter>(), LiveStreamDetailToolbarView {

    class Builder : BaseFragment.CoreBuilder<Builder, LiveStreamDetailToolbarFragment>() {
        private var eventId: Long? = null
        private var liveStreamId: Long? = null
        private var referrerType: String? = null
        private var referrerId: Long? = null

        fun eventId(eventId: Long?): Builder {
            this.eventId = eventId
            return this
        }

        fun liveStreamId(liveStreamId: Long?): Builder {
            this.liveStreamId = liveStreamId
            return this
        }

        fun referrerType(referrerType: String?): Builder {
            this.referrerType = referrerType
            return this
        }

        fun referrerId(referrerId: Long?): Builder {
            this.referrerId = referrerId
            return this
        }

        override fun initClass(): Class<LiveStreamDetailToolbarFragment> {
            return LiveStreamDetailToolbarFragment::class.java
        }

        /**
         * The values are assigned to the instance's fields instead of being put into the
         * fragment's arguments. willSaveVariables is what lists them for restoring.
         */
        override fun build(): LiveStreamDetailToolbarFragment {
            return super.build().apply {
                this.liveStreamId = this@Builder.liveStreamId
                this.eventId = this@Builder.eventId
                this.referrerType = this@Builder.referrerType
                this.referrerId = this@Builder.referrerId
            }
        }
    }

    private var eventId: Long? = null
    private var liveStreamId: Long? = null
    private var referrerType: String? = null
    private var referrerId: Long? = null
    /**
     * Set only by updateLiveStreamDetail. It stays null until the first result arrives, and while
     * it is null the open methods show a generic error instead of launching anything.
     */
    private var liveStream: LiveStream? = null

    /**
     * Passed to fetchLiveStream on the first view creation only, then cleared. Later view
     * creations on the same instance, or after a restore, therefore pass false.
     */
    private var isFirst = true
    @Inject
    internal lateinit var openUriProvider: OpenUriProvider

    @Inject
    internal lateinit var presenterLiveStreamDetail: LiveStreamDetailToolbarPresenter

    @Inject
    internal lateinit var telemetry: CarbonTelemetryListener

    override fun initBaseView(): LiveStreamDetailToolbarView {
        return this
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentLiveStreamDetailBinding {
        return FragmentLiveStreamDetailBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Returns the injected lateinit field, so initDagger must have run before this is called;
     * otherwise the access throws.
     */
    override fun initPresenter(): LiveStreamDetailToolbarPresenter {
        return presenterLiveStreamDetail
    }

    @Synchronized
    private fun openChat() {
        // A null liveStream shows the error. A loaded stream with chat inactive does nothing: the
        // if yields Unit, which is not null, so the elvis branch is not taken.
        liveStream?.let {
            if (it.isChatActive) {
                GroupChatActivity.Builder()
                        .componentId(it.componentId)
                        .liveStreamId(it.id)
                        .start(baseActivity)
            }
        } ?: showSnackbarError(ResourceHelper.getStringById(R.string.error_generic))
    }

    @Synchronized
    private fun openCustomTab(customTab: CustomTab) {
        OpenUrlItemHelper.openUrlItem(context, openUriProvider, customTab)
    }

    @Synchronized
    private fun openPolling() {
        // Unlike openChat, polling and Q&A do not recheck their active flag here. Their buttons
        // only get a listener when that flag is set in updateLiveStreamDetail.
        liveStream?.let {
            PollingNestActivity.Builder()
                    .liveStreamId(it.id)
                    .componentId(it.componentId)
                    .start(baseActivity)
        } ?: showSnackbarError(ResourceHelper.getStringById(R.string.error_generic))
    }

    @Synchronized
    private fun openQA() {
        liveStream?.let {
            QANestActivity.Builder()
                    .componentId(it.componentId)
                    .liveStreamId(it.id)
                    .start(baseActivity)
        } ?: showSnackbarError(ResourceHelper.getStringById(R.string.error_generic))
    }

    override fun getTelemetryEventReferrer(): TelemetryEventReferrer? {
        // With no referrer type there is no referrer at all, even if an id exists. A type with a
        // missing id carries -1L when the values came from LiveStreamDetailActivity.
        return referrerType?.let { TelemetryEventReferrer(referrerId, it) }
    }

    override fun initDagger() {
        super.initDagger()
        // Injection uses the subcomponent exposed by EventLandingFragment, which fills
        // openUriProvider, presenterLiveStreamDetail and telemetry.
        EventLandingFragment.getEventLandingSubComponent().inject(this)
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout? {
        return viewBinding.let {
            it.msflLiveStreamDetail
        }
    }

    override fun initNavigationIconRes(): Int {
        //init the text so screen readers can work properly
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun isShowTitleEnabled(): Boolean {
        return false; //hide the toolbar title
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both ids are required. If either is missing, an error snackbar is shown and
        // onNavigationClick leaves through the back path without fetching.
        if (liveStreamId != null && eventId != null) {
            presenter.fetchLiveStream(eventId!!, liveStreamId!!, isFirst)
            isFirst = false
        } else {
            showSnackbarError(R.string.please_try_again)
            onNavigationClick()
        }
    }

    override fun updateLiveStreamDetail(liveStream: LiveStream) {
        this.liveStream = liveStream

        // Each control is cleared and hidden before it is re-enabled. A repeat call with a
        // different LiveStream therefore leaves no listener or visibility behind from the earlier
        // one.
        viewBinding.relativeButtonLiveStream.setOnClickListener(null)
        // With no component, the name and image keep whatever they showed before, and the header
        // button stays without a listener.
        liveStream.component?.let { component ->
            viewBinding.textLiveStream.text = component.name
            val imageLiveStream = viewBinding.imageLiveStream
            AccessibilityHelper.loadImageWithAltText(imageLiveStream.context,
                    imageLiveStream,
                    AccessibilityImageUrlHolder(component.pictureUrl, component.pictureAltText, component.pictureIsDecorative),
                    RequestOptions.placeholderOf(R.drawable.ic_placeholder_event_small))

            viewBinding.relativeButtonLiveStream.setOnClickListener {
                presenter.openLiveStream(liveStream)
            }
        }

        val buttonChat = viewBinding.layoutStreamDetailRows.textButtonChat
        buttonChat.setOnClickListener(null)
        buttonChat.visibility = View.GONE
        // openChat checks isChatActive again, so the visible button and its handler agree.
        if (liveStream.isChatActive) {
            buttonChat.setOnClickListener {
                openChat()
            }
            buttonChat.visibility = View.VISIBLE
        }

        val buttonQA = viewBinding.layoutStreamDetailRows.textButtonQA
        buttonQA.setOnClickListener(null)
        buttonQA.visibility = View.GONE
        if (liveStream.isQandAActive) {
            buttonQA.setOnClickListener {
                openQA()
            }
            buttonQA.visibility = View.VISIBLE
        }

        val buttonPolling = viewBinding.layoutStreamDetailRows.textButtonPolling
        buttonPolling.setOnClickListener(null)
        buttonPolling.visibility = View.GONE
        if (liveStream.isPollActive) {
            buttonPolling.setOnClickListener {
                openPolling()
            }
            buttonPolling.visibility = View.VISIBLE
        }

        val buttonCustomTab = viewBinding.layoutStreamDetailRows.textButtonCustomTab
        buttonCustomTab.setOnClickListener(null)
        buttonCustomTab.visibility = View.GONE
        if (liveStream.isCustomTabActive) {
            val customTabs: List<CustomTab>? = liveStream.customTabs
            // The tab button appears only when the flag is set and the list has at least one
            // entry. Only the first tab is used: a list of three tabs shows just the tab at index
            // 0.
            if (ListUtils.isListNotEmpty(customTabs)) {
                customTabs!![0].let { customTab ->
                    buttonCustomTab.text = customTab.name
                    buttonCustomTab.setOnClickListener {
                        // Telemetry receives the fragment's own liveStreamId field, not
                        // liveStream.id, with null as its first argument.
                        telemetry.trackCustomTabClick(null, liveStreamId, customTab)
                        openCustomTab(customTab)
                    }
                    buttonCustomTab.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        return super.willSaveVariables().apply {
            // liveStream is not in this list. After a restore it stays null until onViewCreated
            // fetches again, this time with isFirst false.
            add(VariableHolder(isFirst, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    isFirst = input as Boolean
                }
            }))
            add(VariableHolder(eventId, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    eventId = input as Long
                }
            }))
            add(VariableHolder(liveStreamId, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    liveStreamId = input as Long
                }
            }))
            add(VariableHolder(referrerType, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    referrerType = input as String
                }
            }))
            add(VariableHolder(referrerId, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    referrerId = input as Long
                }
            }))
        }
    }
}
