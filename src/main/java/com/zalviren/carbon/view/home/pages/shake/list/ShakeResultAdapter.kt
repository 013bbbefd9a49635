/*
 * Binds a mixed list of shake results: items with itemType 1 become section headers and all other
 * types become attendee rows. Each row shows avatar, name, title and company. It then reads the
 * user's Realm connection to show either friend details (connection date, meeting, note and
 * bookmark icons) or an Add/Sent button. At construction the adapter opens its own Realm instance
 * and keeps a copy of the latest joined-events record in sync through a change listener.
 * unbindAdapter removes that listener and closes the Realm.
 */
package com.zalviren.carbon.view.home.pages.shake.list

import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.ShakerResultItem
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Header
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.ShakerUser
import com.zalviren.carbon.model.realm.RealmMyEvents
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.HeaderViewHolder
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.AttendeeViewHolder
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

import io.realm.Realm
import io.realm.RealmResults

/**
 * itemClickListener handles taps on the whole row; addClickListener handles taps on the Add/Sent
 * button.
 */
@StabilityInferred(parameters = 0)
class ShakeResultAdapter(shakerResultItemList: ArrayList<ShakerResultItem>, private val itemClickListener: BaseRecyclerAdapter.ItemClickListener<ShakerResultItem>, private val addClickListener: BaseRecyclerAdapter.ItemClickListener<ShakerResultItem>) : BaseRecyclerAdapter<ShakerResultItem, BaseRecyclerViewHolder>(shakerResultItemList) {

    // Realm instance
    private val realm: Realm
    /**
     * Refilled from the last RealmMyEvents record at construction and on every Realm change
     * notification.
     */
    private val myJoinedEventList: ArrayList<Event> = ArrayList()

    // MyEvents Listener
    private val realmMyEventsHolder: RealmResults<RealmMyEvents>


    init {
        // Opened here and closed in unbindAdapter, so each adapter owns exactly one Realm instance
        // for its lifetime.
        this.realm = Realm.getDefaultInstance()

        // start listening realmMyEventsHolder
        realmMyEventsHolder = RealmInteractorImpl.getLastResult(realm, RealmMyEvents::class.java)

        // The initial fill runs before the listener is attached, so the list holds data without
        // waiting for a change.
        assignMyEventList(realmMyEventsHolder)

        realmMyEventsHolder.addChangeListener { realmEvents ->
            Logger.d(TAG, "onChange() called with: realmMyEventsHolder = [$realmEvents]")
            assignMyEventList(realmEvents)
        }
    }

    @Synchronized
    private fun assignMyEventList(myEventsHolder: RealmResults<RealmMyEvents>?) {
        // Cleared first so stale events do not survive when the results are empty or the last
        // record has no events.
        myJoinedEventList.clear()
        if (ListUtils.isListNotEmpty(myEventsHolder)) {
            // Only the newest record counts. With three stored records, only the third record's
            // events are copied.
            val realmMyEvents = myEventsHolder!!.last()
            if (null != realmMyEvents) {
                val myEventList = realmMyEvents.events
                if (null != myEventList) {
                    myJoinedEventList.addAll(ArrayList(myEventList))
                }
            }
        }
        // Every refresh redraws the whole list.
        postNotifyDataSetChanged()
    }

    override fun onBindViewHolder(baseRecyclerViewHolder: BaseRecyclerViewHolder, position: Int) {
        val iShakerResultItem = itemList[position]
        if (null != iShakerResultItem) {
            // Type 1 is a header. Any other type is cast to ShakerUser, which must match the
            // holder choice made in initViewHolder.
            when (iShakerResultItem.itemType) {
                // header item
                1 -> {
                    val header = iShakerResultItem as Header?
                    val textHeader = (baseRecyclerViewHolder as HeaderViewHolder).textHeader
                    textHeader.text = header!!.name
                    textHeader.isAllCaps = true
                }
                else -> onBindUser(iShakerResultItem as ShakerUser?, baseRecyclerViewHolder as AttendeeViewHolder)
            }
        }
    }

    /**
     * Binds attendee to UI
     */
    private fun onBindUser(shakerUser: ShakerUser?, attendeeViewHolder: AttendeeViewHolder) {
        // Avatar
        GlideProvider.loadUrl(attendeeViewHolder.imageAvatar.context, shakerUser!!.pictureUrl, attendeeViewHolder.imageAvatar, RequestOptions.circleCropTransform(), RequestOptions().placeholder(R.drawable.ic_placeholder_avatar))

        // Name
        attendeeViewHolder.textFullName.text = shakerUser.fullName

        // Title
        TextUtilsFrame.setTextByVisibility(shakerUser.title, attendeeViewHolder.textTitle)

        // Company
        TextUtilsFrame.setTextByVisibility(shakerUser.company, attendeeViewHolder.textCompany)

        val shakerProfile = Profile.fromShakerUser(shakerUser)
        // Unknown profiles get neither the add button nor the friend section.
        if (shakerProfile.isUnknown) {
            attendeeViewHolder.textAddCheck.visibility = View.GONE
            attendeeViewHolder.linearAttendeeFriend.visibility = View.GONE

        } else {
            // The connection is looked up in this adapter's Realm by the shaken user's id and may
            // be null.
            val stepRealmConnection = ConnectionHelper.getConnectionByUserId(realm, shakerUser.id)

            if (null != stepRealmConnection && stepRealmConnection.isFriend) {
                attendeeViewHolder.textAddCheck.visibility = View.GONE

                // Added Friend Date
                attendeeViewHolder.textAddedDate.text = DateHelper.getRelativeDateString(DateHelper.getDate(ChatHelper.getNowForChat()), DateHelper.getDate(stepRealmConnection.connectedAt))

                // Show Meeting Icon
                attendeeViewHolder.imageOneToOne.visibility = if (stepRealmConnection.hasMeeting()) View.VISIBLE else View.GONE

                // Show Notes Icon
                attendeeViewHolder.imageNote.visibility = if (stepRealmConnection.hasNote()) View.VISIBLE else View.GONE

                // Show Favorite Icon
                attendeeViewHolder.imageFavorite.visibility = if (stepRealmConnection.isBookmarked()) View.VISIBLE else View.GONE

                attendeeViewHolder.linearAttendeeFriend.visibility = View.VISIBLE
            } else {
                attendeeViewHolder.linearAttendeeFriend.visibility = View.GONE
                // A request counts as pending only when a connection record exists and is marked
                // pending.
                setupTextAddCheck(attendeeViewHolder, null != stepRealmConnection && stepRealmConnection.isPending, stepRealmConnection)
            }
        }
    }

    /**
     * Shows Add/Sent status
     *
     * @param attendeeViewHolder        attendee item view holder
     * @param isPending                 true, if request is pending
     * @param stepConnection connection with the user
     */
    private fun setupTextAddCheck(attendeeViewHolder: AttendeeViewHolder, isPending: Boolean, stepConnection: Connection?) {
        // Sent styling requires a pending request that this user started. A pending request from
        // the other side, or no connection at all, shows the Add style.
        attendeeViewHolder.textAddCheck.setBackgroundResource(if (isPending && null != stepConnection && stepConnection.isSourceMyself) R.drawable.bg_rounded_attendee_action_sent else R.drawable.bg_rounded_attendee_action)
        val textResId: Int
        val drawableResId: Int
        if (isPending && null != stepConnection && stepConnection.isSourceMyself) {
            textResId = R.string.sent
            drawableResId = R.drawable.ic_play_dark_grey
        } else {
            textResId = R.string.add
            drawableResId = R.drawable.ic_add_dark_grey
        }
        attendeeViewHolder.textAddCheck.setText(textResId)
        // The icon is placed at the start edge with its intrinsic size.
        attendeeViewHolder.textAddCheck.setCompoundDrawablesWithIntrinsicBounds(ResourceHelper.getDrawable(drawableResId), null, null, null)
        attendeeViewHolder.textAddCheck.visibility = View.VISIBLE
    }

    override fun getItemViewType(position: Int): Int {
        return itemList[position].itemType
    }

    override fun initViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        // header item
        if (viewType == 1) {
            val headerView = inflateHolderView(parent, R.layout.item_header)
            return HeaderViewHolder(headerView)
        } else {
            val unknownView = inflateHolderView(parent, R.layout.item_attendee)
            val attendeeViewHolder = AttendeeViewHolder(unknownView)
            // Click wiring happens once per created holder rather than on every bind; the button
            // and the whole row get separate listeners.
            ListUtils.makeOnItemClickForList(attendeeViewHolder.textAddCheck, attendeeViewHolder, addClickListener, itemList)
            ListUtils.makeOnItemClickForList(attendeeViewHolder.itemView, attendeeViewHolder, itemClickListener, itemList)
            return attendeeViewHolder
        }
    }

    override fun unbindAdapter() {
        // stop listening changes and close realm instance
        RealmInteractorImpl.removeAllChangeListeners(realmMyEventsHolder)
        // The listener is removed before the Realm is closed, then the base adapter unbinds.
        RealmInteractorImpl.closeRealmInstance(realm)
        super.unbindAdapter()
    }
}
