/*
 * Shows, as a vertical list, the events the current user shares with one connection profile, with
 * a community title when isCommunity is set. The Builder collects the profile, event list,
 * subcomponent and community flag, and build() copies them into the fragment through protected
 * setters after the superclass creates it. Injection goes through a connection-detail subcomponent
 * created lazily from HomeActivity's controller component. A null profile makes the adapter null
 * and makes the fragment remove itself during view creation. Tapping an item may first ask to
 * leave the event the user is inside; it then records the leave and asks the presenter to open the
 * tapped event.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.eventlist;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.databinding.FragmentEventListTogetherBinding;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.adapter.TogetherEventListAdapter;
import com.zalviren.carbon.view.home.pages.events.list.EventListFragment;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TogetherEventListFragment
        extends EventListFragment<FragmentEventListTogetherBinding, TogetherEventListAdapter, TogetherEventListView, TogetherEventListPresenter> implements TogetherEventListView {

    @Inject
    protected TogetherEventListPresenter presenter;

    @Inject
    protected CarbonTelemetryListener telemetry;

    private ConnectionDetailSubComponent connectionDetailSubComponent;
    /**
     * Starts empty so the adapter has a list even if the Builder supplies none; the setter
     * replaces the reference rather than copying it.
     */
    private ArrayList<Event> togetherEventList = new ArrayList<>();
    private Profile connectionProfile;
    /**
     * Chooses the title string in postCreateView, and is the one field this class adds to the
     * saved variables in willSaveVariables.
     */
    private boolean isCommunity;

    @Override
    protected TogetherEventListView initBaseView() {
        return this;
    }

    @NonNull
    @Override
    public FragmentEventListTogetherBinding inflateBindingView(@NonNull LayoutInflater inflater,
                                                               @NonNull ViewGroup viewGroup, boolean attach) {
        return FragmentEventListTogetherBinding.inflate(inflater, viewGroup, attach);
    }

    @Override
    protected TogetherEventListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected TogetherEventListAdapter initRecyclerAdapter() {
        // Returns null rather than building an adapter around a missing profile; postCreateView
        // applies the same check and removes the fragment.
        if (!isConnectionUserValid()) {
            return null;
        }

        return new TogetherEventListAdapter(connectionProfile, togetherEventList,
                new BaseRecyclerAdapter.ItemClickListener<Event>() {

                    @Override
                    public void onItemClicked(Event item) {
                        Logger.d(TAG, "onItemClicked() called with: item = [" + item + "]");
                        Event insideEvent = EventHelper.getInsideEvent();

                        // open directly unless leaving another event needs confirmation first
                        if (insideEvent == null ||
                                insideEvent.getId() == item.getId() ||
                                !EventHelper.showExitEventDialog(dialogManager, insideEvent,
                                        (DialogInterface dialog, int which) -> goToEvent(item),
                                        (DialogInterface dialog, int which) -> Logger.d(TAG, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]"))) {
                            // Reached when no event is open, when the tapped event is the open
                            // one, or when showExitEventDialog returns false. When it returns
                            // true, the dialog's first callback calls goToEvent and the second
                            // only logs.
                            goToEvent(item);
                        }
                    }
                });
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Injects presenter and telemetry after the base injection; a subcomponent passed in
        // through the Builder is reused, otherwise one is created here.
        getConnectionDetailSubComponent().inject(this);
    }

    @Override
    protected RecyclerView.ItemDecoration initItemDecoration() {
        // The divider orientation matches the layout manager's, since both come from
        // initLayoutManagerOrientation, which returns VERTICAL.
        return new DividerItemDecoration(getBaseActivity(), initLayoutManagerOrientation());
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return viewBinding.multiStateFrameLayoutEventList;
    }

    @Override
    public RecyclerView getEventListRecyclerView() {
        return viewBinding.recyclerEventList;
    }

    @Override
    protected View postCreateView(View rootView) {
        View view = super.postCreateView(rootView);

        // Stops before the title is set, because connectionProfile.getFirstName() would fail on
        // null; the inflated view is still returned.
        if (!isConnectionUserValid()) {
            removeSelf();
            return view;
        }

        TextView textTitle = viewBinding.layoutTitle.textTitle;
        // Both strings take the connection's first name as their format argument; only the
        // resource differs.
        if (isCommunity) {
            textTitle.setText(ResourceHelper.getStringById(R.string.communities_together_title, connectionProfile.getFirstName()));
        } else {
            textTitle.setText(ResourceHelper.getStringById(R.string.events_together_title, connectionProfile.getFirstName()));
        }

        return view;
    }

    @Override
    protected boolean isScrollToTop() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Switches the multi-state layout to its content state right after the base setup.
        onContentState();
    }

    @Override
    protected int initLayoutManagerOrientation() {
        return DividerItemDecoration.VERTICAL;
    }

    private ConnectionDetailSubComponent getConnectionDetailSubComponent() {
        // Built once and cached; a subcomponent supplied by the Builder skips creation entirely.
        if (connectionDetailSubComponent == null) {
            connectionDetailSubComponent = getConnectionsSubComponent()
                    .createConnectionDetailSubComponent(new ConnectionDetailModule());
        }
        return connectionDetailSubComponent;
    }

    private ConnectionsSubComponent getConnectionsSubComponent() {
        // Creates a new ConnectionsSubComponent on each call; its only caller is
        // getConnectionDetailSubComponent, which calls it at most once while its cache is empty.
        return HomeActivity.getHomeControllerComponent()
                .createConnectionsSubComponent(new ConnectionsModule());
    }

    /**
     * Records leaving the current event before navigating; synchronized makes direct taps and
     * dialog callbacks on this fragment run one at a time.
     */
    private synchronized void goToEvent(Event event) {
        telemetry.trackEventLeave();
        presenter.openEventLandingInHomeActivity(event);
    }

    private boolean isConnectionUserValid() {
        boolean isValid = connectionProfile != null;
        if (!isValid) {
            // Logs a NullPointerException so that the log carries a stack trace; nothing is
            // thrown.
            Logger.e(TAG, "isConnectionProfileValid: ", new NullPointerException("connectionProfile is null"));
        }
        return isValid;
    }

    @Override
    public void unbindRealm() {
        // The presenter calls this when it receives a RemoveChangeListenerEvent on the bus.
        listadapter.unbindAdapter();
    }

    @Override
    protected List<VariableHolder> willSaveVariables() {
        List<VariableHolder> variables = super.willSaveVariables();
        // The callback writes the restored value back into isCommunity; the cast expects the
        // Boolean that was boxed here.
        variables.add(new VariableHolder(isCommunity, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                isCommunity = (Boolean) object;
            }
        }));

        return variables;
    }

    @Override
    public void goToHome() {
        // The presenter calls this when the current activity is not HomeActivity, and posts the
        // open-event message after this start plus a delay.
        new HomeActivity.Builder()
                .clearTask(true)
                .start(getBaseActivity());
    }

    protected void setConnectionDetailSubComponent(ConnectionDetailSubComponent connectionDetailSubComponent) {
        this.connectionDetailSubComponent = connectionDetailSubComponent;
    }

    protected void setTogetherEventList(ArrayList<Event> togetherEventList) {
        this.togetherEventList = togetherEventList;
    }

    protected void setConnectionProfile(Profile connectionProfile) {
        this.connectionProfile = connectionProfile;
    }

    protected void setIsCommunity(boolean isCommunity) {
        this.isCommunity = isCommunity;
    }

    public static class Builder extends EventListFragment.EventListBuilder<Builder, TogetherEventListFragment> {
        private ConnectionDetailSubComponent connectionDetailSubComponent;
        /**
         * Defaults match the fragment's own: an empty list, a null profile and subcomponent, and
         * false.
         */
        private ArrayList<Event> togetherEventList = new ArrayList<>();
        private Profile connectionProfile;
        private boolean isCommunity;

        public Builder connectionDetailSubComponent(ConnectionDetailSubComponent connectionDetailSubComponent) {
            this.connectionDetailSubComponent = connectionDetailSubComponent;
            return this;
        }

        public Builder togetherEventList(ArrayList<Event> togetherEventList) {
            this.togetherEventList = togetherEventList;
            return this;
        }

        public Builder connectionProfile(Profile connectionProfile) {
            this.connectionProfile = connectionProfile;
            return this;
        }

        public Builder isCommunity(boolean isCommunity) {
            this.isCommunity = isCommunity;
            return this;
        }

        @Override
        protected Class<TogetherEventListFragment> initClass() {
            return TogetherEventListFragment.class;
        }

        @Override
        public TogetherEventListFragment build() {
            // super.build creates the instance, so the setters run after construction; a profile
            // left null here yields a fragment that removes itself.
            TogetherEventListFragment fragment = super.build();
            fragment.setConnectionDetailSubComponent(connectionDetailSubComponent);
            fragment.setTogetherEventList(togetherEventList);
            fragment.setConnectionProfile(connectionProfile);
            fragment.setIsCommunity(isCommunity);
            return fragment;
        }
    }
}
