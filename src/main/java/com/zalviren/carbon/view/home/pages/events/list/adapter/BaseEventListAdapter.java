/*
 * Binds each Event to an EventListViewHolder. It loads the cover image with alt text and a
 * placeholder, sets the name, and picks a location label and an optional date range. Subclasses
 * create the view holders and can override the layout, the placeholder drawable and the image
 * loading. onBindViewHolder reads the event's location only once and uses its community and
 * virtual status to decide both the label and whether a date is shown.
 */
package com.zalviren.carbon.view.home.pages.events.list.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventApp;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.model.AccessibilityImageUrlHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.NumberUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.ArrayList;

public abstract class BaseEventListAdapter<EventListViewHolderT extends EventListViewHolder>
        extends BaseRecyclerAdapter<Event, EventListViewHolderT> {

    /**
     * Chains to the listener constructor with a null listener, which in turn supplies a new empty
     * ArrayList.
     */
    public BaseEventListAdapter() {
        this(null);
    }

    public BaseEventListAdapter(BaseRecyclerAdapter.ItemClickListener<Event> itemClickListener) {
        this(new ArrayList<Event>(), itemClickListener);
    }

    public BaseEventListAdapter(ArrayList<Event> itemList, BaseRecyclerAdapter.ItemClickListener<Event> itemClickListener) {
        super(itemList, itemClickListener);
    }

    protected int initViewHolderLayoutId(int viewType) {
        return R.layout.item_event;
    }

    @DrawableRes
    protected int initEventPlaceholderDrawableRes() {
        return R.drawable.ic_placeholder_event;
    }

    @Override
    public void onBindViewHolder(@NonNull EventListViewHolderT holder, int position) {
        Logger.dS(TAG, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");
        Event eventItem = itemList.get(position);

        // Image Url
        AccessibilityImageUrlHolder imageUrlHolder = initEventImageUrlHolder(eventItem);
        loadUrl(holder.imageEvent, imageUrlHolder);

        // Name
        holder.textName.setText(eventItem.getName());

        // Both views are reset to GONE on every bind because holders are recycled. Without this,
        // text left visible by a previous event would show for one with no location or dates.
        holder.textLocation.setVisibility(View.GONE);
        holder.textDate.setVisibility(View.GONE);

        // Get location and time information
        EventLocation eventLocation = eventItem.getEventLocation();
        // With no location, both the location and the date stay hidden.
        if (eventLocation != null) {
            // Location
            String location = eventLocation.getName();
            boolean isCommunityEvent = EventHelper.isEventCommunity(eventItem);

            // Community is checked before virtual, so an event that is both shows the community
            // label.
            if (isCommunityEvent) {
                holder.textLocation.setVisibility(View.VISIBLE);
                holder.textLocation.setText(ResourceHelper.getStringById(R.string.community));
            } else if (EventHelper.isEventVirtual(eventItem)) {
                holder.textLocation.setVisibility(View.VISIBLE);
                holder.textLocation.setText(ResourceHelper.getStringById(R.string.virtual));
            } else {
                holder.textLocation.setText(location);
                // An empty physical location name becomes INVISIBLE rather than GONE, keeping its
                // space in the row.
                holder.textLocation.setVisibility(TextUtilsFrame.isNotEmpty(location) ? View.VISIBLE : View.INVISIBLE);
            }

            // Date & Time
            if (isCommunityEvent) {
                holder.textDate.setVisibility(View.GONE);
            } else {
                Long startTime = eventLocation.getStartTime();
                Long endTime = eventLocation.getEndTime();

                // Both times must pass NumberUtils.isValid. Otherwise the date stays GONE from the
                // reset above. The range is formatted in the location's own timezone.
                if (NumberUtils.isValid(startTime) && NumberUtils.isValid(endTime)) {
                    String dateRange = DateHelper.getDateRangeAsString(startTime, endTime, eventLocation.getTimezone());
                    holder.textDate.setText(dateRange);
                    holder.textDate.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //region Extra Image Loading Methods

    protected void loadUrl(ImageView view, AccessibilityImageUrlHolder imageUrlHolder) {
        // The placeholder comes from initEventPlaceholderDrawableRes, so a subclass can change it
        // without overriding this method.
        AccessibilityHelper.loadImageWithAltText(
            view.getContext(),
            view,
            imageUrlHolder,
            RequestOptions.placeholderOf(initEventPlaceholderDrawableRes())
        );
    }

    protected String initDateFormat() {
        return "EEE, MMM d, yyyy, h:mm aaa";
    }

    //endregion

    //region New Image Logic

    protected AccessibilityImageUrlHolder initEventImageUrlHolder(Event event) {
        // With no EventApp, the URL, alt text and decorative flag are all null.
        EventApp eventApp = event.getEventApp();

        return new AccessibilityImageUrlHolder(
            eventApp != null ? eventApp.getCoverUrl() : null,
            eventApp != null ? eventApp.getCoverAltText() : null,
            eventApp != null ? eventApp.getCoverIsDecorative() : null
        );
    }

    protected RequestOptions[] addExtraRequestOptions() {
        return new RequestOptions[] { };
    }

    //endregion
}
