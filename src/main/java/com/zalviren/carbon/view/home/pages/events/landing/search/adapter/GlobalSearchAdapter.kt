/*
 * Shows global search results as one mixed list of headers, sessions, announcements, attendees,
 * custom list items, social accounts and locations. Each item's searchItemType serves as its view
 * type: initViewHolder inflates the matching layout, and onBindViewHolder casts the item to its
 * entity class and sends it to a per-type bind method. Filtering keeps every header and lets other
 * items through only by the category lanes or the select-all flag. A Realm instance opened at
 * construction serves connection lookups while attendees are bound, and unbindAdapter closes it,
 * so binding has to stop before that call.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search.adapter

import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.GlobalSearchItem
import com.zalviren.carbon.model.base.LaneFilterAdapterCallback
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Category
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.model.entity.FilterLane
import com.zalviren.carbon.model.entity.Header
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.ItemExchange
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.base.adapter.CommonItemViewHolder
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.HeaderViewHolder
import com.zalviren.carbon.view.home.pages.events.announcements.adapter.AnnouncementViewHolder
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.AttendeeViewHolder
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.adapter.CustomListItemViewHolder
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.adapter.LocationViewHolder
import com.zalviren.carbon.view.home.pages.events.followus.adapter.FollowUsViewHolder
import com.zalviren.carbon.view.home.pages.events.session.adapter.SessionViewHolder
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.adapter.BaseFilterRecyclerAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

import io.realm.Realm

import java.util.ArrayList

/**
 * Acts as both the filtering list adapter and the lane callback for the search screen. The lane
 * state held here decides which items survive filterCondition.
 */
@StabilityInferred(parameters = 0)
class GlobalSearchAdapter(private val timezone: String? = "",
                          private val itemClickListener: BaseRecyclerAdapter.ItemClickListener<GlobalSearchItem>?,
                          private val addClickListener: BaseRecyclerAdapter.ItemClickListener<GlobalSearchItem>?,
                          private val telemetry: CarbonTelemetryListener)
    : BaseFilterRecyclerAdapter<GlobalSearchItem, BaseRecyclerViewHolder>(), LaneFilterAdapterCallback<GlobalSearchItem, FilterLane> {

    /**
     * Search text that each bind method bolds inside names, titles and bodies. A change shows only
     * on rows bound after it is set.
     */
    var query: String? = null

    /**
     * The accessors are synchronized, so threads that read and write the count see one consistent
     * value.
     */
    @get:Synchronized
    @set:Synchronized
    var attendeeItemCount: Long = 0

    /**
     * Profile of the current user, read once in init. Attendee rows for this same user get no add
     * or status controls.
     */
    private val profile: Profile
    /**
     * Opened in init with the default configuration and queried in onBindAttendeeUser.
     * unbindAdapter closes it, so no attendee row may be bound after that.
     */
    private val realm: Realm
    /**
     * Owned by the adapter. setLaneList replaces its contents and never swaps the reference.
     */
    private val filterLaneList: ArrayList<FilterLane>
    /**
     * When true, checkLaneCondition accepts every item whatever the lanes are.
     */
    private var isSelectAllActive = false

    /**
     * Accepts an item only if select-all is on, or a selected Category lane has the item's
     * componentId. Example: lanes Category(7, selected) and Category(9, not selected); an item
     * with componentId 9 is rejected and one with 7 is accepted. An item with -1 never matches,
     * and an empty lane list rejects everything.
     */
    override fun checkLaneCondition(indexItem: GlobalSearchItem): Boolean {
        if (isSelectAllActive) {
            return true
        }
        if (ListUtils.isListNotEmpty(filterLaneList)) {
            val componentId = indexItem.componentId
            val totalSize = filterLaneList.size
            for (i in 0 until totalSize) {
                val track = filterLaneList[i]
                // Lanes that are not Category instances never count, even when selected.
                if (!track.isNotSelected) {
                    if (track is Category) {
                        if (indexItem.componentId != -1L && track.componentId == componentId) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * The filter text is ignored. Only item type and lane selection decide, and headers always
     * stay so sections keep their titles.
     */
    @Synchronized
    override fun filterCondition(indexItem: GlobalSearchItem, filterText: String): Boolean {
        if (indexItem.searchItemType == HEADER) {
            return true
        }

        return checkLaneCondition(indexItem)
    }

    /**
     * Binds only when the holder class matches the item's type. A mismatch, or the fallback
     * CommonItemViewHolder, leaves the row as created.
     */
    override fun onBindViewHolder(baseRecyclerViewHolder: BaseRecyclerViewHolder, position: Int) {
        val indexItem = itemList[position]
        val searchItemType = indexItem.searchItemType
        if (searchItemType == HEADER && baseRecyclerViewHolder is HeaderViewHolder) {
            onBindHeaderHolder(baseRecyclerViewHolder, indexItem)
        } else if (searchItemType == ITEM_SESSION && baseRecyclerViewHolder is SessionViewHolder) {
            onBindAgendaHolder(baseRecyclerViewHolder, indexItem)
        } else if (searchItemType == ITEM_ANNOUNCEMENT && baseRecyclerViewHolder is AnnouncementViewHolder) {
            onBindAnnouncementHolder(baseRecyclerViewHolder, indexItem)
        } else if (searchItemType == ITEM_ATTENDEE && baseRecyclerViewHolder is AttendeeViewHolder) {
            onBindAttendeeHolder(baseRecyclerViewHolder, indexItem)
        } else if (searchItemType == ITEM_CARBON_LIST_ITEM && baseRecyclerViewHolder is CustomListItemViewHolder) {
            onBindCustomListItemHolder(baseRecyclerViewHolder, indexItem)
        } else if (searchItemType == ITEM_FOLLOW_US && baseRecyclerViewHolder is FollowUsViewHolder) {
            onBindFollowUsHolder(baseRecyclerViewHolder, indexItem)
        } else if (searchItemType == ITEM_LOCATION && baseRecyclerViewHolder is LocationViewHolder) {
            onBindLocationHolder(baseRecyclerViewHolder, indexItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        return initViewHolder(parent, viewType)
    }

    /**
     * FollowUs holders own a composition created in initViewHolder. Disposing it on recycle
     * releases it before the holder is reused.
     */
    override fun onViewRecycled(holder: BaseRecyclerViewHolder) {
        if (holder is FollowUsViewHolder) {
            holder.disposeComposition()
        }
    }

    /**
     * Hides the per-row date and then lets the holder bind the session in the adapter's timezone.
     * The name is set last so the bolded query match replaces the plain name.
     */
    private fun onBindAgendaHolder(baseRecyclerViewHolder: BaseRecyclerViewHolder, indexItem: GlobalSearchItem) {
        val sessionViewHolder = baseRecyclerViewHolder as SessionViewHolder
        sessionViewHolder.setDateVisibility(false)
        val session = indexItem as Session
        sessionViewHolder.onBind(session, timezone)
        sessionViewHolder.textSessionName.text = TextUtilsFrame.makeSectionOfTextBold(session.name, query)
    }

    /**
     * Sends an announcement view to telemetry on every bind, so a row scrolled back into view is
     * tracked again.
     */
    private fun onBindAnnouncementHolder(baseRecyclerViewHolder: BaseRecyclerViewHolder, indexItem: GlobalSearchItem) {
        val viewHolder = baseRecyclerViewHolder as AnnouncementViewHolder
        val announcement = indexItem as Announcement
        telemetry.trackAnnouncementView(announcement)
        viewHolder.textTitle.text = TextUtilsFrame.makeSectionOfTextBold(announcement.title, query)
        // The HTML body is turned into plain text before the query is bolded, so the original
        // markup does not reach the view.
        viewHolder.textMessage.text = TextUtilsFrame.makeSectionOfTextBold(TextUtilsFrame.fromHtml(announcement.body).toString(), query)
        // Formats the post time in the adapter's timezone as weekday and 12-hour time, for example
        // "Monday, 3:05 PM".
        viewHolder.textDate.text = DateHelper.getDateAsString(announcement.postTime, "EEEE, h:mm aaa", timezone)
        // The listener and background are set again on each bind because a recycled holder may
        // have belonged to a row of the other clickability.
        val clickable: Boolean = EventHelper.getItemViewType(announcement) == 1
        if (clickable) {
            ListUtils.makeOnItemClickForList(viewHolder.itemView, viewHolder, itemClickListener, itemList)
            viewHolder.itemView.background = ResourceHelper.getDrawable(R.drawable.ripple_white)
        } else {
            viewHolder.itemView.setOnClickListener(null)
            viewHolder.itemView.setBackgroundColor(ResourceHelper.getColorIntById(R.color.white))
        }
        viewHolder.imageChevronEnd.visibility = if (clickable) View.VISIBLE else View.GONE
    }

    /**
     * Loads the avatar as a circle with a placeholder, bolds the query in name, title and company,
     * and shows the groups. The title and company views are shown or hidden by
     * setTextByVisibility.
     */
    private fun onBindAttendeeHolder(baseRecyclerViewHolder: BaseRecyclerViewHolder, indexItem: GlobalSearchItem) {
        val attendeeViewHolder = baseRecyclerViewHolder as AttendeeViewHolder
        val attendee = indexItem as Attendee
        val attendeeProfile = attendee.profile
        GlideProvider.loadUrl(attendeeViewHolder.imageAvatar.context,
                attendeeProfile.pictureUrl,
                attendeeViewHolder.imageAvatar,
                RequestOptions.circleCropTransform(),
                RequestOptions().placeholder(R.drawable.ic_placeholder_avatar))

        attendeeViewHolder.textFullName.text = TextUtilsFrame.makeSectionOfTextBold(attendeeProfile.fullName, query)
        TextUtilsFrame.setTextByVisibility(TextUtilsFrame.makeSectionOfTextBold(attendeeProfile.title, query), attendeeViewHolder.textTitle)
        TextUtilsFrame.setTextByVisibility(TextUtilsFrame.makeSectionOfTextBold(attendeeProfile.company, query), attendeeViewHolder.textCompany)
        attendeeViewHolder.swapGroups(attendee.groups)

        // Add and connection controls appear only for known attendees other than the current user.
        // Otherwise both the add button and the added date are hidden.
        if (!profile.belongsToSameUser(attendeeProfile) && !attendeeProfile.isUnknown) {
            onBindAttendeeUser(attendeeViewHolder, attendee, attendeeProfile)
        } else {
            attendeeViewHolder.textAddCheck.visibility = View.GONE
            attendeeViewHolder.textAddedDate.visibility = View.GONE
        }
    }

    /**
     * Friends show the connection date and meeting, note and bookmark markers. Non-friends show an
     * action button whose label and icon depend on the request state.
     */
    private fun onBindAttendeeUser(attendeeViewHolder: AttendeeViewHolder, attendee: Attendee, attendeeProfile: Profile) {
        val isFriend = attendee.isFriend
        if (isFriend) {
            attendeeViewHolder.textAddCheck.visibility = View.GONE
            // Looked up in the adapter's Realm. When no connection is found, none of the friend
            // views are changed on this bind.
            val connection: Connection? = ConnectionHelper.getConnectionByProfile(realm, attendeeProfile)
            if (connection != null) {
                // Relative time between now as the chat helper reports it and the connection time
                // in the adapter's timezone.
                attendeeViewHolder.textAddedDate.text = DateHelper.getRelativeDateString(DateHelper.getDate(ChatHelper.getNowForChat()), DateHelper.getDate(connection.connectedAt, timezone))
                attendeeViewHolder.textAddedDate.visibility = View.VISIBLE
                attendeeViewHolder.imageOneToOne.visibility = if (connection.hasMeeting()) View.VISIBLE else View.GONE
                attendeeViewHolder.imageNote.visibility = if (connection.hasNote()) View.VISIBLE else View.GONE
                attendeeViewHolder.imageFavorite.visibility = if (connection.isBookmarked) View.VISIBLE else View.GONE
                attendeeViewHolder.linearAttendeeFriend.visibility = View.VISIBLE
            }
        } else {
            attendeeViewHolder.linearAttendeeFriend.visibility = View.GONE

            val isActive = attendee.isActive
            val isPending = attendee.isPending
            // The sent background is used only for a pending request that the current user
            // started.
            attendeeViewHolder.textAddCheck.setBackgroundResource(if (attendee.isPending && attendee.isSourceMyself) R.drawable.bg_rounded_attendee_action_sent else R.drawable.bg_rounded_attendee_action)
            val resId: Int
            val drawableId: Int
            // Label choice: inactive gives contact; active and pending from myself gives sent;
            // active and pending from the other side gives add; active and not pending also gives
            // add.
            if (!isActive) {
                resId = R.string.contact
                drawableId = R.drawable.ic_play_dark_grey
            } else if (isPending) {
                resId = if (attendee.isSourceMyself) R.string.sent else R.string.add
                drawableId = if (attendee.isSourceMyself) R.drawable.ic_play_dark_grey else R.drawable.ic_add_dark_grey
            } else {
                resId = R.string.add
                drawableId = R.drawable.ic_add_dark_grey
            }
            attendeeViewHolder.textAddCheck.setText(resId)
            attendeeViewHolder.textAddCheck.setCompoundDrawablesWithIntrinsicBounds(ResourceHelper.getDrawable(drawableId), null, null, null)
            attendeeViewHolder.textAddCheck.visibility = View.VISIBLE
        }
    }

    /**
     * Loads the icon with its alt text and decorative flag, bolds the query in name and info, and
     * fills the category tags.
     */
    private fun onBindCustomListItemHolder(baseRecyclerViewHolder: BaseRecyclerViewHolder, indexItem: GlobalSearchItem) {
        val customListItemViewHolder = baseRecyclerViewHolder as CustomListItemViewHolder
        val item = indexItem as Item

        AccessibilityHelper.loadImageWithAltText(customListItemViewHolder.imageIcon.context, customListItemViewHolder.imageIcon,
            AccessibilityImageUrlHolder(item.pictureUrl, item.pictureAltText, item.pictureIsDecorative),
            RequestOptions.placeholderOf(R.drawable.ic_placeholder_event_small),
            GlideProvider.getRoundedCornerWithBorderRequestOption())

        customListItemViewHolder.textName.text = TextUtilsFrame.makeSectionOfTextBold(item.name, query)
        TextUtilsFrame.setTextByVisibility(TextUtilsFrame.makeSectionOfTextBold(item.info, query), customListItemViewHolder.textInfo)
        customListItemViewHolder.swapTags(item.categories)

        //display favorite and note image when necessary.
        customListItemViewHolder.imageFavorite.visibility = View.GONE
        // Both markers are reset first because holders are reused. Without the reset, a marker
        // from an earlier item would stay visible.
        customListItemViewHolder.imageNote.visibility = View.GONE
        val itemExchange: ItemExchange? = item.itemExchange
        if (itemExchange != null) {
            if (itemExchange.isBookmark) {
                customListItemViewHolder.imageFavorite.visibility = View.VISIBLE
            }
            // A note made only of whitespace does not show the note marker.
            if (TextUtilsFrame.isNotEmptyTrimmed(itemExchange.note)) {
                customListItemViewHolder.imageNote.visibility = View.VISIBLE
            }
        }
        // Clickability comes from ListItemHelper, and the click listener and background are set to
        // match on each bind.
        val clickable: Boolean = ListItemHelper.isItemClickable(item)
        if (clickable) {
            ListUtils.makeOnItemClickForList(customListItemViewHolder.itemView, customListItemViewHolder, itemClickListener, itemList)
            customListItemViewHolder.itemView.background = ResourceHelper.getDrawable(R.drawable.ripple_white)
        } else {
            customListItemViewHolder.itemView.setOnClickListener(null)
            customListItemViewHolder.itemView.setBackgroundColor(ResourceHelper.getColorIntById(R.color.white))
        }
        // This layout's chevron view is nullable, so it is changed only when present.
        if (customListItemViewHolder.imageChevronEnd != null) {
            customListItemViewHolder.imageChevronEnd?.visibility = if (clickable) View.VISIBLE else View.GONE
        }
    }

    /**
     * The icon drawable comes from the account's typeId, and updateContent hands both to the
     * holder's compose content.
     */
    private fun onBindFollowUsHolder(baseRecyclerViewHolder: BaseRecyclerViewHolder, indexItem: GlobalSearchItem) {
        val followUsViewHolder = baseRecyclerViewHolder as FollowUsViewHolder
        val account = indexItem as SocialAccount
        val accountDrawableId = AccountHelper.getDrawableResource(account.typeId)
        followUsViewHolder.updateContent(account, accountDrawableId)
    }

    /**
     * Header text is set as is, with no query bolding.
     */
    private fun onBindHeaderHolder(
        baseRecyclerViewHolder: BaseRecyclerViewHolder,
        indexItem: GlobalSearchItem
    ) {
        val header = indexItem as Header
        val headerViewHolder = baseRecyclerViewHolder as HeaderViewHolder
        headerViewHolder.textHeader.text = header.name
    }

    /**
     * A region is clickable only if it has at least one map or any links. The listener, background
     * and chevron are set on each bind to match.
     */
    private fun onBindLocationHolder(baseRecyclerViewHolder: BaseRecyclerViewHolder, indexItem: GlobalSearchItem) {
        val locationViewHolder = baseRecyclerViewHolder as LocationViewHolder
        val region = indexItem as Region

        locationViewHolder.textName.text = region.name
        val clickable = (ListUtils.isListNotEmpty(region.mapList)
                || region.hasLinks())

        if (clickable) {
            ListUtils.makeOnItemClickForList(locationViewHolder.itemView, locationViewHolder, itemClickListener, itemList)
            locationViewHolder.itemView.background = ResourceHelper.getDrawable(R.drawable.ripple_white)
        } else {
            locationViewHolder.itemView.setOnClickListener(null)
            locationViewHolder.itemView.setBackgroundColor(ResourceHelper
                .getColorIntById(R.color.white))
        }
        locationViewHolder.imageChevronEnd.visibility = if (clickable) View.VISIBLE else View.GONE
    }

    /**
     * Runs the base check first, then passes the filtered list to
     * ListItemHelper.checkFilteredSearchList.
     */
    override fun checkFilteredList(inputList: ArrayList<GlobalSearchItem>) {
        super.checkFilteredList(inputList)
        ListItemHelper.checkFilteredSearchList(inputList)
    }

    /**
     * Returns true unconditionally to the base filter adapter.
     */
    override fun filterOnListUpdate(): Boolean {
        return true
    }

    /**
     * Counts the current items that are not headers. Example: header, session, attendee, header,
     * item gives 3. An empty list gives 0.
     */
    val itemCountAsItemType: Int
        get() {
            var count = 0
            if (ListUtils.isListNotEmpty(itemList)) {
                val totalSize = itemList.size
                for (i in 0 until totalSize) {
                    if (itemList[i].searchItemType != HEADER) {
                        count++
                    }
                }
            }
            return count
        }

    /**
     * Item types and view types are the same numbers, so the constants at the end of the file
     * cover both.
     */
    override fun getItemViewType(position: Int): Int {
        return itemList[position].searchItemType
    }

    override fun getLaneList(): ArrayList<FilterLane> {
        return filterLaneList
    }

    /**
     * Sessions, attendees and social accounts get their click listeners once, here. Announcements,
     * custom items and locations get theirs at bind time, because their clickability depends on
     * the item.
     */
    override fun initViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        val viewHolder: BaseRecyclerViewHolder
        when (viewType) {
            HEADER -> {
                val headerView = inflateHolderView(parent, R.layout.item_header_search)
                viewHolder = HeaderViewHolder(headerView)
            }
            ITEM_SESSION -> {
                val sessionView = inflateHolderView(parent, R.layout.item_session)
                val sessionViewHolder = SessionViewHolder(sessionView)

                viewHolder = sessionViewHolder
                // Clicks on the row go to itemClickListener, while the session add button below
                // goes to addClickListener.
                ListUtils.makeOnItemClickForList(viewHolder.itemView, viewHolder, itemClickListener, itemList)
                ListUtils.makeOnItemClickForList(sessionViewHolder.imageSessionAdd, viewHolder, addClickListener, itemList)
            }
            ITEM_ANNOUNCEMENT -> {
                val announcementView = inflateHolderView(parent, R.layout.item_announcement)
                viewHolder = AnnouncementViewHolder(announcementView)
            }
            ITEM_ATTENDEE -> {
                val attendeeView = inflateHolderView(parent, R.layout.item_attendee)
                val attendeeViewHolder = AttendeeViewHolder(attendeeView)

                viewHolder = attendeeViewHolder
                ListUtils.makeOnItemClickForList(viewHolder.itemView, viewHolder, itemClickListener, itemList)
                // The attendee action button sends clicks to addClickListener, separate from the
                // row click.
                ListUtils.makeOnItemClickForList(attendeeViewHolder.textAddCheck, viewHolder, addClickListener, itemList)
            }
            ITEM_CARBON_LIST_ITEM -> {
                val customView = inflateHolderView(parent, R.layout.item_custom_list)
                viewHolder = CustomListItemViewHolder(customView)
            }
            ITEM_FOLLOW_US -> {
                val followUsView = inflateHolderView(parent, R.layout.item_social_account)
                val followUsViewHolder = FollowUsViewHolder(followUsView)
                viewHolder = followUsViewHolder
                // Creates the compose content that onViewRecycled later disposes.
                followUsViewHolder.initComposeContent()
                ListUtils.makeOnItemClickForList(followUsViewHolder.itemView, followUsViewHolder, itemClickListener, itemList)
            }
            ITEM_LOCATION -> {
                val locationView = inflateHolderView(parent, R.layout.item_location)
                viewHolder = LocationViewHolder(locationView)
            }
            else -> {
                val view = inflateHolderView(parent, R.layout.item_base)
                viewHolder = CommonItemViewHolder(view) // fallback for unknown view types
            }
        }

        return viewHolder
    }

    /**
     * Derived from the lane list, which is why setLaneAvailable does nothing.
     */
    override fun isLaneAvailable(): Boolean {
        return ListUtils.isListNotEmpty(filterLaneList)
    }

    /**
     * Always reports true, and setNoLaneActive does nothing, so this state cannot be changed.
     */
    override fun isNoLaneActive(): Boolean {
        return true
    }

    override fun isSelectAllActive(): Boolean {
        return isSelectAllActive
    }

    override fun setLaneAvailable(trackAvailable: Boolean) {}

    /**
     * Copies the input, so later changes to the caller's list do not affect filtering until this
     * is called again.
     */
    override fun setLaneList(inputFilterLaneList: ArrayList<FilterLane>) {
        filterLaneList.clear()
        filterLaneList.addAll(inputFilterLaneList)
    }

    override fun setNoLaneActive(noTrackActive: Boolean) {}

    override fun setSelectAllActive(selectAllActive: Boolean) {
        isSelectAllActive = selectAllActive
    }

    /**
     * Closes the Realm after the base unbind, which ends attendee connection lookups for this
     * adapter.
     */
    override fun unbindAdapter() {
        super.unbindAdapter()
        RealmInteractorImpl.closeRealmInstance(realm)
    }

    /**
     * Runs at construction. The profile is captured once, so a later change of current profile is
     * not seen by this adapter.
     */
    init {
        profile = SessionManager.getCurrentProfile()
        realm = Realm.getDefaultInstance()
        filterLaneList = ArrayList()
    }
}

/**
 * Private to this file. HEADER is -1 to stay apart from the item types 1 to 6, and any other value
 * falls to the base layout in initViewHolder.
 */
private const val HEADER = -1
private const val ITEM_SESSION = 1
private const val ITEM_ANNOUNCEMENT = 2
private const val ITEM_ATTENDEE = 3
private const val ITEM_CARBON_LIST_ITEM = 4
private const val ITEM_FOLLOW_US = 5
private const val ITEM_LOCATION = 6
