/*
 * Shows past events in a two-column vertical grid by supplying this screen's pieces to the shared
 * event-list fragment base. The base class calls the init hooks here to get the view, binding,
 * presenter, layout manager, adapter and state layout. The presenter is set only by the injection
 * in initDagger, so initDagger has to run before initPresenter. When the presenter reports no data
 * or an error, the fragment calls removeSelf().
 */
package com.zalviren.carbon.view.home.pages.events.list.past;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.zalviren.carbon.databinding.FragmentPastEventListBinding;
import com.zalviren.carbon.view.home.pages.events.list.EventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.past.adapter.PastEventListAdapter;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

public class PastEventListFragment extends EventListFragment<FragmentPastEventListBinding, PastEventListAdapter,
        PastEventListView, PastEventListPresenter>
        implements PastEventListView {

    /**
     * Number of grid columns given to GridLayoutManager; with 2, each row holds two event items
     * side by side.
     */
    private final static int SPAN_COUNT = 2;

    @Inject
    protected PastEventListPresenter presenter;

    /**
     * The builder only names the concrete class, so the shared EventListBuilder knows which
     * fragment type to create.
     */
    public static class Builder extends EventListBuilder<Builder, PastEventListFragment> {
        @Override
        protected Class<PastEventListFragment> initClass() {
            return PastEventListFragment.class;
        }
    }

    @Override
    protected PastEventListView initBaseView() {
        return this;
    }

    @NonNull
    @Override
    public FragmentPastEventListBinding inflateBindingView(@NonNull LayoutInflater inflater,
                                                           @NonNull ViewGroup container, boolean attachToRoot) {
        return FragmentPastEventListBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected PastEventListPresenter initPresenter() {
        // Returns the injected field, which is still null if this is called before initDagger has
        // run.
        return presenter;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        getEventsSubComponent().inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        // The value of isListReverse() becomes GridLayoutManager's reverseLayout argument, so a
        // reversed list lays its items out from the end.
        return new GridLayoutManager(getBaseActivity(), SPAN_COUNT,
                initLayoutManagerOrientation(), isListReverse());
    }

    @Override
    protected int initLayoutManagerOrientation() {
        return GridLayoutManager.VERTICAL;
    }

    @Override
    protected PastEventListAdapter initRecyclerAdapter() {
        return new PastEventListAdapter(itemClickListener);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return viewBinding.multiStateFrameLayoutEventList;
    }

    @Override
    protected SnapHelper initSnapHelper() {
        // No snap helper is supplied for this grid.
        return null;
    }

    @Override
    public RecyclerView getEventListRecyclerView() {
        return viewBinding.recyclerEventList;
    }

    @Override
    public boolean isScrolled() {
        // Always reports not scrolled, whatever position the grid is at.
        return false;
    }

    @Override
    public void onNoDataState() {
        // No data and error end the same way, through the same removeSelf() call.
        removeSelf();
    }

    @Override
    public void onErrorState() {
        removeSelf();
    }

}
