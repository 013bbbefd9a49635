/*
 * Shows current and upcoming events with the shared EventListAdapter by supplying this screen's
 * binding, presenter and state layout to the event-list fragment base. The presenter field is set
 * in initDagger after the base's own setup. initPresenter returns that field, so the injection has
 * to happen first. No-data and error states both call removeSelf().
 */
package com.zalviren.carbon.view.home.pages.events.list.upcoming;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.databinding.FragmentUpcomingEventListBinding;
import com.zalviren.carbon.view.home.pages.events.list.EventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListAdapter;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

public class UpcomingEventListFragment extends EventListFragment<FragmentUpcomingEventListBinding, EventListAdapter,
        UpcomingEventListView, UpcomingEventListPresenter>
        implements UpcomingEventListView {

    @Inject
    protected UpcomingEventListPresenter presenter;

    /**
     * Only tells EventListBuilder which fragment class to create.
     */
    public static class Builder extends EventListBuilder<Builder, UpcomingEventListFragment> {
        @Override
        protected Class<UpcomingEventListFragment> initClass() {
            return UpcomingEventListFragment.class;
        }
    }

    @Override
    protected UpcomingEventListView initBaseView() {
        return this;
    }

    @NonNull
    @Override
    public FragmentUpcomingEventListBinding inflateBindingView(@NonNull LayoutInflater inflater,
                                                               @NonNull ViewGroup container, boolean attachToRoot) {
        return FragmentUpcomingEventListBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected UpcomingEventListPresenter initPresenter() {
        // Still null until initDagger has run the injection.
        return presenter;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        getEventsSubComponent().inject(this);
    }

    @Override
    protected EventListAdapter initRecyclerAdapter() {
        // Passes the base's itemClickListener, so item clicks go to the listener held by the base
        // fragment.
        return new EventListAdapter(itemClickListener);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return viewBinding.multiStateFrameLayoutEventList;
    }

    @Override
    public RecyclerView getEventListRecyclerView() {
        // Exposes the RecyclerView from the inflated binding for the view interface.
        return viewBinding.recyclerEventList;
    }

    @Override
    public void onNoDataState() {
        // An empty result and an error take the same removeSelf() path.
        removeSelf();
    }

    @Override
    public void onErrorState() {
        removeSelf();
    }

}
