/*
 * Binds a filterable list of attendee items to two row types: type 1 is a header showing the
 * joined count, and type 2 is an attendee row built on AttendeeViewHolder. initViewHolder picks
 * the holder from the type that getItemViewType reads off each item, and onBindViewHolder fills
 * it. Rows for other people go on to onBindAttendeeHolder, which shows either connection details
 * from the adapter's own Realm instance or an action button. The protected init* methods supply
 * layout, texts, icons and backgrounds that subclasses can change. The realm is opened in the
 * constructor and closed in unbindAdapter.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.HeaderViewHolder;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.adapter.BaseFilterRecyclerAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("unused")
public class BaseAttendeeAdapter<AttendeeItemType extends AttendeeItem> extends BaseFilterRecyclerAdapter<AttendeeItemType, BaseRecyclerViewHolder> {
    /**
     * Timezone used to parse a connection's connectedAt value before the relative added date is
     * built.
     */
    private final String timezone;
    private final BaseRecyclerAdapter.ItemClickListener<AttendeeItemType> itemClickListener;
    private final BaseRecyclerAdapter.ItemClickListener<AttendeeItemType> addClickListener;
    /**
     * Opened in the constructor and held until unbindAdapter; friend rows query their connection
     * from it while binding.
     */
    private final Realm realm;

    public BaseAttendeeAdapter(String timezone, ArrayList<AttendeeItemType> items, BaseRecyclerAdapter.ItemClickListener<AttendeeItemType> itemClickListener, BaseRecyclerAdapter.ItemClickListener<AttendeeItemType> addClickListener) {
        super(items);

        this.timezone = timezone;
        this.itemClickListener = itemClickListener;
        this.addClickListener = addClickListener;

        realm = Realm.getDefaultInstance();
    }

    protected synchronized CharSequence getHeaderText() {
        // The number comes from getTotalParticipantCount, which by default is what ListItemHelper
        // counts over itemList; subclasses can override that method to change the header.
        return ResourceHelper.getStringById(R.string.joined_count, getTotalParticipantCount());
    }

    public int getItemCountAsItemType() {
    	return ListItemHelper.getItemCountAsItemType(itemList);
    }

    @Override
    public int getItemViewType(int position) { //Returns the listItemType, which for attendees is either an item or a list header
        return itemList.get(position).getListItemType();
    }

    protected synchronized long getTotalParticipantCount() {
        return getItemCountAsItemType();
    }

    @DrawableRes
    protected int initActionIconBackgroundResId(AttendeeItemType attendeeItem) {
        // The sent background is used only for a pending request the current user started. A
        // pending request from the other side, or no request at all, gets the plain background.
        return attendeeItem.isPending() && attendeeItem.isSourceMyself() ? R.drawable.bg_rounded_attendee_action_sent : R.drawable.bg_rounded_attendee_action;
    }

    @LayoutRes
    protected int initAttendeeHolderLayoutRes() {
        return R.layout.item_attendee;
    }

    @DrawableRes
    protected int initNoReqDrawableRes() {
        return R.drawable.ic_add_dark_grey;
    }

    @StringRes
    protected int initNoReqTextRes() {
        return R.string.add;
    }

    @DrawableRes
    protected int initPendingDrawableRes(AttendeeItemType attendeeItem) {
        return attendeeItem.isSourceMyself() ? R.drawable.ic_play_dark_grey : R.drawable.ic_add_dark_grey;
    }

    @StringRes
    protected int initPendingTextRes(AttendeeItemType attendeeItem) {
        return attendeeItem.isSourceMyself() ? R.string.sent : R.string.add;
    }

    @Override
    protected BaseRecyclerViewHolder initViewHolder(ViewGroup parent, int listItemType) {
        // Any type other than 2 gets a header holder. Click handlers are wired once per holder
        // here: itemClickListener on the whole row and addClickListener on the add/check text,
        // each with itemList passed to ListUtils.
        if (listItemType == 2) {
            AttendeeViewHolder attendeeHolder = new AttendeeViewHolder(inflateHolderView(parent, initAttendeeHolderLayoutRes()));

            ListUtils.makeOnItemClickForList(attendeeHolder.itemView, attendeeHolder, itemClickListener, itemList);
            ListUtils.makeOnItemClickForList(attendeeHolder.textAddCheck, attendeeHolder, addClickListener, itemList);

            return attendeeHolder;
        } else {
            return new HeaderViewHolder(inflateHolderView(parent, R.layout.item_header));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        Logger.dS(TAG, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");

        // The holder is cast using the same list item type that chose it in initViewHolder, so
        // both methods must agree that 1 means header and 2 means attendee.
        AttendeeItem attendeeItem = itemList.get(position);
        switch (attendeeItem.getListItemType()) {
            case 1: { // List Header
                TextView textHeader = ((HeaderViewHolder) holder).textHeader;
                textHeader.setText(getHeaderText());
                textHeader.setAllCaps(true);
                break;
            }
            case 2: { // Attendee
                AttendeeViewHolder attendeeHolder = (AttendeeViewHolder) holder;

                Profile profile = attendeeItem.getProfile();

                GlideProvider.loadUrl(attendeeHolder.imageAvatar.getContext(), profile.getPictureUrl(), attendeeHolder.imageAvatar, RequestOptions.circleCropTransform(), new RequestOptions().placeholder(R.drawable.ic_placeholder_avatar));

                attendeeHolder.textFullName.setText(profile.getFullName());

                TextUtilsFrame.setTextByVisibility(profile.getTitle(), attendeeHolder.textTitle);

                TextUtilsFrame.setTextByVisibility(profile.getCompany(), attendeeHolder.textCompany);

                attendeeHolder.swapGroups(attendeeItem.getGroups());


                // Rows for the current user or an unknown profile hide both the action button and
                // the friend block. Holders are recycled, so leaving these views untouched would
                // keep whatever a previous attendee's row showed; every branch below sets both
                // visibilities for the same reason.
                if (!(profile.isMyself() || profile.isUnknown())) {
                    onBindAttendeeHolder(attendeeHolder, (AttendeeItemType) attendeeItem, profile);
                } else {
                    attendeeHolder.textAddCheck.setVisibility(View.GONE);
                    attendeeHolder.linearAttendeeFriend.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    protected void onBindAttendeeHolder(@NonNull AttendeeViewHolder attendeeHolder, AttendeeItemType attendeeItem, Profile profile) {
        if (attendeeItem.isFriend()) {
            attendeeHolder.textAddCheck.setVisibility(View.GONE);

            Connection connection = ConnectionHelper.getConnectionByProfile(realm, profile);
            if (connection != null) {
                // The added date is the relative time between the chat clock's current time and
                // connectedAt read in the adapter's timezone. The meeting, note and favourite
                // icons each follow one flag of the connection.
                Date dateChat = DateHelper.getDate(ChatHelper.getNowForChat());
                Date connectionDate = DateHelper.getDate(connection.getConnectedAt(), timezone);
                String relativeDateString = DateHelper.getRelativeDateString(dateChat, connectionDate);
                attendeeHolder.textAddedDate.setText(relativeDateString);

                attendeeHolder.imageOneToOne.setVisibility(connection.hasMeeting() ? View.VISIBLE : View.GONE);
                attendeeHolder.imageNote.setVisibility(connection.hasNote() ? View.VISIBLE : View.GONE);
                attendeeHolder.imageFavorite.setVisibility(connection.isBookmarked() ? View.VISIBLE : View.GONE);

                attendeeHolder.linearAttendeeFriend.setVisibility(View.VISIBLE);
            } else {
                attendeeHolder.linearAttendeeFriend.setVisibility(View.GONE);
            }
        } else {
            attendeeHolder.linearAttendeeFriend.setVisibility(View.GONE);

            attendeeHolder.textAddCheck.setBackgroundResource(initActionIconBackgroundResId(attendeeItem));

            @StringRes
            int checkTextRes;
            @DrawableRes
            int checkDrawableRes;

            // The button state is chosen in order. An inactive attendee always gets contact with
            // the play icon, even with a pending request; an active pending one uses the pending
            // hooks; anything else uses the no-request hooks. For example, an active attendee with
            // a pending request the current user sent shows sent with the play icon on the sent
            // background.
            if (!attendeeItem.isActive()) {
                checkTextRes = R.string.contact;
                checkDrawableRes = R.drawable.ic_play_dark_grey;
            } else if (attendeeItem.isPending()) {
                checkTextRes = initPendingTextRes(attendeeItem);
                checkDrawableRes = initPendingDrawableRes(attendeeItem);
            } else {
                checkTextRes = initNoReqTextRes();
                checkDrawableRes = initNoReqDrawableRes();
            }

            attendeeHolder.textAddCheck.setText(checkTextRes);
            attendeeHolder.textAddCheck.setCompoundDrawablesWithIntrinsicBounds(ResourceHelper.getDrawable(checkDrawableRes), null, null, null);

            attendeeHolder.textAddCheck.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void unbindAdapter() {
        super.unbindAdapter();

        // Closed after the base unbind; no row should be bound after this, because binding friend
        // rows queries this realm.
        RealmInteractorImpl.closeRealmInstance(realm);
    }
}
