/*
 * Shows the user's own events list by supplying the view, binding, adapter, presenter and
 * empty-state layout that the generic EventListFragment base asks for through its hooks. The
 * presenter is filled by Dagger in initDagger, and initPresenter returns that field, so injection
 * has to run before the base reads it. The nested Builder gives the shared EventListBuilder this
 * class. Apart from the types and the empty-state string, it matches the featured fragment.
 */
package com.zalviren.carbon.view.home.pages.events.list.my;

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

public class MyEventListFragment extends EventListFragment<FragmentEventListBinding, EventListAdapter, MyEventListView, MyEventListPresenter> implements MyEventListView {

    /**
     * Gives the shared builder the concrete class to create.
     */
    public static class Builder extends EventListBuilder<Builder, MyEventListFragment> {

        @Override
        protected Class<MyEventListFragment> initClass() {
            return MyEventListFragment.class;
        }
    }

    /**
     * Null until initDagger runs the events subcomponent injection.
     */
    @Inject
    protected MyEventListPresenter presenter;

    @Override
    protected MyEventListView initBaseView() {
        return this;
    }

    @NonNull
    @Override
    public FragmentEventListBinding inflateBindingView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean attachToRoot) {
        // Uses the same layout as the featured list.
        return FragmentEventListBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected MyEventListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected EventListAdapter initRecyclerAdapter() {
        // Clicks on list items go to the base fragment's itemClickListener.
        return new EventListAdapter(itemClickListener);
    }

    @Override
    public RecyclerView getEventListRecyclerView() {
        return viewBinding.recyclerEventList;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // The base initDagger runs first, and then this call fills the presenter field.
        getEventsSubComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        // Needs viewBinding to be inflated already, since both layout views come from it.
        final MultiStateFrameLayout layout = viewBinding.multiStateFrameLayoutEventList;

        layout.setNoDataIcon(-1);
        // Uses a message specific to the user's own events; the icon setting is the same as in the
        // featured list.
        layout.setNoDataText(R.string.events_empty_my);

        return layout;
    }
}
