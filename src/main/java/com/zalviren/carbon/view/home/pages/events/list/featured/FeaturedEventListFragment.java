/*
 * Shows the featured events list by supplying the view, binding, adapter, presenter and
 * empty-state layout that the generic EventListFragment base asks for through its init and inflate
 * hooks. The presenter reaches the field by Dagger injection in initDagger. initPresenter only
 * returns that field, so injection has to run before the base reads the presenter. The nested
 * Builder gives the shared EventListBuilder the concrete class to create.
 */
package com.zalviren.carbon.view.home.pages.events.list.featured;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.databinding.FragmentEventListBinding;
import com.zalviren.carbon.view.home.pages.events.list.EventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.adapter.EventListAdapter;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

public class FeaturedEventListFragment extends EventListFragment<FragmentEventListBinding, EventListAdapter, FeaturedEventListView, FeaturedEventListPresenter> implements FeaturedEventListView {

    /**
     * Lets the shared builder create this fragment type by returning its class from initClass.
     */
    public static class Builder extends EventListBuilder<Builder, FeaturedEventListFragment> {

        @Override
        protected Class<FeaturedEventListFragment> initClass() {
            return FeaturedEventListFragment.class;
        }
    }

    /**
     * Filled by Dagger when initDagger runs; it stays null until then.
     */
    @Inject
    protected FeaturedEventListPresenter presenter;

    @Override
    protected FeaturedEventListView initBaseView() {
        // The fragment itself is the view that the presenter drives.
        return this;
    }

    @NonNull
    @Override
    public FragmentEventListBinding inflateBindingView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean attachToRoot) {
        return FragmentEventListBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected FeaturedEventListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected EventListAdapter initRecyclerAdapter() {
        // Item clicks are routed to the base class's listener.
        return new EventListAdapter(itemClickListener);
    }

    @Override
    public RecyclerView getEventListRecyclerView() {
        // Both the list and the empty-state layout come from the same inflated binding.
        return viewBinding.recyclerEventList;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // The base initDagger runs first, and then the events subcomponent fills the presenter
        // field.
        getEventsSubComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        // Reads from viewBinding, so the binding must already be inflated when the base calls
        // this.
        final MultiStateFrameLayout layout = viewBinding.multiStateFrameLayoutEventList;

        layout.setNoDataIcon(-1);
        // Featured-specific empty text; the My list uses a different string on the same layout.
        layout.setNoDataText(R.string.events_empty_featured);

        return layout;
    }
}
