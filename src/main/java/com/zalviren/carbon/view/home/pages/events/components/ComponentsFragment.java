/*
 * Shows one event's components in a horizontally paged grid, with spanCount rows and ITEM_PER_ROW
 * columns on each page. The Builder supplies the sub-component, the event id and the row count.
 * initDagger then injects the presenter, and onViewCreated asks the presenter to load that event's
 * components. Lists passed to fillItemList are padded with dummy components to whole pages, and a
 * page indicator appears once there are two or more pages. The adapter orders items by span index
 * rather than item position, so click handling, reordering and a custom accessibility delegate
 * convert between the two. eventId and spanCount are saved and restored through willSaveVariables.
 */
package com.zalviren.carbon.view.home.pages.events.components;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.databinding.FragmentComponentsBinding;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.view.home.pages.events.components.adapter.ComponentsAdapter;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.hhl.gridpagersnaphelper.GridPagerSnapHelper;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.FrameCirclePageIndicator;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.BaseListFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Provides functionality to display {@link com.zalviren.carbon.model.entity.Component} items.
 */
public class ComponentsFragment
  extends BaseListFragment<FragmentComponentsBinding, Component, RecyclerView, ComponentsAdapter, ComponentsView, ComponentsPresenter>
  implements ComponentsView {

  /**
   * Used only for injection. If the Builder leaves it null, getEventLandingSubComponent fills it
   * in lazily.
   */
  private EventLandingSubComponent eventLandingSubComponent;
  @Inject
  protected ComponentsPresenter presenter;
  /**
   * Passed to the presenter in onViewCreated to choose which event's components are loaded.
   */
  private long eventId;
  /**
   * Because the grid is horizontal, this is the number of rows per page. It defaults to 2 and the
   * Builder overwrites it.
   */
  private int spanCount = 2;
  /**
   * Columns per page. Together with spanCount it sets the page size, the snap helper's columns,
   * the indicator's columns and each item's width.
   */
  private static final int ITEM_PER_ROW = 3;

  public static class Builder extends BaseFragment.CoreBuilder<Builder, ComponentsFragment> {
    private long eventId;
    private EventLandingSubComponent eventLandingSubComponent;
    private int rowCount = 2;

    @Override
    protected Class<ComponentsFragment> initClass() {
      return ComponentsFragment.class;
    }

    @Override
    public ComponentsFragment build() {
      // The base builder creates the instance from initClass, and the fields below are set on that
      // instance afterwards.
      ComponentsFragment fragment = super.build();

      fragment.setEventLandingSubComponent(eventLandingSubComponent);
      fragment.setEventId(eventId);
      // Written directly because there is no setter. It is saved in willSaveVariables, so a
      // restored instance keeps the configured row count.
      fragment.spanCount = rowCount;

      return fragment;
    }

    /**
     * If this is never called, injection falls back to the sub-component returned by
     * EventLandingFragment.getEventLandingSubComponent.
     */
    public Builder eventHomeSubComponent(EventLandingSubComponent eventLandingSubComponent) {
      this.eventLandingSubComponent = eventLandingSubComponent;
      return this;
    }

    public Builder eventId(long eventId) {
      this.eventId = eventId;
      return this;
    }

    /**
     * Expected to be at least 1. It becomes the GridLayoutManager span count, which must be
     * positive, and one factor of the page size used as a divisor.
     */
    public Builder rowCount(int rowCount) {
      this.rowCount = rowCount;
      return this;
    }
  }

  @Override
  protected ComponentsView initBaseView() {
    return this;
  }

  @NonNull
  @Override
  public FragmentComponentsBinding inflateBindingView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean attachToRoot) {
    return FragmentComponentsBinding.inflate(inflater, container, attachToRoot);
  }

  @Override
  protected RecyclerView.ItemDecoration initItemDecoration() {
    return null;
  }

  @Override
  protected RecyclerView.LayoutManager initLayoutManager() {
    // In horizontal orientation the span count is the number of rows, so items fill each column
    // top to bottom.
    return new GridLayoutManager(getBaseActivity(), spanCount, initLayoutManagerOrientation(), isListReverse());
  }

  @Override
  protected int initLayoutManagerOrientation() {
    return RecyclerView.HORIZONTAL;
  }

  @Override
  protected MultiStateFrameLayout initMultiStateLayout() {
    // Empty-state text differs for community events. The choice is made whenever the multi-state
    // layout is initialised.
    int noDataTextRes = EventHelper.isCurrentEventCommunity() ? R.string.component_list_no_data_text_with_community :
      R.string.component_list_no_data_text;

    viewBinding.multiStateFrameLayoutComponents.setNoDataText(noDataTextRes);
    viewBinding.multiStateFrameLayoutComponents.setNoDataIcon(-1);

    return viewBinding.multiStateFrameLayoutComponents;
  }

  @Override
  protected ComponentsAdapter initRecyclerAdapter() {
    // Receives both the row count and the column count so it can map between an item's position in
    // the list and its span index in the grid.
    return new ComponentsAdapter(spanCount, ITEM_PER_ROW, new BaseRecyclerAdapter.ItemClickListener<Component>() {
      @Override
      public void onItemClicked(int viewBinderIndex) {
        Logger.d(TAG, "onItemClicked() called with: spanIndex = [" + viewBinderIndex + "]");
        try {
          if (listadapter != null) {
            // The listener reports a span index. It is converted to an item position before
            // indexing into the list.
            int itemPosition = ((ComponentsAdapter) listadapter).getItemPositionFromSpanIndex(viewBinderIndex);
            // Works on a copy, so the size check and the lookup see the same items.
            List<Component> componentList = new ArrayList<>(((ComponentsAdapter) listadapter).getItemList());
            // check if index is okay
            if (componentList.size() > itemPosition) {
              Component component = componentList.get(itemPosition);
              presenter.openComponentDetail(component.getTypeId(), component);
            }
          }
        } catch (Exception e) {
          // Any failure during the click is logged and swallowed.
          Logger.e(TAG, "onItemClicked: ", e);
        }
      }
    });
  }

  @Override
  protected ComponentsPresenter initPresenter() {
    return presenter;
  }

  private EventLandingSubComponent getEventLandingSubComponent() {
    // Lazy fallback for fragments built without a sub-component, such as one whose field was never
    // set.
    if (eventLandingSubComponent == null) {
      eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent();
    }
    return eventLandingSubComponent;
  }

  @Override
  protected RecyclerView initRecyclerView() {
    RecyclerView result = viewBinding.recyclerComponents;

    // Snaps by whole pages of spanCount by ITEM_PER_ROW items, which matches getItemPerPage, so
    // each fling stops on a page boundary.
    GridPagerSnapHelper gridPagerSnapHelper = new GridPagerSnapHelper().setRow(spanCount).setColumn(ITEM_PER_ROW);
    gridPagerSnapHelper.attachToRecyclerView(result);

    // the adapter lays items out by span index, so accessibility focus is moved one item at a time in item order
    result.setAccessibilityDelegateCompat(new RecyclerViewAccessibilityDelegate(result) {
      // True between hover-enter and hover-exit events that this delegate did not trigger itself.
      private boolean isHoverEnter;
      // Set while the delegate is steering focus to a chosen holder. Until that holder reports
      // focus, other focus events are dropped.
      private boolean isManuallyHoverEnter;
      @Nullable
      private RecyclerView.ViewHolder lastFocusedViewHolder = null;

      @Override
      public synchronized boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        Logger.d(ComponentsFragment.this.TAG, "onRequestSendAccessibilityEvent() called with: host = [" + host + "], child = ["
          + child + "], event = [" + event + "]");
        int eventType = event.getEventType();
        if (eventType == AccessibilityEvent.TYPE_VIEW_HOVER_ENTER) {
          if (!isManuallyHoverEnter) {
            isHoverEnter = true;
          }
        } else if (eventType == AccessibilityEvent.TYPE_VIEW_HOVER_EXIT) {
          if (!isManuallyHoverEnter) {
            isHoverEnter = false;
          }
        } else if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
          // Only focus events from a child inside a view holder are steered. Anything else passes
          // through unchanged.
          RecyclerView.ViewHolder holder = result.findContainingViewHolder(child);
          if (holder != null) {
            if (isManuallyHoverEnter) {
              // only let the focus through once it reached the item chosen by us
              if (lastFocusedViewHolder == holder) {
                isManuallyHoverEnter = false;
                return super.onRequestSendAccessibilityEvent(host, child, event);
              }
              // While steering, a focus event for any other holder is swallowed.
              return false;
            }
            // Steering happens only when focus jumps without a user hover in progress and a
            // previous holder is known.
            if (lastFocusedViewHolder != null && !isHoverEnter) {
              // In this grid the adapter position is the span index, so both positions are
              // converted to item order below.
              int lastSpanIndex = lastFocusedViewHolder.getBindingAdapterPosition();
              int thisSpanIndex = holder.getBindingAdapterPosition();
              ComponentsAdapter adapter = (ComponentsAdapter) ComponentsFragment.this.listadapter;
              if (adapter != null) {
                int lastPosition = adapter.getItemPositionFromSpanIndex(lastSpanIndex);
                int thisPosition = adapter.getItemPositionFromSpanIndex(thisSpanIndex);
                Logger.d(ComponentsFragment.this.TAG, "onRequestSendAccessibilityEvent: lastUserViewPosition: "
                  + lastPosition + " thisUserViewPosition: " + thisPosition);
                if (lastPosition != thisPosition) {
                  // Moves one step toward the new item in item order. For example, if the last
                  // item was 4 and focus lands on 7, the next item is 5. If focus moves from 4 to
                  // 5, nextPosition equals thisPosition and the event passes through unchanged.
                  int nextPosition = (thisPosition > lastPosition) ? (lastPosition + 1) : (lastPosition - 1);
                  if (nextPosition != thisPosition) {
                    int nextSpanIndex = adapter.getSpanIndexFromItemPosition(nextPosition);
                    // Returns null when the target item is not laid out. The original focus event
                    // is then accepted.
                    RecyclerView.ViewHolder nextHolder = result.findViewHolderForAdapterPosition(nextSpanIndex);
                    if (nextHolder != null) {
                      lastFocusedViewHolder = nextHolder;
                      isManuallyHoverEnter = true;
                      // Sends the hover-enter event that moves focus to the chosen item. The focus
                      // event that follows is let through by the steering branch above.
                      nextHolder.itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                      // Drops the focus event for the item that was skipped over.
                      return false;
                    }
                  }
                }
              }
            }
            // Records the holder that actually received focus, for the next comparison.
            lastFocusedViewHolder = holder;
          }
        }
        return super.onRequestSendAccessibilityEvent(host, child, event);
      }
    });

    return result;
  }

  @Override
  public synchronized boolean updateItem(Component refItem, boolean isSilent) {
    // The base update runs first. Repositioning or re-padding happens only if it succeeded.
    boolean isSuccessful = super.updateItem(refItem, isSilent);
    try {
      if (isSuccessful && !isSilent) {
        if (listadapter != null) {
          // The item's order value is treated as its item position and converted to the span index
          // it should occupy. If the item currently sits at another index, it is moved there.
          int spanIndex = ((ComponentsAdapter) listadapter).getSpanIndexFromItemPosition(refItem.getOrderValue());
          int updateItemPos = ListUtils.findItemPosition(((ComponentsAdapter) listadapter).getItemList(), refItem);

          if (updateItemPos != -1 && updateItemPos != spanIndex) {
            listadapter.onItemMove(updateItemPos, spanIndex);
          }
        }
      } else if (isSuccessful) {
        // After a silent successful update, the list is checked again for padding to whole pages.
        checkComponentSize();
      }
    } catch (Exception e) {
      Logger.e(TAG, "updateItem: ", e);
    }
    return isSuccessful;
  }

  @Override
  public synchronized void fillItemList(ArrayList<Component> itemList) {
    // Every list passed to the base class is padded first, so the adapter always holds whole
    // pages.
    super.fillItemList(checkComponentSize(itemList));
  }

  private synchronized void checkComponentSize() {
    try {
      if (listadapter != null) {
        // Size before padding, used to decide whether a refill is needed. Padding only adds items,
        // so dummies already present stay.
        int size = ((ComponentsAdapter) listadapter).getItemList().size();
        ArrayList<Component> itemList = checkComponentSize(((ComponentsAdapter) listadapter).getItemList());
        if (size != itemList.size()) {
          // fillItemList pads again, but the list is already whole pages, so nothing more is
          // added.
          fillItemList(itemList);
        }
      }
    } catch (Exception e) {
      Logger.e(TAG, "updateItem: ", e);
    }
  }

  /**
   * @return result - the list padded with dummy components so that the last page is full
   */
  private synchronized ArrayList<Component> checkComponentSize(ArrayList<Component> _itemList) {
    try {
      // Pads a copy, so the caller's list is not changed.
      ArrayList<Component> result = new ArrayList<>(_itemList);
      // Counts pages from the size before padding. Padding only fills the last page, so the page
      // count is the same.
      checkIndicator(result.size());
      if (ListUtils.isListNotEmpty(result)) {
        int size = result.size();
        int itemPerPage = getItemPerPage();
        // With spanCount 2, a page holds 6 items. Eight items leave 8 % 6 = 2, so diff is 4 and
        // the result has 12 items, exactly two pages.
        if (size % itemPerPage > 0) {
          int diff = itemPerPage - size % itemPerPage;
          List<Component> dummyList = new ArrayList<>();
          for (int i = 0; i < diff; i++) {
            Component dummy = new Component();
            // Every dummy gets id -1 and the dummy flag, so all dummies share one id.
            dummy.setId(-1L);
            dummy.setDummy(true);
            dummyList.add(dummy);
          }
          result.addAll(dummyList);
          return result;
        }
      }
    } catch (Exception e) {
      Logger.e(TAG, "updateItem: ", e);
    }
    // Reached for an empty list, a list already made of whole pages, or after an exception. In
    // each case the input list object is returned unpadded.
    return _itemList;
  }

  private void checkIndicator(int size) {
    try {
      int indicatorSize = getIndicatorSize(size);
      FrameCirclePageIndicator circlePageIndicator = viewBinding.circlePageIndicator;
      // The indicator shows only with two or more pages. One page or an empty list hides it.
      if (indicatorSize > 1) {
        circlePageIndicator.setRecyclerView(viewBinding.recyclerComponents);
        circlePageIndicator.setPageColumn(ITEM_PER_ROW);
        circlePageIndicator.setVisibility(View.VISIBLE);
      } else {
        circlePageIndicator.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      Logger.e(TAG, "checkIndicator: ", e);
    }
  }

  private int getIndicatorSize(int itemCount) {
    int itemPerPage = getItemPerPage();
    // Ceiling division despite the names. For 8 items at 6 per page, the remainder 2 is non-zero
    // and 8 / 6 = 1, giving 2 pages. For 0 items the result is 0.
    int rowCount = itemCount % itemPerPage;
    int columnCount = itemCount / itemPerPage;
    return (rowCount != 0) ? (columnCount + 1) : columnCount;
  }

  private int getItemPerPage() {
    // Items on one page, for example 2 rows × 3 columns = 6.
    return spanCount * ITEM_PER_ROW;
  }

  @Override
  protected void initDagger() {
    super.initDagger();
    // Requires a sub-component from the Builder or from the fallback. The presenter field is null
    // until this runs.
    getEventLandingSubComponent().inject(this);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Loading starts only after the view exists, so the results have a view to fill.
    presenter.executeComponents(eventId);
  }

  @Override
  protected View postCreateView(View view) {
    return super.postCreateView(view);
  }

  @Override
  public void setColumnWidth() {
    try {
      // Uses the whole display width rather than the fragment's own width.
      Display display = this.getBaseActivity().getWindowManager().getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      int width = size.x;
      // Integer division drops any remainder. For example, 1080 px gives 360 per item and 1081 px
      // also gives 360.
      listadapter.setItemWidth(width / ITEM_PER_ROW);
      notifyAdapter();
    } catch (Exception e) {
      Logger.e(TAG, "setColumnWidth: ", e);
    }
  }

  protected void setEventId(long eventId) {
    this.eventId = eventId;
  }

  protected void setEventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
    this.eventLandingSubComponent = eventLandingSubComponent;
  }

  @Override
  protected List<VariableHolder> willSaveVariables() {
    // Adds this fragment's values to the list collected by the base class.
    List<VariableHolder> variablesToBeSaved = super.willSaveVariables();

    // Each holder pairs a saved value with a setter that writes it back on restore. The boxed Long
    // is cast back here.
    variablesToBeSaved.add(new VariableHolder(Long.valueOf(this.eventId), new OnAsyncSetter<Object>() {
      @Override
      public void onObjectResult(Object result) {
        eventId = (Long) result;
      }
    }));

    // Saving spanCount means the layout manager, snap helper and adapter use the configured row
    // count again after a restore.
    variablesToBeSaved.add(new VariableHolder(Integer.valueOf(this.spanCount), new OnAsyncSetter<Object>() {
      @Override
      public void onObjectResult(Object result) {
        spanCount = (Integer) result;
      }
    }));

    return variablesToBeSaved;
  }
}
