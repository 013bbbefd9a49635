/*
 * Binds event search results to rows and shows a join image only on events missing from the user's
 * joined list. The joined list is copied from the last RealmMyEvents result at construction and
 * again on each Realm change, and each copy triggers a full refresh of the list. The adapter opens
 * its own default Realm instance, so unbindAdapter must be called to remove the change listener
 * and close that instance before the base adapter is unbound.
 */
package com.zalviren.carbon.view.home.pages.events.search.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.realm.RealmMyEvents
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.home.pages.events.list.adapter.BaseEventListAdapter
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.ListUtils

import io.realm.Realm
import io.realm.RealmResults

class SearchEventAdapter(itemClickListener: BaseRecyclerAdapter.ItemClickListener<Event>,
                         private val joinClickListener: BaseRecyclerAdapter.ItemClickListener<Event>) : BaseEventListAdapter<LineEventListViewHolder>(
        itemClickListener) {

  /**
   * Held for the adapter's lifetime, because the live results read below stay valid only while
   * this instance is open.
   */
  private val realm: Realm = Realm.getDefaultInstance()

  private val realmMyEventsHolder: RealmResults<RealmMyEvents>
  /**
   * Snapshot of the joined events that checkEventStatus reads; it is rewritten and read only
   * inside synchronized methods.
   */
  private val myJoinedEventList = ArrayList<Event>()

  init {
    realmMyEventsHolder = RealmInteractorImpl.getLastResult(realm, RealmMyEvents::class.java)

    assignMyEventList(realmMyEventsHolder)
    // Realm calls this after changes to the watched results, so rows follow joins made elsewhere
    // without reloading the search.
    realmMyEventsHolder.addChangeListener { changedRealmEventList ->
      Logger.d(TAG, "onChange() called with: changedRealmEventList = [$changedRealmEventList]")
      assignMyEventList(changedRealmEventList)
    }
  }

  override fun initViewHolder(parent: ViewGroup, viewType: Int): LineEventListViewHolder {
    val view = inflateHolderView(parent, initViewHolderLayoutId(viewType))
    return LineEventListViewHolder(view)
  }

  override fun onBindViewHolder(holder: LineEventListViewHolder, position: Int) {
    super.onBindViewHolder(holder, position)
    val event = itemList[position]
    // Runs after the base binding so the join image state is set for the holder now shown at this
    // position.
    checkEventStatus(event, holder)
  }

  @Synchronized
  private fun assignMyEventList(realmMyEventsHolder: RealmResults<RealmMyEvents>) {
    // Cleared first, so an empty result or a last record with no events leaves the snapshot empty
    // and every row shows the join image.
    myJoinedEventList.clear()

    if (ListUtils.isListNotEmpty(realmMyEventsHolder)) {
      // Only the last stored RealmMyEvents record counts; any earlier records are ignored.
      val last = realmMyEventsHolder.last()
      if (last != null && last.events != null) {
        val eventList = last.events ?: mutableListOf()
        myJoinedEventList.addAll(ArrayList(eventList))
      }
    }

    // Rebinds every row, since any row's join state may have changed.
    postNotifyDataSetChanged()
  }

  // The join button is only shown for events the user has not joined yet
  @Synchronized
  private fun checkEventStatus(event: Event, holder: LineEventListViewHolder) {
    // Matching uses Event's equals, so a search result equal to an entry in the snapshot hides the
    // image.
    val isMyEvent = myJoinedEventList.contains(event)
    if (isMyEvent) {
      holder.imageJoin.visibility = View.GONE
    } else {
      holder.imageJoin.visibility = View.VISIBLE
      // Set on each bind because holders are reused and the click must report the event bound now.
      holder.imageJoin.setOnClickListener { joinClickListener.onItemClicked(event) }
    }

    // The description is set in both states so a reused holder never keeps the text of its
    // previous row.
    holder.imageJoin.contentDescription = ResourceHelper.getStringById(if (isMyEvent)
      R.string.accessibility_unjoin
    else
      R.string.accessibility_join)
  }

  override fun initEventImageUrlHolder(event: Event): AccessibilityImageUrlHolder {
    return AccessibilityImageUrlHolder(event.pictureUrl, event.pictureAltText, event.pictureIsDecorative)
  }

  @DrawableRes
  override fun initEventPlaceholderDrawableRes(): Int {
    return R.drawable.ic_placeholder_event_small
  }

  override fun initViewHolderLayoutId(viewType: Int): Int {
    return R.layout.item_event_search
  }

  override fun loadUrl(imageEvent: ImageView, accessibilityImageUrlHolder: AccessibilityImageUrlHolder) {
    val context = imageEvent.context
    // The placeholder and the rounded center-crop options are passed together to the loader that
    // also applies the alt text.
    val options = arrayOf(
            RequestOptions.placeholderOf(initEventPlaceholderDrawableRes()),
            GlideProvider.getRoundedCornerCenterCropRequestOption(R.dimen.search_event_image_radius))

    AccessibilityHelper.loadImageWithAltText(context, imageEvent, accessibilityImageUrlHolder, *options)
  }

  override fun unbindAdapter() {
    // The listener is removed before the Realm is closed, because the results it watches belong to
    // that instance.
    RealmInteractorImpl.removeAllChangeListeners(realmMyEventsHolder)
    RealmInteractorImpl.closeRealmInstance(realm)

    super.unbindAdapter()
  }
}
