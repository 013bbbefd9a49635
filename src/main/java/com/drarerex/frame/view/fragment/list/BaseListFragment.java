/*
 * Fragment base that hosts a RecyclerView list driven by a list presenter. postCreateView builds
 * the recycler from overridable hooks: layout manager, animator, decoration, layout animation,
 * scroll listener and adapter. The item methods pass changes to the adapter and then switch the
 * screen between the content and no-data states based on the adapter's count. Most mutators are
 * synchronized on the fragment, so list updates from different callers do not interleave. The
 * adapter is unbound in onDestroyView before the base class tears down the view.
 */
package com.drarerex.frame.view.fragment.list;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.AnimRes;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.EndlessScrollListener;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.view.fragment.BaseFragment;

import java.util.ArrayList;

public abstract class BaseListFragment<ViewBindingType extends ViewBinding, BaseItemType, ListRecycler extends RecyclerView,
        ListAdapter extends BaseRecyclerAdapter<BaseItemType, ?>,
        BaseListViewType extends BaseListFragmentView<BaseItemType>,
        BaseListPresenterType extends BaseListFragmentPresenter<BaseItemType, BaseListViewType>
        > extends
        BaseFragment<ViewBindingType, BaseListViewType, BaseListPresenterType>
        implements BaseListFragmentView<BaseItemType> {

    public ListAdapter listadapter;
    protected ListRecycler listRv;

    /**
     * Default paging listener that asks the presenter for the next page only while the presenter
     * reports more data; a subclass opts in by returning getSimpleEndlessScrollListener() from
     * initEndlessScrollListener.
     */
    private final EndlessScrollListener simpleEndlessScrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore() {
            if (!presenter.isMoreDataFinished()) presenter.loadMore();
        }
    };

    protected abstract ListRecycler initRecyclerView();

    protected abstract ListAdapter initRecyclerAdapter();

    /**
     * -1 means no layout animation, so postCreateView sets none and scheduleLayoutAnimation does
     * nothing.
     */
    @AnimRes
    protected int initLayoutAnimationRes() {
        return -1;
    }

    protected RecyclerView.ItemAnimator initItemAnimator() {
        return new DefaultItemAnimator();
    }

    /**
     * Built from the orientation and reverse hooks, so overriding those two is enough for a
     * horizontal or reversed linear list.
     */
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getBaseActivity(), initLayoutManagerOrientation(), isListReverse());
    }

    //useful for vertical and horizontal recyclers
    protected int initLayoutManagerOrientation() {
        return LinearLayoutManager.VERTICAL;
    }

    protected boolean isListReverse() {
        return false;
    }

    /**
     * Null by default, which means no scroll listener is added and no paging happens on scroll.
     */
    protected EndlessScrollListener initEndlessScrollListener() {
        return null;
    }

    /**
     * Return null to skip decoration; the default divider uses the same orientation as the default
     * layout manager.
     */
    protected RecyclerView.ItemDecoration initItemDecoration() {
        return new DividerItemDecoration(getBaseActivity(), initLayoutManagerOrientation());
    }

    /**
     * When true, fillItemList scrolls to the top and skips the layout animation even when one was
     * requested.
     */
    protected boolean isScrollToTop() {
        return false;
    }

    @Override
    public synchronized void addItemList(ArrayList<BaseItemType> a) {
        addItemList(a, false);
    }

    @Override
    public synchronized void addItemListToStart(ArrayList<BaseItemType> a) {
        addItemListToStart(a, false);
    }

    @Override
    public synchronized void fillItemList(ArrayList<BaseItemType> a) {
        fillItemList(a, false);
    }

    @Override
    public synchronized boolean updateItem(BaseItemType item) {
        return updateItem(item, false);
    }

    @Override
    public synchronized void addItemList(ArrayList<BaseItemType> a, boolean scheduleLayoutAnimation) {
        // The current adapter count is the insert index; for example, with 20 items the new ones
        // start at position 20.
        addItemList(listadapter.getItemCount(), a, scheduleLayoutAnimation);
    }

    @Override
    public synchronized void addItemListToStart(ArrayList<BaseItemType> a, boolean scheduleLayoutAnimation) {
        addItemList(0, a, scheduleLayoutAnimation);
    }


    @Override
    public synchronized void fillItemList(ArrayList<BaseItemType> a, boolean scheduleLayoutAnimation) {
        // The adapter gets the whole new list. The state is judged from the argument, so a null or
        // empty list shows the no-data state.
        listadapter.swapItems(a);
        if (ListUtils.isListNotEmpty(a)) {
            onContentState();
        } else {
            onNoDataState();
        }
        if(isScrollToTop()){
            scrollToTop();
        }else if (scheduleLayoutAnimation) {
            scheduleLayoutAnimation();
        }
    }

    @Override
    public boolean updateItem(BaseItemType item, boolean isDeleteItem) {
        synchronized (this) {
            try {
                boolean result;
                // Only deleting the last item switches to the no-data state; an update never
                // changes the state. Adapter exceptions are logged and reported as false.
                if (isDeleteItem) {
                    result = listadapter.removeItem(item);
                    if (listadapter.getItemCount() < 1) onNoDataState();
                } else result = listadapter.updateItem(item);
                return result;
            } catch (Exception e) {
                Logger.e(TAG, "updateItem: ", e);
            }
        }
        return false;
    }

    @Override
    public synchronized void addItemList(int index, ArrayList<BaseItemType> a) {
        addItemList(index, a, false);
    }

    @Override
    public synchronized void addItemList(int index, ArrayList<BaseItemType> a, boolean scheduleLayoutAnimation) {
        // The state follows the adapter's total, not the added list, so adding an empty page to a
        // non-empty list still shows content.
        listadapter.addItems(index, a);
        if (listadapter.getItemCount() > 0) {
            onContentState();
            if (scheduleLayoutAnimation) {
                scheduleLayoutAnimation();
            }
        } else {
            onNoDataState();
        }
    }

    private synchronized void scheduleLayoutAnimation() {
        // Runs only when a layout animation resource was given and the recycler exists, because
        // otherwise no animation was set on it.
        if (initLayoutAnimationRes() != -1 && listRv != null) {
            try {
                listRv.scheduleLayoutAnimation();
            } catch (Exception e) {
                Logger.e(TAG, "scheduleLayoutAnimation: ", e);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 before postCreateView creates the adapter, or when initRecyclerAdapter
        // returned null.
        if (listadapter != null) {
            return listadapter.getItemCount();
        }
        return 0;
    }

    protected final EndlessScrollListener getSimpleEndlessScrollListener() {
        return simpleEndlessScrollListener;
    }

    @Override
    public boolean insertItem(int position, BaseItemType item) {
        try {
            boolean inserted = listadapter.insertItem(item, position);
            // The state is rechecked only after a successful insert; a failed insert or an
            // exception returns false and leaves the state alone.
            if (inserted) {
                if (listadapter.getItemCount() > 0) onContentState();
                else onNoDataState();
            }
            return inserted;
        } catch (Exception e) {
            Logger.e(TAG, "insertItem: ", e);
        }
        return false;
    }




    @Override
    public void onDestroyView() {
        if(listadapter!=null) {
            listadapter.unbindAdapter();
        }

        super.onDestroyView();
    }

    @Override
    public void notifyAdapter() {
        try {
            if (listadapter != null) {
                listadapter.postNotifyDataSetChanged();
            }
        } catch (Exception e) {
            Logger.e(TAG, "notifyAdapter: ", e);
        }
    }

    @Override
    protected View postCreateView(View view) {
        // If the subclass returns no recycler, nothing below runs and listadapter stays null.
        listRv = initRecyclerView();

        if (listRv != null) {
            listRv.setLayoutManager(initLayoutManager());
            listRv.setItemAnimator(initItemAnimator());
            if (initItemDecoration() != null) listRv.addItemDecoration(initItemDecoration());
            int initLayoutAnimationRes = initLayoutAnimationRes();
            if (initLayoutAnimationRes != -1) {
                LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), initLayoutAnimationRes);
                listRv.setLayoutAnimation(controller);
            }
            EndlessScrollListener endlessScrollListener = initEndlessScrollListener();
            if (endlessScrollListener != null) {
                listRv.addOnScrollListener(endlessScrollListener);
            }
            // The adapter is created after the layout manager, decoration and listeners are in
            // place, and is attached last.
            listadapter = initRecyclerAdapter();
            if (listadapter != null) listRv.setAdapter(listadapter);
        }
        return view;
    }

    /**
     * Linear managers jump straight to position 0 with no offset; other managers are scrolled back
     * by the largest possible distance on both axes. listRv must already be set.
     */
    protected void scrollToTop() {
        RecyclerView.LayoutManager layoutManager = listRv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            llm.scrollToPositionWithOffset(0,0);
        }else{
            listRv.scrollBy(-Integer.MAX_VALUE, -Integer.MAX_VALUE);
        }
    }

}
