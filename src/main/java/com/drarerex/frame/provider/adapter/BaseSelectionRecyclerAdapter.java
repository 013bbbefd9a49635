package com.drarerex.frame.provider.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarerex.frame.model.SelectionItemCallback;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.ArrayList;

/**
 * <p>
 * indexli bir recyler view düşünün için için içiçe callbacklı ve kod yazması biraz mükke bir sınıf,
 * sadece bir tıklanmış pozisyonunun olduğu ve 3 ana durumun olduğu bir yapıyı düşünün:
 * -tek eleman seçilebilir
 * -birden çok eleman seçilebilir
 * -seçilen elanam tekrar seçilerek kaldırılabilir durumda
 * -her durumun kendi içinde seçilen ve seçilmeyen olmak üzere 2 durumu var
 */
public abstract class BaseSelectionRecyclerAdapter<
        BaseItemType extends SelectionItemCallback,
        BaseViewHolderType extends BaseRecyclerViewHolder>
        extends BaseRecyclerAdapter<BaseItemType, BaseViewHolderType> {
    /**
     * View types encode whether an item accepts selection, so click wiring is decided when the
     * holder is created.
     */
    private final static int SELECTION_ACTIVE_ITEM_TYPE = 1;
    private final static int SELECTION_OPPOSITE_ITEM_TYPE = 2;
    /**
     * son seçilen itemin positionu
     */
    private int lastSelectedItemPosition = -1;
    /**
     * seçim işlemlerin callbacklerini alan listener
     */
    private SelectionListener<BaseItemType> selectionListener;

    /**
     * Separate from the parent's listener; the parent is built without one, so item clicks are
     * wired only in this class.
     */
    private final BaseSelectionRecyclerAdapter.ItemClickListener<BaseItemType> itemClickListener;

    public BaseSelectionRecyclerAdapter(BaseSelectionRecyclerAdapter.ItemClickListener<BaseItemType> listener) {
        this(new ArrayList<>(), listener);
    }

    public BaseSelectionRecyclerAdapter(ArrayList<BaseItemType> item_list, BaseSelectionRecyclerAdapter.ItemClickListener<BaseItemType> item_click_listener) {
        super(item_list);
        this.itemClickListener = item_click_listener;
    }

    public BaseSelectionRecyclerAdapter(ArrayList<BaseItemType> item_list) {
        this(item_list, null);
    }

    public BaseSelectionRecyclerAdapter() {
        this(new ArrayList<>());
    }

    public void setSelectionListener(SelectionListener<BaseItemType> selectionListener) {
        this.selectionListener = selectionListener;
    }

    public boolean updateViewOnSelection() {
        return true;
    }

    @NonNull
    @Override
    public BaseViewHolderType onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        BaseViewHolderType holder = super.onCreateViewHolder(parent, position);
        if (position == SELECTION_ACTIVE_ITEM_TYPE) {
            // Without a listener, clicks do not change selection; only updateSelection calls do.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    Logger.d(TAG, "onClick() called with: v = [" + v + "]");
                    // Read at click time because the holder may have moved; NO_POSITION while an
                    // update is pending.
                    final int adapter_position = holder.getBindingAdapterPosition();
                    if (adapter_position != RecyclerView.NO_POSITION) {
                        final BaseItemType poster_category = itemList.get(adapter_position);
                        //seçilen ve tekrar seçilmek istenen pozisyon aynı ise "deselectActive" aktif ise seçilebilir
                        if (lastSelectedItemPosition != adapter_position || isDeselectActive()) {
                            updateSelection(adapter_position, !poster_category.isSelected());
                            ListUtils.makeOnItemClickForList(adapter_position, itemClickListener, itemList);
                        }
                    }
                });
            }
        } else {
            // Items with selection inactive get their click listener cleared, so they do not react
            // to taps.
            holder.itemView.setOnClickListener(null);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Changing isSelectionActive on an item needs a rebind to change its view type and click
        // behaviour.
        return itemList.get(position).isSelectionActive() ? SELECTION_ACTIVE_ITEM_TYPE : SELECTION_OPPOSITE_ITEM_TYPE;
    }

    protected boolean isMultiSelectionActive() {
        return false;
    }

    protected boolean isDeselectActive() {
        return false;
    }

    /**
     * Item seçimini yapan fonksiyonumuz
     *
     * @param selected_position seçilen itemin positionu
     * @param is_selected       seçildi mi seçilmedi mi durumu
     */
    public synchronized void updateSelection(int selected_position, boolean is_selected) {
        try {
            // Same rule as the click path, so direct calls also ignore reselecting the last item
            // unless deselection is enabled.
            if (selected_position != RecyclerView.NO_POSITION &&
                    (lastSelectedItemPosition != selected_position || isDeselectActive())) {
                final BaseItemType item = itemList.get(selected_position);
                item.setSelected(is_selected);
                if (selectionListener != null)
                    selectionListener.onSelectedItem(item);
                // Returning false from updateViewOnSelection skips these notifications, leaving
                // view updates to the subclass.
                if (updateViewOnSelection())
                    postNotifyItemChanged(selected_position);
                // In single selection, selecting a new item unselects the previous one and
                // notifies the listener for it.
                if (!isMultiSelectionActive()) { // tekli seçimde önceki seçili item seçimden çıkarılır
                    if (lastSelectedItemPosition != RecyclerView.NO_POSITION &&
                            is_selected &&
                            selected_position != lastSelectedItemPosition) {
                        final BaseItemType item0 = itemList.get(lastSelectedItemPosition);
                        item0.setSelected(false);
                        if (selectionListener != null)
                            selectionListener.onUnSelectedItem(item0);
                        if (updateViewOnSelection())
                            postNotifyItemChanged(lastSelectedItemPosition);
                    }
                }
                // Reset to NO_POSITION only when the last selected item is being unselected;
                // unselecting another item keeps it, selecting an item sets it to this position.
                lastSelectedItemPosition = !is_selected ? (lastSelectedItemPosition == selected_position ? RecyclerView.NO_POSITION : lastSelectedItemPosition) : selected_position;
            }
        } catch (Exception e) {
            // On failure, rows around the position are refreshed so the views match the item
            // flags.
            Logger.e(TAG, "updateSelection: ", e);
            if (updateViewOnSelection())
                postNotifyItemRangeChanged(selected_position);
        }
    }

    public synchronized void updateSelection(BaseItemType item_id, boolean is_selected) {
        updateSelection(ListUtils.findItemPosition(itemList, item_id), is_selected);
    }

    public void setLastSelectedItemPosition(int lastSelectedItemPosition) {
        // Positions at or past the end are ignored; NO_POSITION only clears the last position.
        // Otherwise this marks the item selected without notifying, calling the listener or
        // unselecting the previous item.
        if (itemList.size() > lastSelectedItemPosition) {
            if (lastSelectedItemPosition != RecyclerView.NO_POSITION)
                itemList.get(lastSelectedItemPosition).setSelected(true);
            this.lastSelectedItemPosition = lastSelectedItemPosition;
        }
    }

    public interface SelectionListener<BaseItemType> {

        void onSelectedItem(@NonNull BaseItemType item);

        void onUnSelectedItem(@NonNull BaseItemType item);
    }
}
