/*
 * Shows the meetings between a source id and a target id as a list, and opens a detail screen for
 * a meeting when it is tapped. The Builder copies the ids, an optional timezone and an optional
 * subcomponent onto a new fragment. During initDagger the subcomponent injects the presenter, and
 * onViewCreated asks that presenter to load meetings for the two ids. The adapter and every detail
 * screen opened from it share one timezone, read when the adapter is created. When no timezone was
 * given, that value is DateHelper's current timezone id. The cached subcomponent is used both for
 * injection and for each detail fragment this list opens.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.databinding.FragmentMeetingListBinding;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.adapter.MeetingAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

public class MeetingListFragment
        extends BaseListFragment<
                FragmentMeetingListBinding,
                Meeting,
                RecyclerView,
                MeetingAdapter,
                MeetingListView,
                MeetingListPresenter>
        implements MeetingListView {

    /**
     * Filled during initDagger. initPresenter returns this field, so it returns null if it is
     * called before injection.
     */
    @Inject
    protected MeetingListPresenter presenter;
    /**
     * Set by the Builder, or created on first use in getConnectionDetailSubComponent. After that,
     * the same instance serves injection and each detail fragment.
     */
    private ConnectionDetailSubComponent connectionDetailSubComponent;
    private long sourceId;
    private long targetId;
    /**
     * A null or empty value makes getTimezone fall back to the current timezone id.
     */
    private String timezone;

    @Override
    protected MeetingListView initBaseView() {
        return this;
    }

    @NonNull
    @Override
    public FragmentMeetingListBinding inflateBindingView(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean attachToParent) {
        return FragmentMeetingListBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    protected MeetingListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected MeetingAdapter initRecyclerAdapter() {
        // Read once here, so the adapter rows and every detail fragment opened by a click use this
        // captured value, not a later reading of getTimezone.
        final String internalTimezone = getTimezone();

        return new MeetingAdapter(
            new BaseRecyclerAdapter.ItemClickListener<Meeting>() {
                @Override
                public void onItemClicked(Meeting item) {
                    Logger.d(TAG, "onItemClicked() called with: item = [" + item + "]");
                    // The detail fragment receives only the clicked meeting's id, the shared
                    // subcomponent and the captured timezone. It loads the meeting itself, in the
                    // parent container.
                    addFragmentToParent(parentBaseContainerId,
                                        new MeetingDetailFragment.Builder()
                                                .connectionDetailSubComponent(getConnectionDetailSubComponent())
                                                .meetingId(item.getId())
                                                .timezone(internalTimezone)
                                                .build());
                }
            },
            internalTimezone
        );
    }

    /**
     * If the Builder passed null, a subcomponent is built from a fresh connections subcomponent on
     * the first call. It is then kept in the field, so later calls return the same instance.
     */
    private ConnectionDetailSubComponent getConnectionDetailSubComponent() {
        if (connectionDetailSubComponent == null) {
            connectionDetailSubComponent = getConnectionsSubComponent().createConnectionDetailSubComponent(new ConnectionDetailModule());
        }
        return connectionDetailSubComponent;
    }

    /**
     * Builds a new connections subcomponent from the home controller component on each call. Its
     * only caller is the null branch above, so in practice it runs at most once per fragment.
     */
    private ConnectionsSubComponent getConnectionsSubComponent() {
        return HomeActivity.getHomeControllerComponent().createConnectionsSubComponent(new ConnectionsModule());
    }

    @Override
    public String getTimezone() {
        // For example, a null timezone returns DateHelper's current zone id, while a value set
        // through the Builder is returned unchanged.
        return TextUtilsFrame.isNotEmpty(timezone) ? timezone : DateHelper.getCurrentTimezoneId();
    }

    @Override
    protected void initDagger() {
        // Base setup runs first. The detail subcomponent then fills the presenter field, which
        // initPresenter relies on.
        super.initDagger();
        getConnectionDetailSubComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return viewBinding.multiStateFrameLayoutMeetingList;
    }

    @Override
    protected RecyclerView initRecyclerView() {
        return viewBinding.recyclerMeetingList;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinding.layoutTitle.textTitle.setText(R.string.meetings);
        // Uses the ids copied in by the Builder. If the Builder never set them, both are 0, the
        // default for a long.
        presenter.executeMeetingList(sourceId, targetId);
    }

    protected void setConnectionDetailSubComponent(ConnectionDetailSubComponent connectionDetailSubComponent) {
        this.connectionDetailSubComponent = connectionDetailSubComponent;
    }

    protected void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    protected void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, MeetingListFragment> {
        private ConnectionDetailSubComponent connectionDetailSubComponent;
        private long sourceId;
        private long targetId;
        private String timezone;

        @Override
        public MeetingListFragment build() {
            // super.build creates an instance of the class returned by initClass. The values below
            // are written onto that instance before it is handed back.
            MeetingListFragment fragment = super.build();
            fragment.setConnectionDetailSubComponent(connectionDetailSubComponent);
            fragment.setSourceId(sourceId);
            fragment.setTargetId(targetId);
            // timezone has no setter, so the outer class's private field is written directly,
            // which a nested class may do.
            fragment.timezone = timezone;
            return fragment;
        }

        public Builder connectionDetailSubComponent(ConnectionDetailSubComponent connectionDetailSubComponent) {
            this.connectionDetailSubComponent = connectionDetailSubComponent;
            return this;
        }

        @Override
        protected Class<MeetingListFragment> initClass() {
            return MeetingListFragment.class;
        }

        public Builder sourceId(long sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public Builder targetId(long targetId) {
            this.targetId = targetId;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }
    }
}
