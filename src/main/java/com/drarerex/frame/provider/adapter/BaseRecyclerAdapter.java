package com.drarerex.frame.provider.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter that owns the item list and wraps every notify call, retrying once on the
 * RecyclerView's queue and falling back to a full refresh.
 */
public abstract class BaseRecyclerAdapter<
        BaseItemType,
        BaseViewHolderType extends BaseRecyclerViewHolder>
        extends RecyclerView.Adapter<BaseViewHolderType> implements ItemTouchHelperAdapter {
    /**
     * {@link this.class} ınin adı
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Adapter ın gösterdiği item lar
     */
    protected ArrayList<BaseItemType> itemList;
    /**
     * bu adapter ı bağlı olduğu {@link #attachedRecyclerView}
     */
    protected RecyclerView attachedRecyclerView;

    /**
     * Item Click işlemlerinin yürütüldüğü Listener
     */
    private ItemClickListener<BaseItemType> itemClickListener;

    public BaseRecyclerAdapter() {
        this(new ArrayList<>());
    }

    /**
     * Recycler view a bağlı adapter sınıfı oluşturulur, bu adapterın kullandığı on item click
     * listener ataşmanı yapılır
     * eğerki bir listener belirtilmedi yada sınıf tarafından listener sağlanmadıysa null olur o
     * zaman click listener sadece clienın sağladığı listener e gider
     *
     * @param item_click_listener item click işlemlerinin yapıldığı listener
     */
    public BaseRecyclerAdapter(ItemClickListener<BaseItemType> item_click_listener) {
        // A null list is replaced by an empty one in the main constructor.
        this(null, item_click_listener);
    }

    /**
     * Recycler view a bağlı adapter sınıfı oluşturulur
     *
     * @param item_list adapterın gösterdiği veri listesi
     */
    public BaseRecyclerAdapter(ArrayList<BaseItemType> item_list) {
        this(item_list, null);
    }

    /**
     * Recycler view a bağlı adapter sınıfı oluşturulur, bu adapterın kullandığı on item click
     * listener ataşmanı yapılır
     * eğerki bir listener belirtilmedi yada sınıf tarafından listener sağlanmadıysa null olur o
     * zaman click listener sadece clienın sağladığı listener e gider
     *
     * @param item_list           adapterın gösterdiği veri listesi
     * @param item_click_listener item click işlemlerinin yapıldığı listener
     */
    public BaseRecyclerAdapter(ArrayList<BaseItemType> item_list, ItemClickListener<BaseItemType> item_click_listener) {
        // After construction itemList is never null, but subclasses can reassign it, so later
        // methods still check for null.
        if (item_list == null)
            item_list = new ArrayList<>();
        this.itemClickListener = item_click_listener;
        this.itemList = item_list;
    }

    public void unbindAdapter() {
    }

    /**
     * itemların listenerlarını yada click işlemini atair ama mecbur değilsin
     *
     * @param parent   {@link BaseViewHolderType} ın kök viewi
     * @param viewType adapterın view type ı
     * @return {@link BaseViewHolderType} ın initialize edilmiş kök view ı
     */
    @NonNull
    @Override
    public BaseViewHolderType onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolderType holder = initViewHolder(parent, viewType);
        /*
          bu adapterın itemlarının click eventini ataşlar
          bkz. {@link #itemClickListener}
          A holder made with a listener reads it at click time, so setItemClickListener
          replaces it for existing holders too.
         */
        if (itemClickListener != null)
            holder.itemView.setOnClickListener(v -> ListUtils.makeOnItemClickForList(holder.getBindingAdapterPosition(), itemClickListener, itemList));

        return holder;
    }

    /**
     * örnek:
     * return new UserAdapter.UserViewHolder(inflateHolderView(parent, R.layout.item_user));
     *
     * @param parent   bind edilecek holder
     * @param viewType view tipi
     * @return adapterın edindğimiiz holder sınıfı
     */
    @NonNull
    protected abstract BaseViewHolderType initViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * Holder içindeki view i layout xml id sine göre doldur
     *
     * @param parent   bind edilecek holder
     * @param layoutId holder ın gereken view ının layout resim id si
     * @return bind edilmiş view ın instance ı
     */
    @NonNull
    protected final View inflateHolderView(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
        // Not attached to the parent here because the RecyclerView adds the view itself; the
        // parent is only used for layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public void addItems(ArrayList<BaseItemType> item_list_new) {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        // Appends after the last item.
        addItems(itemList.size(), item_list_new);
    }

    public void addItems(int position, List<BaseItemType> item_list_new) {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        // A null or empty new list changes nothing and sends no notification.
        if (ListUtils.isListNotEmpty(item_list_new)) {
            // A position past the end is clamped to the end, e.g. position 10 with 4 items inserts
            // at 4.
            if (position > getItemCount())
                position = getItemCount();
            itemList.addAll(position, item_list_new);
            try {
                // If the range notification fails, the whole list is refreshed instead.
                postNotifyItemRangeInserted(position, item_list_new.size());
            } catch (Exception e) {
                Logger.e(TAG, "addItemsToStart: ", e);
                postNotifyDataSetChanged();
            }
        }
    }

    public boolean insertItem(BaseItemType item, int position) {
        // Uses the insert range, so position may equal the item count to append, e.g. 0 to 3 with
        // 3 items.
        if (isPositionNotValid(position, false))
            return false;
        itemList.add(position, item);
        postNotifyItemRangeInserted(position, 1);
        return true;
    }

    /**
     * Updates the given item at the position where it is found in the list
     *
     * @param item the updated item
     * @return update is successful
     */
    public boolean updateItem(BaseItemType item) {
        // If the lookup gives a position outside the list, nothing changes and false is returned.
        return updateItem(ListUtils.findItemPosition(itemList, item), item);
    }

    // return remove is successful
    public boolean removeItem(BaseItemType item) {
        return removeItem(ListUtils.findItemPosition(itemList, item));
    }

    /**
     * @param position update at this position index
     * @param item the updated item
     * @return update is successful
     */
    public boolean updateItem(int position, BaseItemType item) {
        if (isPositionNotValid(position))
            return false;
        itemList.set(position, item);
        try {
            postNotifyItemChanged(position);
        } catch (Exception e) {
            Logger.e(TAG, "updateItem: ", e);
            postNotifyDataSetChanged();
        }
        return true;
    }

    /**
     * @param position index of
     * @return remove is successful
     */
    public boolean removeItem(int position) {
        if (isPositionNotValid(position))
            return false;
        itemList.remove(position);
        try {
            postNotifyItemRemoved(position);
        } catch (Exception e) {
            Logger.e(TAG, "removeItem: ", e);
            postNotifyDataSetChanged();
        }
        return true;
    }

    /**
     * Valid positions are 0 to count - 1, e.g. 0 to 2 with 3 items.
     */
    protected final boolean isPositionNotValid(int position) {
        return isPositionNotValid(position, true);
    }

    protected final boolean isPositionNotValid(int position, boolean containsPosition) {
        // With containsPosition false the upper bound is inclusive, allowing one slot past the
        // last item for inserts.
        return position < 0 || (containsPosition ? position >= getItemCount() : position > getItemCount());
    }

    public void addItemsToStart(ArrayList<BaseItemType> item_list_new) {
        addItems(0, item_list_new);
    }

    @Override
    public int getItemCount() {
        // itemList may have been reassigned to null by a subclass, so this treats that as zero
        // items.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so a failed notify call can be retried on the view's message queue.
        attachedRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // After detach, failed notify calls are only logged, with no posted retry.
        attachedRecyclerView = null;
    }

    public void swapItems(ArrayList<BaseItemType> item_list_new) {
        if (itemList == null)
            itemList = new ArrayList<>();
        else if (!itemList.isEmpty())
            itemList.clear();
        // Items are copied into the adapter's own list, so later changes to the passed list do not
        // reach the adapter.
        if (ListUtils.isListNotEmpty(item_list_new)) {
            itemList.addAll(item_list_new);
        }
        // Always a full refresh, even when both old and new lists are empty.
        postNotifyDataSetChanged();
    }

    public void swapItemsWithDiff(ArrayList<BaseItemType> item_list_new) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                // A null list counts as size 0 on either side of the diff.
                return itemList != null ? itemList.size() : 0;
            }

            @Override
            public int getNewListSize() {
                return item_list_new != null ? item_list_new.size() : 0;
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // By default both diff checks use equals, so items count as the same only when
                // their contents are equal; subclasses can override either check.
                return BaseRecyclerAdapter.this.areItemsSame(itemList, item_list_new, oldItemPosition, newItemPosition);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return BaseRecyclerAdapter.this.areContentsSame(itemList, item_list_new, oldItemPosition, newItemPosition);
            }
        });
        // The same list instance is refilled, since holders' click listeners keep a reference
        // to it.
        ArrayList<BaseItemType> newItemList = item_list_new != null ? new ArrayList<>(item_list_new) : new ArrayList<>();
        if (itemList == null)
            itemList = new ArrayList<>();
        itemList.clear();
        itemList.addAll(newItemList);
        diffResult.dispatchUpdatesTo(BaseRecyclerAdapter.this);
    }

    protected boolean areContentsSame(final ArrayList<BaseItemType> itemList,
                                      final ArrayList<BaseItemType> itemListNew,
                                      final int oldItemPosition,
                                      final int newItemPosition) {
        // Locks on the adapter, the same monitor used by the synchronized methods here.
        synchronized (this) {
            if (itemList == null || itemListNew == null)
                return false;

            // Out-of-range positions count as different instead of throwing.
            if (itemList.size() > oldItemPosition && itemListNew.size() > newItemPosition) {
                final BaseItemType holder_oldItem = itemList.get(oldItemPosition);
                final BaseItemType holder_newItem = itemListNew.get(newItemPosition);
                return holder_oldItem.equals(holder_newItem);
            }
        }
        return false;
    }

    public boolean areItemsSame(final ArrayList<BaseItemType> itemList,
                                final ArrayList<BaseItemType> itemListNew,
                                final int oldItemPosition,
                                final int newItemPosition) {
        if (itemList == null || itemListNew == null)
            return false;

        if (itemList.size() > oldItemPosition && itemListNew.size() > newItemPosition) {
            final BaseItemType holder_oldItem = itemList.get(oldItemPosition);
            final BaseItemType holder_newItem = itemListNew.get(newItemPosition);
            return holder_oldItem.equals(holder_newItem);
        }
        return false;
    }

    public synchronized void setItemClickListener(ItemClickListener<BaseItemType> listener) {
        itemClickListener = listener;
        postNotifyDataSetChanged();
    }

    @Nullable
    public BaseItemType getItemAtPosition(int position) {
        try {
            // An out-of-range position is logged and yields null instead of throwing.
            return itemList.get(position);
        } catch (Exception e) {
            Logger.e(TAG, "getItemAtPosition: ", e);
        }
        return null;
    }

    public void postNotifyItemRangeChanged(int positionStart) {
        try {
            // Refreshes a window starting one before positionStart, e.g. positionStart 5 with 10
            // items gives start 4, count 6; positionStart 0 gives start 0, count 1.
            postNotifyItemRangeChanged(Math.max(positionStart - 1, 0), Math.min(itemList.size(), positionStart + 1));
        } catch (Exception e) {
            Logger.e(TAG, "postNotifyItemRangeChanged: ", e);
            postNotifyDataSetChanged();
        }
    }

    public void postNotifyItemRangeChanged(final int positionStart,
                                           final int itemCount) {
        try {
            // RecyclerView throws if notified while it is computing a layout or scrolling; the
            // retry is posted so it runs after that pass.
            notifyItemRangeChanged(positionStart, itemCount);
        } catch (Exception e) {
            Logger.e(TAG, "postNotifyItemRangeChanged: run: ", e);
            // When not attached, a failed change is only logged and not retried.
            if (attachedRecyclerView != null)
                attachedRecyclerView.post(() -> {
                    try {
                        notifyItemRangeChanged(positionStart, itemCount);
                    } catch (Exception e1) {
                        Logger.e(TAG, "postNotifyItemRangeChanged: run: ", e1);
                        postNotifyDataSetChanged();
                    }
                });
        }
    }

    protected void postNotifyItemRemoved(final int position) {
        try {
            notifyItemRemoved(position);
        } catch (Exception e) {
            Logger.e(TAG, "postNotifyItemChanged: run: ", e);
            if (attachedRecyclerView != null)
                attachedRecyclerView.post(() -> {
                    try {
                        notifyItemRemoved(position);
                    } catch (Exception e1) {
                        Logger.e(TAG, "postNotifyItemChanged: run: ", e1);
                        postNotifyDataSetChanged();
                    }
                });
        }
    }

    protected void postNotifyItemRangeInserted(final int positionStart, final int itemCount) {
        try {
            notifyItemRangeInserted(positionStart, itemCount);
        } catch (Exception e) {
            Logger.e(TAG, "postNotifyItemRangeInserted: run: ", e);
            if (attachedRecyclerView != null)
                attachedRecyclerView.post(() -> {
                    try {
                        notifyItemRangeInserted(positionStart, itemCount);
                    } catch (Exception e1) {
                        Logger.e(TAG, "postNotifyItemRangeInserted: run: ", e1);
                        postNotifyDataSetChanged();
                    }
                });
        }
    }

    protected void postNotifyItemMoved(final int fromPosition, final int toPosition) {
        try {
            notifyItemMoved(fromPosition, toPosition);
        } catch (Exception e) {
            Logger.e(TAG, "postNotifyItemMoved: run: ", e);
            if (attachedRecyclerView != null)
                attachedRecyclerView.post(() -> {
                    try {
                        notifyItemMoved(fromPosition, toPosition);
                    } catch (Exception e1) {
                        Logger.e(TAG, "postNotifyItemMoved: run: ", e1);
                        postNotifyDataSetChanged();
                    }
                });
        }
    }

    public void postNotifyItemChanged(final int position) {
        try {
            notifyItemChanged(position);
        } catch (Exception e) {
            Logger.e(TAG, "postNotifyItemChanged: run: ", e);
            if (attachedRecyclerView != null)
                attachedRecyclerView.post(() -> {
                    try {
                        notifyItemChanged(position);
                    } catch (Exception e1) {
                        Logger.e(TAG, "postNotifyItemChanged: run: ", e1);
                        postNotifyDataSetChanged();
                    }
                });
        }
    }

    public void postNotifyDataSetChanged() {
        try {
            // This is the last fallback: a second failure is only logged.
            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.e(TAG, "postNotifyDataSetChanged: run: ", e);
            if (attachedRecyclerView != null)
                attachedRecyclerView.post(() -> {
                    try {
                        notifyDataSetChanged();
                    } catch (Exception e1) {
                        Logger.e(TAG, "postNotifyDataSetChanged: run: ", e1);
                    }
                });
        }
    }

    public ArrayList<BaseItemType> getItemList() {
        // Returns the live list; changes made through it are not notified to the view.
        return itemList;
    }

    @Override
    public synchronized void onItemMove(int fromPosition, int toPosition) {
        try {
            final BaseItemType prev = itemList.remove(fromPosition);
            itemList.add(toPosition, prev);
            postNotifyItemMoved(fromPosition, toPosition);
        } catch (Exception e) {
            Logger.e(TAG, "onItemMove: ", e);
            // Any failure during the move reloads every row from the current list.
            postNotifyDataSetChanged();
        }
    }

    @Override
    public boolean onItemDismiss(int position) {
        try {
            // An invalid position returns false without an exception; only thrown errors reach the
            // catch.
            return removeItem(position);
        } catch (Exception e) {
            Logger.e(TAG, "onItemDismiss: ", e);
            postNotifyItemRangeChanged(position);
        }
        return false;
    }

    /**
     * recycler view adapterının item click olaylarını burada yaparlasın
     *
     * @param <BaseItemType>
     */
    public interface ItemClickListener<BaseItemType> {
        /**
         * Both callbacks default to doing nothing, so a listener may implement just one.
         */
        default void onItemClicked(int position) {
        }

        default void onItemClicked(BaseItemType item) {
        }
    }
}
