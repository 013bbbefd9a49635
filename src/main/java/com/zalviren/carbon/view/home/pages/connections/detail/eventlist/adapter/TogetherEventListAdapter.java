/*
 * Shows a list of events in the item_event_together layout on top of BaseEventListAdapter, and
 * keeps a separate list of the current user's joined events in step with Realm. The constructor
 * opens the default Realm, reads the latest RealmMyEvents results and fills the joined list. It
 * then registers a change listener that refills the list and posts a redraw on every change.
 * Images load through AccessibilityHelper with a placeholder and a rounded, center-cropped request
 * option. unbindAdapter is the only place that removes the listener and closes the Realm, so it
 * must be called when the adapter is done.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.eventlist.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.list.adapter.BaseEventListAdapter;
import com.zalviren.carbon.view.home.pages.events.search.adapter.TogetherEventListViewHolder;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.model.AccessibilityImageUrlHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class TogetherEventListAdapter extends BaseEventListAdapter<TogetherEventListViewHolder> {

    private final Realm realm;
    private final RealmResults<RealmMyEvents> realmMyEventsHolder;
    /**
     * Rebuilt from scratch by assignMyEventList on each Realm change; it is separate from the
     * events passed to the constructor.
     */
    private final java.util.ArrayList<Event> myJoinedEventList = new ArrayList<>();
    /**
     * Text of R.string.connection_groups formatted with the connection's first name, computed once
     * at construction.
     */
    private final String groupHolder;
    private final Profile connectionProfile;

    @Override
    protected TogetherEventListViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new TogetherEventListViewHolder(
                inflateHolderView(parent, initViewHolderLayoutId(viewType))
        );
    }

    public TogetherEventListAdapter(
            final Profile connectionProfile,
            java.util.ArrayList<Event> initEvents,
            BaseRecyclerAdapter.ItemClickListener<Event> eventItemClickListener) {
        super(initEvents, eventItemClickListener);
        this.connectionProfile = connectionProfile;
        // Reads the first name here, so connectionProfile must be non-null.
        groupHolder = ResourceHelper.getStringById(R.string.connection_groups, connectionProfile.getFirstName());
        // The adapter owns this Realm instance, and it stays open until unbindAdapter.
        realm = Realm.getDefaultInstance();
        realmMyEventsHolder = RealmInteractorImpl.getLastResult(realm, RealmMyEvents.class);
        // Fills the joined list up front, so it has content before any change notification
        // arrives.
        assignMyEventList(realmMyEventsHolder);
        realmMyEventsHolder.addChangeListener(new RealmChangeListener<RealmResults<RealmMyEvents>>() {
            @Override
            public void onChange(@NonNull RealmResults<RealmMyEvents> realmMyEvents) {
                Logger.d(TAG, "onChange() called with: realmMyEventsHolder = [" + realmMyEvents + "]");
                assignMyEventList(realmMyEvents);
            }
        });
    }

    /**
     * Clears first, so empty results or a null event list leave the joined list empty; otherwise
     * it copies the events of the last RealmMyEvents entry only. A redraw is posted in every case.
     * It is synchronized so that the constructor's rebuild and the listener's rebuilds of the
     * shared list do not interleave.
     */
    private synchronized void assignMyEventList(RealmResults<RealmMyEvents> myEventRealmResults) {
        myJoinedEventList.clear();
        if (ListUtils.isListNotEmpty(myEventRealmResults)) {
            RealmMyEvents realmMyEvents = myEventRealmResults.last();
            if (realmMyEvents != null) {
                List<Event> eventList = realmMyEvents.getEvents();
                if (eventList != null)
                    myJoinedEventList.addAll(new java.util.ArrayList<>(eventList));
            }
        }
        postNotifyDataSetChanged();
    }

    protected String initEventImageUrl(Event event) {
        return event.getPictureUrl();
    }

    @Override
    @DrawableRes
    protected int initEventPlaceholderDrawableRes() {
        return R.drawable.ic_placeholder_event_small;
    }

    @Override
    protected int initViewHolderLayoutId(int viewType) {
        return R.layout.item_event_together;
    }

    /**
     * Used to load url
     */
    @Override
    protected void loadUrl(ImageView imageView, AccessibilityImageUrlHolder imageUrlHolder) {
        AccessibilityHelper.loadImageWithAltText(
                imageView.getContext(),
                imageView,
                imageUrlHolder,
                RequestOptions.placeholderOf(this.initEventPlaceholderDrawableRes()),
                GlideProvider.getRoundedCornerCenterCropRequestOption()
        );
    }

    @Override
    public void unbindAdapter() {
        // Listeners are removed before the Realm is closed, and the base class unbinds last.
        RealmInteractorImpl.removeAllChangeListeners(realmMyEventsHolder);
        RealmInteractorImpl.closeRealmInstance(realm);
        super.unbindAdapter();
    }
}
