/*
 * Shows event search results as a vertical, endlessly paged list with no snap helper and a custom
 * no-data message, and sends user actions to a SearchResultPresenter. A join tap hides the
 * keyboard and goes through executeEventJoin. That method either asks the presenter to check for a
 * code or joins directly. The presenter then calls back into showEventCodeDialog,
 * showInviteOnlyDialog or showCodeError. The hasCommunity flag is set by ResultBuilder.build, kept
 * across state saves by willSaveVariables, and picks the no-data title.
 */
package com.zalviren.carbon.view.home.pages.events.search.result

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule
import com.zalviren.carbon.dagger.controller.home.events.search.SearchSubComponent
import com.zalviren.carbon.databinding.FragmentEventListLineBinding
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.eventcode.dialog.EventCodeDialogFragment
import com.zalviren.carbon.view.home.pages.events.list.EventListFragment
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment
import com.zalviren.carbon.view.home.pages.events.search.adapter.SearchEventAdapter
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.EndlessScrollListener
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.EmailChecker
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.dialog.ActionItem
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import java.util.ArrayList

abstract class SearchResultListFragment :
    EventListFragment<FragmentEventListLineBinding, SearchEventAdapter, SearchResultView, SearchResultPresenter>(),
    SearchResultView {

    // Created from the events sub-component on first access
    protected var searchSubComponent: SearchSubComponent? = null
        get() {
            // The sub-component is created once and cached in the backing field, so later reads
            // return the same instance; assigning null makes the next read create a fresh one.
            if (field == null) {
                field = eventsSubComponent.createSearchSubComponent(SearchModule())
            }
            return field
        }

    /**
     * Chooses between the two no-data titles; it is copied in by ResultBuilder.build and restored
     * through willSaveVariables.
     */
    protected var hasCommunity = false

    /**
     * Given to the adapter as its second listener, beside the inherited item click listener; the
     * keyboard is hidden before the join flow starts.
     */
    private val joinClickListener: BaseRecyclerAdapter.ItemClickListener<Event> = object : BaseRecyclerAdapter.ItemClickListener<Event> {
        override fun onItemClicked(item: Event) {
            KeyboardUtils.hideSoftKeyboard(baseActivity)
            executeEventJoin(item)
        }
    }

    /**
     * Read only when getNoDataView builds a view, so hasCommunity must already hold its final
     * value when initMultiStateLayout runs.
     */
    @get:StringRes
    private val noDataTitle: Int
        get() = if (hasCommunity) R.string.search_no_data_title_with_community else R.string.search_no_data_title

    override fun initBaseView(): SearchResultView {
        return this
    }

    override fun inflateBindingView(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentEventListLineBinding {
        return FragmentEventListLineBinding.inflate(inflater, container, attachToParent)
    }

    override fun initRecyclerAdapter(): SearchEventAdapter {
        return SearchEventAdapter(itemClickListener, joinClickListener)
    }

    private fun executeEventJoin(event: Event) {
        val passType = event.passType

        Logger.d(TAG, "onButtonJoinClick() called passType: $passType")

        // Pass types "single" and "many" go through the presenter's code check, which may lead
        // back to showEventCodeDialog; any other value, including null, joins directly.
        if ("single" == passType || "many" == passType) {
            presenter.checkEventCodeDialog(event)
        } else {
            presenter.joinEvent(event)
        }
    }

    /**
     * Inflates a new view on each call; the message is the title in bold, a line break, then the
     * description in regular weight, both in the same colour, and the icon is hidden.
     */
    private fun getNoDataView(): View {
        val noDataView = LayoutInflater.from(context).inflate(R.layout.layout_msfl_no_data, multiStateFrameLayout, false)
        val messageTextView = noDataView.findViewById<TextView>(R.id.txt_msfl_no_data_message)

        with(messageTextView) {
            // Clears any layout text so the appended spans are the only content.
            text = null
            append(TextUtilsFrame.makeColoredText(ResourceHelper.getStringById(noDataTitle), ResourceHelper.getColorIntById(R.color.events_no_data_text_color), Typeface.BOLD))
            append("\n")
            append(TextUtilsFrame.makeColoredText(ResourceHelper.getStringById(R.string.search_no_data_description), ResourceHelper.getColorIntById(R.color.events_no_data_text_color), null))
        }

        noDataView.findViewById<View>(R.id.img_msfl_no_data_icon).visibility = View.GONE
        return noDataView
    }

    /**
     * Shares the instance monitor with fillItemList, so adding and replacing items cannot
     * interleave.
     */
    @Synchronized
    override fun addItemList(baseItemList: ArrayList<Event>) {
        super.addItemList(baseItemList)
        Logger.d(TAG, "addItemList() called with: baseItemList = [$baseItemList]")
    }

    /**
     * Inside HomeActivity the screen is closed with a back press; in any other host the whole
     * activity is finished.
     */
    override fun closeSearchScreen() {
        if (baseActivity is HomeActivity) {
            activityBackPress()
        } else {
            finishActivity()
        }
    }

    @Synchronized
    override fun fillItemList(baseItemList: ArrayList<Event>) {
        super.fillItemList(baseItemList)
        Logger.d(TAG, "fillItemList() called with: baseItemList = [$baseItemList]")
    }

    override fun getEventListRecyclerView(): RecyclerView {
        return viewBinding.recyclerEventList
    }

    override fun initEndlessScrollListener(): EndlessScrollListener {
        return simpleEndlessScrollListener
    }

    override fun initLayoutManagerOrientation(): Int {
        return RecyclerView.VERTICAL
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        val multiStateView = viewBinding.multiStateFrameLayoutEventList
        // A separate view is inflated for each state because one View cannot be attached under two
        // parents.
        multiStateView.setViewForState(getNoDataView(), 4)
        multiStateView.setViewForState(getNoDataView(), 1)
        return multiStateView
    }

    override fun initRecyclerView(): RecyclerView {
        return super.initRecyclerView().also {
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only drags started by the user hide the keyboard; settling and programmatic
                    // scrolls leave it open.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        KeyboardUtils.hideSoftKeyboard(baseActivity)
                    }
                }
            })
        }
    }

    override fun initSnapHelper(): SnapHelper? {
        return null
    }

    /**
     * Returning true keeps page fetching active so the endless scroll listener can load more
     * results.
     */
    override fun isPageFetchingActive(): Boolean {
        return true
    }

    override fun openEventDetail(event: Event) {
        // The detail screen gets the event and its id, a community flag computed from the event,
        // and this fragment's eventsSubComponent.
        addFragmentToParent(
            parentBaseContainerId, EventOverviewFragment.Builder().event(event)
            .eventId(event.id)
            .isCommunity(EventHelper.isEventCommunity(event))
            .eventsSubComponent(eventsSubComponent)
            .build()
        )
    }

    override fun showCodeError(title: String, message: String) {
        EventHelper.showCodeError(dialogManager, title, message)
    }

    override fun showEventCodeDialog(event: Event) {
        EventHelper.showEventCodeDialog(event, object : EventCodeDialogFragment.JoinButtonListener {
            // The code typed in the dialog goes to the two-argument joinEvent overload.
            override fun onJoinClicked(joinCode: String) {
                Logger.d(TAG, "onJoinClicked() called with: input = [$joinCode]")
                (presenter as SearchResultPresenter).joinEvent(event, joinCode)
            }
        })
    }

    override fun showInviteOnlyDialog(eventId: Long, title: String, message: String, isCommunity: Boolean) {
        // The first action opens the profile in edit mode; the second opens a request-access
        // dialog that asks for an email.
        EventHelper.showInviteOnlyDialog(dialogManager, title, message, { v ->
            Logger.d(TAG, "onClick() update_profile called with: v = [$v]")
            presenter.openMeInEditMode()
        }) { v ->
            Logger.d(TAG, "onClick() request_access called with: v = [$v]")

            EventHelper.showRequestAccessDialog(dialogManager, isCommunity, object : ActionItem.OnEditTextInputPostListener {
                override fun OnEditTextInputPost(inputtedText: String) {
                    KeyboardUtils.hideSoftKeyboard(baseActivity)
                    // The trimmed input is checked as an email; an invalid one shows a toast and
                    // reopens the same dialog with this same listener, so the user can retry
                    // without limit.
                    val input: String? = TextUtilsFrame.trim(inputtedText)
                    if (EmailChecker.isValidEmail(input)) {
                        presenter.contactPlanner(eventId, input!!)
                    } else {
                        showToast(R.string.valid_email_error)
                        EventHelper.showRequestAccessDialog(dialogManager, isCommunity, this)
                    }
                }
            })
        }
    }

    override fun willSaveVariables(): MutableList<VariableHolder> {
        return super.willSaveVariables().also {
            // Saves the current flag with a setter that casts the restored value back to Boolean
            // and assigns it.
            it.add(VariableHolder(hasCommunity, object : OnAsyncSetter<Any>() {
                override fun onObjectResult(input: Any) {
                    hasCommunity = input as Boolean
                }
            }))
        }
    }

    /**
     * Self-typed builder: the chain methods return BuilderT, so the unchecked casts hold only when
     * each subclass passes itself as BuilderT.
     */
    abstract class ResultBuilder<BuilderT : ResultBuilder<BuilderT, *>, SearchResultListFragmentT : SearchResultListFragment>
        : BaseFragment.CoreBuilder<BuilderT, SearchResultListFragmentT>() {

        protected var hasCommunity = false

        protected var searchSubComponent: SearchSubComponent? = null

        @Suppress("UNCHECKED_CAST")
        fun hasCommunity(hasCommunity: Boolean): BuilderT {
            this.hasCommunity = hasCommunity
            return this as BuilderT
        }

        @Suppress("UNCHECKED_CAST")
        fun searchSubComponent(searchSubComponent: SearchSubComponent): BuilderT {
            this.searchSubComponent = searchSubComponent
            return this as BuilderT
        }

        /**
         * Marks the fragment as an insider before the base build, then copies hasCommunity onto
         * the new fragment.
         */
        override fun build(): SearchResultListFragmentT {
            isInsider(true)

            return super.build().also { searchFragment ->
                searchFragment.hasCommunity = hasCommunity
            }
        }
    }
}
