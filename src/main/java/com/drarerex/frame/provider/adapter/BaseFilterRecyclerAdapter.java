/*
 * Adds filtering to BaseRecyclerAdapter by keeping two lists: the inherited itemList holds what is
 * displayed, and wholeList holds the full set regardless of the current filter. Most mutating
 * overrides pass the change to the superclass and mirror it in wholeList, locking on the adapter.
 * getFilter copies wholeList under that lock, keeps the items that pass filterCondition and
 * replaces itemList with them. When filterOnListUpdate returns true, swapItems and addItems skip
 * the direct display update and rerun the filter instead.
 */
package com.drarerex.frame.provider.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.drarerex.frame.model.StaticFields;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * BaseFilterRecyclerAdapter class. Extends {@link BaseRecyclerAdapter}. Adapter class to handle additional filter
 * functionality on adapter list.
 *
 * @param <BASE_ITEM_TYPE>        class type of the list items.
 * @param <BASE_VIEW_HOLDER_TYPE> class extending {@link BaseRecyclerViewHolder}.
 */
@SuppressWarnings("RedundantSuppression")
public abstract class BaseFilterRecyclerAdapter<BASE_ITEM_TYPE, BASE_VIEW_HOLDER_TYPE extends BaseRecyclerViewHolder> extends BaseRecyclerAdapter<BASE_ITEM_TYPE, BASE_VIEW_HOLDER_TYPE> implements Filterable {

    protected final ArrayList<BASE_ITEM_TYPE> wholeList;


    public BaseFilterRecyclerAdapter() {
        this(new ArrayList<>());
    }

    public BaseFilterRecyclerAdapter(ArrayList<BASE_ITEM_TYPE> itemList) {
        this(itemList, null);
    }

    public BaseFilterRecyclerAdapter(BaseRecyclerAdapter.ItemClickListener<BASE_ITEM_TYPE> itemClickListener) {
        this(new ArrayList<>(), itemClickListener);
    }

    /**
     * wholeList gets its own copy of the starting items, so clearing itemList in publishResults
     * leaves the full set intact.
     */
    public BaseFilterRecyclerAdapter(ArrayList<BASE_ITEM_TYPE> itemList, ItemClickListener<BASE_ITEM_TYPE> itemClickListener) {
        super(itemList, itemClickListener);
        this.wholeList = new ArrayList<>();
        this.wholeList.addAll(itemList);
    }

    /**
     * Empty hook. It runs on itemList and wholeList after a removal, and through the
     * three-argument form on itemList after each filter publish.
     */
    protected void checkFilteredList(ArrayList<BASE_ITEM_TYPE> filterList) {

    }

    protected void checkFilteredList(ArrayList<BASE_ITEM_TYPE> filterList, String query, String lowerCaseQuery) {
        checkFilteredList(filterList);
    }

    private void executeListUpdateFilter() {
        // Filter.filter matches on a worker thread and publishes on the calling thread's looper,
        // so the action is subscribed on the main thread. Errors are only logged.
        Completable.fromAction(() -> getFilter().filter(onListUpdateFilterQuery())).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {
                //no impl
            }

            @Override
            public void onComplete() {
                //no impl
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.e(TAG, "onList updateFilter: ", throwable);
            }
        });
    }

    /**
     * Returns false for null or for an item findItemPosition can't place inside wholeList. On
     * success, checkFilteredList sees itemList before the change notice is posted and wholeList
     * after it.
     */
    private boolean removeFromWholeItemList(BASE_ITEM_TYPE baseItemType) {
        synchronized (this) {
            if (baseItemType != null) {
                int currentPosition = ListUtils.findItemPosition(wholeList, baseItemType);
                if (isWholeItemPositionNotValid(currentPosition)) return false;
                else {
                    wholeList.remove(currentPosition);
                    checkFilteredList(itemList);
                    postNotifyDataSetChanged();
                    checkFilteredList(wholeList);
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean filterCondition(BASE_ITEM_TYPE baseItemType, String query) {
        return true;
    }

    protected boolean filterOnListUpdate() {
        return false;
    }

    @Override
    public boolean updateItem(int position, BASE_ITEM_TYPE baseItemType) {
        // The position argument indexes the displayed list, which can differ from wholeList while
        // a filter is active, so the item's wholeList index is looked up again. The superclass
        // result is ignored, and only the wholeList update decides the return value.
        super.updateItem(position, baseItemType);
        try {
            position = ListUtils.findItemPosition(wholeList, baseItemType);
            if (isWholeItemPositionNotValid(position)) return false;
            wholeList.set(position, baseItemType);
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "updateItem: ", e);
        }
        return false;
    }

    @Override
    public boolean removeItem(BASE_ITEM_TYPE baseItemType) {
        if (!super.removeItem(baseItemType)) return removeFromWholeItemList(baseItemType);
        return true;
    }

    @Override
    public boolean removeItem(int position) {
        if (position < 0) return false;
        // The item is read before the superclass removes it, because afterwards the position
        // points at the next item. A position at or past getItemCount leaves it null, and
        // removeFromWholeItemList then returns false.
        BASE_ITEM_TYPE removedItem = null;
        if (getItemCount() > position) removedItem = itemList.get(position);
        super.removeItem(position);
        return removeFromWholeItemList(removedItem);
    }

    @Override
    public boolean insertItem(BASE_ITEM_TYPE baseItemType, int position) {
        boolean success = super.insertItem(baseItemType, position);
        if (success) {
            synchronized (this) {
                wholeList.add(position, baseItemType);
            }
        }
        return success;
    }

    @Override
    public synchronized void onItemMove(int fromPosition, int toPosition) {
        // The item is captured before the superclass reorders itemList, so it can then be located
        // in wholeList through findItemPosition.
        BASE_ITEM_TYPE staticObject = itemList.get(fromPosition);
        super.onItemMove(fromPosition, toPosition);
        int wholePosition = ListUtils.findItemPosition(wholeList, staticObject);
        if (wholePosition != StaticFields.INVALID) {
            BASE_ITEM_TYPE movedItem = wholeList.remove(wholePosition);
            // Re-inserted at the target index so the whole list follows the displayed order.
            wholeList.add(toPosition, movedItem);
        }
    }

    protected String onListUpdateFilterQuery() {
        return "";
    }

    @Override
    public void swapItems(ArrayList<BASE_ITEM_TYPE> itemList) {
        // With filterOnListUpdate true the display isn't set directly: wholeList is refilled, and
        // the filter rebuilds itemList after the lock is released. A null list empties wholeList.
        if (!filterOnListUpdate()) super.swapItems(itemList);
        synchronized (this) {
            this.wholeList.clear();
            if (itemList != null) this.wholeList.addAll(itemList);
        }
        if (filterOnListUpdate()) executeListUpdateFilter();
    }

    @Override
    public void addItems(int positionStart, List<BASE_ITEM_TYPE> additionalItems) {
        if (!filterOnListUpdate()) super.addItems(positionStart, additionalItems);
        if (additionalItems != null) {
            synchronized (this) {
                // Math.min clamps the index so a position beyond wholeList appends instead of
                // throwing: with wholeList size 3 and positionStart 5, the items are inserted at
                // 3. A negative positionStart still throws IndexOutOfBoundsException.
                wholeList.addAll(Math.min(positionStart, wholeList.size()), additionalItems);
            }
        }
        if (filterOnListUpdate()) executeListUpdateFilter();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                ArrayList<BASE_ITEM_TYPE> filteredList = new ArrayList<>();
                // Lowercased with Locale.US so matching doesn't vary with the device locale, such
                // as the Turkish dotted and dotless i.
                String query = charSequence.toString().toLowerCase(Locale.US);
                ArrayList<BASE_ITEM_TYPE> snapshot;
                // performFiltering runs on the filter's worker thread, so it iterates a copy taken
                // under the adapter lock rather than wholeList, which the main thread may be
                // editing.
                synchronized (BaseFilterRecyclerAdapter.this) {
                    snapshot = new ArrayList<>(wholeList);
                }

                for (int i = StaticFields.FIRST_ITEM, n = snapshot.size(); i < n && i < Integer.MAX_VALUE; i++) { // NOSONAR
                    BASE_ITEM_TYPE tempItem = snapshot.get(i);
                    if (filterCondition(tempItem, query)) filteredList.add(tempItem);
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                filterResults.count = filteredList.size();
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                Logger.d(TAG, "publishResults() called with: charSequence = [" + charSequence + "], filterResults = [" + filterResults + "]");
                itemList.clear();
                if (filterResults.values != null)
                    itemList.addAll((ArrayList<BASE_ITEM_TYPE>) filterResults.values);
                String query = charSequence.toString();
                checkFilteredList(itemList, query, query.toLowerCase(Locale.US));
                // Reset because checkFilteredList may have changed itemList after the matches were
                // counted.
                filterResults.count = itemList.size();
                postNotifyDataSetChanged();
            }
        };
    }

    public int getWholeItemCount() {
        return wholeList.size();
    }

    /**
     * Returns the live list, not a copy, so changes made through it bypass the lock and the change
     * notices.
     */
    public ArrayList<BASE_ITEM_TYPE> getWholeItemList() {
        return wholeList;
    }

    protected final boolean isWholeItemPositionNotValid(int position) {
        return isWholeItemPositionNotValid(position, true);
    }

    protected final boolean isWholeItemPositionNotValid(int position, boolean equality) {
        // With equality true the valid range is 0 to size-1; with false it is 0 to size. For size
        // 4, position 4 is invalid in the first case and valid in the second.
        return position < 0 || (equality ? position >= getWholeItemCount() : position > getWholeItemCount());
    }
}
