/*
 * Binds what's up cards to their view holders, choosing a layout by whatsUpType and filling it by
 * the item's class. getItemViewType returns whatsUpType, and initViewHolder inflates the matching
 * card layout. onBindViewHolder then casts the holder to the type that layout produced. Card times
 * use the timezone given at construction.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup.adapter

import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.WelcomeItem
import com.zalviren.carbon.model.base.WhatsUpItem
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder.FriendSuggestionViewHolder
import com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder.RandomSponsorViewHolder
import com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder.RecentAnnouncementViewHolder
import com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder.ReferViewHolder
import com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder.UpcomingSessionViewHolder
import com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder.WelcomeViewHolder
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

/**
 * The what's up cards. Each card's kind is its whatsUpType: 1 session, 2 attendee, 3
 * announcement, 4 item, 5 refer, 6 welcome. A tap on a card goes to the item click listener; the
 * friend suggestion's call to action goes to actionClickListener.
 */
class WhatsUpAdapter(
    private val timezone: String,
    itemClickListener: BaseRecyclerAdapter.ItemClickListener<WhatsUpItem>,
    private val actionClickListener: BaseRecyclerAdapter.ItemClickListener<WhatsUpItem>
) : BaseRecyclerAdapter<WhatsUpItem, BaseRecyclerViewHolder>(itemClickListener) {

    /**
     * The view type is the item's own whatsUpType, so the mapping in the class comment must agree
     * with the cases in initViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return itemList[position].whatsUpType
    }

    /**
     * Any type other than 1 to 5 falls to the welcome card, so 6 and any unknown value get the
     * same layout.
     */
    override fun initViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        return when (viewType) {
            1 -> UpcomingSessionViewHolder(inflateHolderView(parent, R.layout.item_session_card))
            // The call-to-action click is wired once, when the holder is created, rather than on
            // every bind. It reports to actionClickListener, not to the card listener.
            2 -> FriendSuggestionViewHolder(inflateHolderView(parent, R.layout.item_friend_suggestion_card)).also { holder ->
                ListUtils.makeOnItemClickForList(holder.textAction, holder, actionClickListener, itemList)
            }
            3 -> RecentAnnouncementViewHolder(inflateHolderView(parent, R.layout.item_announcement_card))
            4 -> RandomSponsorViewHolder(inflateHolderView(parent, R.layout.item_sponsor_card))
            5 -> ReferViewHolder(inflateHolderView(parent, R.layout.item_refer_card))
            else -> WelcomeViewHolder(inflateHolderView(parent, R.layout.item_welcome_card))
        }
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        Logger.dS(TAG, "onBindViewHolder() called with: holder = [$holder], position = [$position]")

        // Each cast expects the item's class to agree with its whatsUpType: Session with 1,
        // Attendee with 2, Announcement with 3, Item with 4, and WelcomeItem with 6 or any
        // unlisted type. An item whose class and type disagree makes the cast throw a
        // ClassCastException.
        when (val whatsUpItem = itemList[position]) {
            is Session -> (holder as UpcomingSessionViewHolder).apply {
                textTitle.text = whatsUpItem.name
                // Start and end are formatted in the adapter's timezone, not the device's, and
                // placed into the hour string as start, then end.
                val startTime = DateHelper.getDateAsString(whatsUpItem.startTime.toLong(), "h:mm aaa", timezone)
                val endTime = DateHelper.getDateAsString(whatsUpItem.endTime.toLong(), "h:mm aaa", timezone)
                textHour.text = ResourceHelper.getStringById(R.string.event_session_card_hour, startTime, endTime)
            }
            is Attendee -> (holder as FriendSuggestionViewHolder).apply {
                val profile = whatsUpItem.profile
                // The avatar is cropped to a circle, with the avatar placeholder shown while it
                // loads.
                GlideProvider.loadUrl(imageFriendSuggestion.context, profile.pictureUrl, imageFriendSuggestion,
                    RequestOptions.circleCropTransform(), RequestOptions().placeholder(R.drawable.ic_placeholder_avatar))
                textName.text = profile.fullName
                TextUtilsFrame.setTextByVisibility(profile.title, textTitle)
                TextUtilsFrame.setTextByVisibility(profile.company, textCompany)
                // Holders are recycled, so the groups are swapped on every bind.
                swapGroups(ArrayList(whatsUpItem.groups))
                // A pending request can not be sent again.
                textAction.visibility = if (whatsUpItem.isPending) View.GONE else View.VISIBLE
            }
            is Announcement -> (holder as RecentAnnouncementViewHolder).apply {
                textTitle.text = whatsUpItem.title
                // The body is HTML and is shown as styled text rather than raw markup.
                textMessage.text = TextUtilsFrame.fromHtml(whatsUpItem.body)
            }
            is Item -> (holder as RandomSponsorViewHolder).apply {
                // The sponsor image carries its alt text and decorative flag, so accessibility
                // handling follows the item's own settings.
                AccessibilityHelper.loadImageWithAltText(imageSponsor.context, imageSponsor,
                    AccessibilityImageUrlHolder(whatsUpItem.pictureUrl, whatsUpItem.pictureAltText, whatsUpItem.pictureIsDecorative),
                    RequestOptions.placeholderOf(R.drawable.ic_placeholder_event_small))
                textHeader.text = whatsUpItem.name
                textInfo.text = whatsUpItem.info
            }
            is WelcomeItem -> (holder as WelcomeViewHolder).apply {
                // A null eventName leaves the header as it was, which on a recycled holder is the
                // text from its last bind.
                whatsUpItem.eventName?.let { textHeader.text = it }
            }
            // The refer card only shows its layout's own text.
        }
    }
}
