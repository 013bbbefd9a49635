/*
 * Builds a popup that fills its parent and shows one checkbox list per inner filter group, an
 * optional favorites row, an item-count line and cancel/done buttons. The Builder collects the
 * context, title, count, listeners and groups, and the constructor reads them and inflates one
 * list section with its own FilterPopupAdapter for each group whose list is not empty. Each
 * InnerFilterListHolder is shared state: the constructor stores that group's views and adapter
 * into it, and the clear and select-all methods later reach the same views and adapter through it.
 * Checkbox taps write the selection straight into the FilterLane items and report it through the
 * group's callback, and the caller then drives select-all, clearing and count updates through the
 * public methods.
 */
package com.zalviren.carbon.provider.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.databinding.LayoutFilterPopupBinding;
import com.zalviren.carbon.model.entity.FilterLane;
import com.zalviren.carbon.model.entity.FilterPopupItem;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.FilterHelper;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.ViewUtils;
import com.drarerex.frame.provider.widget.BasePopupWindow;

import java.util.ArrayList;

public class FilterPopupWindow extends BasePopupWindow<LayoutFilterPopupBinding> {
    private final ArrayList<InnerFilterListHolder> innerFilterListHolders;
    private final String title;
    /**
     * Read by the adapter each time a row is bound, so changing it affects rows bound after the
     * call; rows already on screen keep their tag state until they are rebound.
     */
    private boolean isTagDrawableVisible = true;
    @PluralsRes
    private int pluralRes = -1;

    /**
     * Expects at least one addInnerFilterList call on the builder, because the builder creates its
     * group list lazily and it is read here without a null check. The constructor does not call
     * build(), so build's non-null checks apply only if the caller runs build() first.
     */
    public FilterPopupWindow(Builder builder) {
        super(builder.context);

        final Context context = builder.context;
        title = builder.title;
        // Keeps the builder's list object itself, so getInnerFilterListHolders hands out that same
        // list.
        innerFilterListHolders = builder.innerFilterListHolders;

        // show linear inner list layout only if there are at least 1 inner group
        viewBinding.linearInnerFilters.setVisibility(innerFilterListHolders.isEmpty() ? View.GONE : View.VISIBLE);
        // add item lists
        addInnerLists(context);
        // clear the default background
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        // set initial item count
        setItemCount(builder.count);
        // set cancel button click listener
        viewBinding.textCancel.setOnClickListener(v -> {
            // The caller's listener runs before the popup is dismissed, so it can still read the
            // popup's state.
            builder.cancelClickListener.onClick(v);
            dismiss();
        });
        // set done button click listener
        viewBinding.textDone.setOnClickListener(v -> {
            // The done button is enabled only while the last count passed to setItemCount was
            // above zero.
            builder.doneClickListener.onClick(v);
            dismiss();
        });

        FavoriteFilterHolder favoriteFilterHolder = builder.favoriteFilterHolder;
        if (favoriteFilterHolder != null) {
            View.OnClickListener onFavoriteRadioButtonClickListener = favoriteFilterHolder.onFavoriteRadioButtonClickListener;

            // create spannable favorite text with details
            String favoritedItemsString = ResourceHelper.getStringById(R.string.filter_popup_favorited_items);
            // The dark gray span starts at the length of favoritedItemsString, which assumes the
            // formatted text begins with that string. Everything after it, the count part, is
            // grayed. For a 15-character name and a 19-character result, characters 15 to 19 are
            // gray.
            String favoritesDetailString = ResourceHelper.getStringById(R.string.filter_popup_row_count,
                    favoritedItemsString, favoriteFilterHolder.favoriteCount);
            Spannable spannable = new SpannableString(favoritesDetailString);
            spannable.setSpan(new ForegroundColorSpan(ResourceHelper.getColorIntById(R.color.dark_gray)),
                    favoritedItemsString.length(), favoritesDetailString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // set favorite text with details
            viewBinding.textFavorites.setText(spannable, TextView.BufferType.SPANNABLE);

            // set favorite radio button state
            viewBinding.radioFavorites.setChecked(favoriteFilterHolder.isFavoriteSelected);
            // set favorite button click listener
            viewBinding.radioFavorites.setOnClickListener(onFavoriteRadioButtonClickListener);
        }
        // show nest constraint layout for Favorites only if there's a favorite holder
        viewBinding.constraintNestFavorites.setVisibility(favoriteFilterHolder == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Groups whose list fails isListNotEmpty get no section and keep null views and adapter.
     * setSelectAllText, clearFilter and setCategoryTitleVisibility check for those nulls before
     * using them.
     */
    private void addInnerLists(Context context) {
        // clear view first in case it's already done before
        viewBinding.linearInnerFilters.removeAllViews();

        for (InnerFilterListHolder holder : innerFilterListHolders) {
            // Each non-empty group gets its own inflated layout, RecyclerView and adapter, stored
            // back into the holder for later clear and select-all calls.
            if (ListUtils.isListNotEmpty(holder.filterItemList)) {
                // inflate inner list layout
                View view = LayoutInflater.from(context).inflate(R.layout.layout_inner_filter, null);

                // find views
                holder.recyclerFilterItemList = view.findViewById(R.id.recycler_filter_list);
                holder.textTitle = view.findViewById(R.id.text_title);
                holder.textSelectAllToggle = view.findViewById(R.id.text_select_all_toggle);
                // create adapter
                holder.adapter = new FilterPopupAdapter(holder);
                // set layout manager type linear layout
                holder.recyclerFilterItemList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                // Adds a vertical divider between rows.
                holder.recyclerFilterItemList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
                // register the adapter
                holder.recyclerFilterItemList.setAdapter(holder.adapter);

                // set label
                holder.textTitle.setText(TextUtilsFrame.isNotEmpty(holder.title) ? holder.title
                        : ResourceHelper.getStringById(R.string.categories));
                // set select/clear all view text
                setSelectAllText(holder, FilterHelper.isSelectAllActiveBetweenTrackList(holder.filterItemList));
                // The toggle only hands its holder to the group's callback. It changes no
                // selection itself, so the callback has to call setSelectAllActive or clearFilter
                // for the list and label to change.
                holder.textSelectAllToggle.setOnClickListener(v -> holder.onSelectAllToggleClickedCallback
                        .onSelectAllToggleClicked(holder));

                // add inner list view to parent linear layout
                viewBinding.linearInnerFilters.addView(view);
            }
        }
    }

    /**
     * Width and height both use MATCH_PARENT, so the popup covers its parent.
     */
    @Override
    protected int initPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int initPopupHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * The label names the next action. When select-all is active it reads "clear", otherwise
     * "select all".
     */
    private synchronized void setSelectAllText(InnerFilterListHolder holder, boolean selectAll) {
        if (holder.textSelectAllToggle != null) {
            holder.textSelectAllToggle.setText(ResourceHelper
                    .getStringById(selectAll ? R.string.clear : R.string.select_all));
        }
    }

    @Override
    protected LayoutFilterPopupBinding inflateBindingView(LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return LayoutFilterPopupBinding.inflate(inflater, container, attachToParent);
    }

    /**
     * Passing null excludes no group, so every group is cleared.
     */
    public synchronized void clearAllInnerFilters() {
        clearAllInnerFiltersExcept(null);
    }

    public synchronized void clearAllInnerFiltersExcept(InnerFilterListHolder holderToBeExcluded) {
        for (InnerFilterListHolder holder : innerFilterListHolders) {
            // Groups are compared by identity, so only the exact holder instance passed in is
            // skipped.
            if (holderToBeExcluded == null || holderToBeExcluded != holder) {
                clearFilter(holder);
            }
        }
    }

    /**
     * setChecked does not fire the radio button's click listener, so the favorite callback is not
     * told about this change.
     */
    public synchronized void clearFavoriteSelection() {
        viewBinding.radioFavorites.setChecked(false);
    }

    /**
     * Marks every item in the group as not selected through its adapter, then resets the toggle
     * label and the holder's select-all flag. The flag is reset even for a group that has no
     * adapter.
     */
    public synchronized void clearFilter(InnerFilterListHolder holder) {
        if (holder.adapter != null) {
            holder.adapter.clearFilter();
        }
        // set select/clear all view text
        setSelectAllText(holder, false);
        holder.setSelectAllActive(false);
    }

    public ArrayList<InnerFilterListHolder> getInnerFilterListHolders() {
        return innerFilterListHolders;
    }

    public void setCategoryTitleVisibility(InnerFilterListHolder holder, boolean isVisible) {
        if (holder.textTitle != null) {
            holder.textTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Also sets whether the done button is enabled, so a count of 0 disables done and a count of 3
     * enables it.
     */
    public synchronized void setItemCount(int baseCount) {
        Logger.d(TAG, "setItemCount() called with: count = [" + baseCount + "]");
        if (pluralRes != -1) {
            viewBinding.textItemCount.setText(ResourceHelper.getQuantityString(pluralRes, baseCount, baseCount));
        } else {
            viewBinding.textItemCount.setText(ResourceHelper.getStringById(R.string.filter_popup_count, title, baseCount));
        }

        setTextDoneEnabled(baseCount > 0);
    }

    /**
     * Does not refresh the shown text. The new plural resource is first used on the next
     * setItemCount call.
     */
    public void setPluralRes(@PluralsRes int pluralRes) {
        this.pluralRes = pluralRes;
    }

    /**
     * Uses the holder's adapter without a null check, so the holder must belong to a group that
     * got a list section. Passing false does not deselect any items; it only refreshes the rows
     * and resets the label and flag.
     */
    public synchronized void setSelectAllActive(InnerFilterListHolder holder, boolean isActive) {
        holder.adapter.setSelectAllActive(isActive);
        // set select/clear all view text
        setSelectAllText(holder, isActive);
        holder.setSelectAllActive(isActive);
    }

    public void setTagDrawableVisible(boolean tagDrawableVisible) {
        isTagDrawableVisible = tagDrawableVisible;
    }

    public synchronized void setTextDoneEnabled(boolean isEnabled) {
        viewBinding.textDone.setEnabled(isEnabled);
    }

    /**
     * Collects constructor input through fluent setters. The count defaults to 0, and the
     * favorites holder is optional.
     */
    public static class Builder {
        private Context context;
        private String title;
        private int count;
        private ArrayList<InnerFilterListHolder> innerFilterListHolders;
        private View.OnClickListener doneClickListener;
        private View.OnClickListener cancelClickListener;

        private FavoriteFilterHolder favoriteFilterHolder;

        public Builder() {
        }

        /**
         * Creates the group list on first use and keeps groups in the order they are added, which
         * is also the order of the sections on screen.
         */
        public Builder addInnerFilterList(InnerFilterListHolder holder) {
            if (innerFilterListHolders == null) {
                innerFilterListHolders = new ArrayList<>();
            }

            innerFilterListHolders.add(holder);

            return this;
        }

        /**
         * Returns this same builder, not a popup. It throws if the context, title, done listener
         * or cancel listener is null, and it does not check the count, the groups or the favorites
         * holder.
         */
        public Builder build() {
            if (context == null || title == null || doneClickListener == null || cancelClickListener == null) {
                throw new RuntimeException("Parameters shouldn't be null");
            }
            return this;
        }

        public Builder cancelClickListener(View.OnClickListener listener) {
            this.cancelClickListener = listener;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder doneClickListener(View.OnClickListener listener) {
            this.doneClickListener = listener;
            return this;
        }

        public Builder favoriteFilterHolder(FavoriteFilterHolder favoriteFilterHolder) {
            this.favoriteFilterHolder = favoriteFilterHolder;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * Called after the tapped FilterLane has already had its not-selected flag updated. The
     * position is the row's current adapter position.
     */
    public interface OnCheckStatusCallback {
        void onCheckStatusChanged(InnerFilterListHolder holder, FilterLane filterLane, int position, boolean isChecked);
    }

    public interface OnSelectAllToggleClickedCallback {
        void onSelectAllToggleClicked(InnerFilterListHolder holder);
    }

    /**
     * Holds a group's items, title and callbacks, plus the views and adapter that addInnerLists
     * stores into it. Those stay null when the group's list was empty.
     */
    public static class InnerFilterListHolder {
        private final ArrayList<FilterLane> filterItemList;
        private final String title;
        private final OnCheckStatusCallback onCheckStatusCallback;
        private final OnSelectAllToggleClickedCallback onSelectAllToggleClickedCallback;

        /**
         * Starts from FilterHelper's check of the item list and is then kept in step by
         * clearFilter and setSelectAllActive.
         */
        private boolean selectAllActive;

        private RecyclerView recyclerFilterItemList;
        private TextView textTitle;
        private TextView textSelectAllToggle;
        private FilterPopupAdapter adapter;

        public InnerFilterListHolder(ArrayList<FilterLane> filterItemList, String title,
                                     OnCheckStatusCallback onCheckStatusCallback,
                                     OnSelectAllToggleClickedCallback onSelectAllToggleClickedCallback) {
            this.filterItemList = filterItemList;
            this.title = title;
            this.onCheckStatusCallback = onCheckStatusCallback;
            this.onSelectAllToggleClickedCallback = onSelectAllToggleClickedCallback;

            setSelectAllActive(FilterHelper.isSelectAllActiveBetweenTrackList(filterItemList));
        }

        /**
         * Boxes the primitive field. Passing null to the setter throws NullPointerException when
         * it is unboxed into that field.
         */
        public Boolean isSelectAllActive() {
            return selectAllActive;
        }

        public void setSelectAllActive(Boolean selectAllActive) {
            this.selectAllActive = selectAllActive;
        }
    }

    /**
     * If the builder has one, the popup shows the favorites row with its count text, checked state
     * and click listener; otherwise the row is hidden.
     */
    public static class FavoriteFilterHolder {
        private final View.OnClickListener onFavoriteRadioButtonClickListener;
        private final int favoriteCount;
        private final boolean isFavoriteSelected;

        public FavoriteFilterHolder(View.OnClickListener onFavoriteRadioButtonClickListener, int favoriteCount, boolean isFavoriteSelected) {
            this.onFavoriteRadioButtonClickListener = onFavoriteRadioButtonClickListener;
            this.favoriteCount = favoriteCount;
            this.isFavoriteSelected = isFavoriteSelected;
        }
    }

    /**
     * As a non-static inner class it reads the popup's isTagDrawableVisible flag at bind time, and
     * it keeps its group holder so checkbox taps can report through that group's callback.
     */
    private class FilterPopupAdapter extends BaseRecyclerAdapter<FilterLane, FilterPopupViewHolder> {
        private final InnerFilterListHolder innerFilterListHolder;

        private FilterPopupAdapter(InnerFilterListHolder holder) {
            super(holder.filterItemList);
            this.innerFilterListHolder = holder;
        }

        @Override
        public void onBindViewHolder(@NonNull FilterPopupViewHolder holder, int position) {
            Logger.dS(TAG, "onBindViewHolder() called with: " + "holder = [" + holder + "], position = [" + position + "]");
            FilterPopupItem item = itemList.get(position);
            // set name
            String itemName = item.getName();
            // An empty name is shown as is, without the gray count detail; a non-empty name gets
            // the same name-then-gray-count layout as the favorites row.
            if (TextUtilsFrame.isNotEmpty(itemName)) {
                // create spannable text with details
                String itemNameCount = ResourceHelper.getStringById(R.string.filter_popup_row_count,
                        item.getName(), item.getCount());
                Spannable spannable = new SpannableString(itemNameCount);
                spannable.setSpan(new ForegroundColorSpan(ResourceHelper.getColorIntById(R.color.dark_gray)),
                        itemName.length(), itemNameCount.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // set text with details
                holder.textName.setText(spannable, TextView.BufferType.SPANNABLE);
            } else {
                holder.textName.setText(itemName);
            }

            // When tags are enabled, the tag view is shown even if the item has no tag text, with
            // its background still colored from the item's color.
            if (isTagDrawableVisible) {
                // set tag text
                String tag = item.getTag();
                if (TextUtilsFrame.isNotEmpty(tag)) {
                    holder.textTag.setText(tag);

                    String tagColor = item.getColor();
                    if (TextUtilsFrame.isNotEmpty(tagColor)) {
                        // Color.parseColor throws IllegalArgumentException if the string is not a
                        // color it can parse.
                        int color = Color.parseColor(tagColor);
                        float brightness = ViewUtils.getBrightnessOfColor(color);
                        // A brightness above 216 picks black text for contrast on a light tag, and
                        // anything else picks white. For example, 230 gives black and 100 gives
                        // white.
                        holder.textTag.setTextColor(ResourceHelper.getColorIntById(brightness > 216 ? R.color.black : R.color.white));
                    }
                } else {
                    // Blanks the text so a recycled row does not keep the previous item's tag.
                    holder.textTag.setText("");
                }
                // tag background drawable
                GradientDrawable backgroundShape = (GradientDrawable) holder.textTag.getBackground();
                // set drawable color
                EventHelper.makeGradientDrawableColored(backgroundShape, item.getColor());

                holder.textTag.setVisibility(View.VISIBLE);
            } else {
                holder.textTag.setVisibility(View.GONE);
            }

            // The checkbox shows the inverse of the item's not-selected flag.
            holder.filterCheckBox.setChecked(!item.isNotSelected());
            holder.filterCheckBox.setOnClickListener(v -> {
                // The current position is read when the tap happens, so a recycled or moved row
                // acts on its present item. NO_POSITION, for example during a pending removal,
                // ignores the tap.
                int position1 = holder.getBindingAdapterPosition();
                if (position1 != RecyclerView.NO_POSITION) {
                    boolean isChecked = holder.filterCheckBox.isChecked();
                    FilterLane filterLane = itemList.get(position1);
                    filterLane.setNotSelected(!isChecked);

                    innerFilterListHolder.onCheckStatusCallback
                            .onCheckStatusChanged(innerFilterListHolder, filterLane, position1, isChecked);
                }
            });
        }

        @Override
        protected FilterPopupViewHolder initViewHolder(ViewGroup parent, int viewType) {
            return new FilterPopupViewHolder(inflateHolderView(parent, R.layout.item_filter));
        }

        /**
         * Marks every item as not selected, then asks for a full refresh so the checkboxes redraw.
         */
        private synchronized void clearFilter() {
            for (FilterPopupItem item : itemList) {
                item.setNotSelected(true);
            }

            postNotifyDataSetChanged();
        }

        /**
         * Only true changes the items, marking all of them selected. False leaves the current
         * selection and just refreshes.
         */
        private synchronized void setSelectAllActive(boolean isSelectAll) {
            if (isSelectAll) {
                for (FilterPopupItem item : itemList) {
                    item.setNotSelected(false);
                }
            }

            postNotifyDataSetChanged();
        }
    }

    /**
     * Caches the checkbox, name and tag views of an item_filter row for onBindViewHolder.
     */
    protected static class FilterPopupViewHolder extends BaseRecyclerViewHolder {
        private final CheckBox filterCheckBox;
        private final TextView textName;

        private final TextView textTag;

        protected FilterPopupViewHolder(View itemView) {
            super(itemView);

            textTag = itemView.findViewById(R.id.text_tag);
            textName = itemView.findViewById(R.id.text_name);
            filterCheckBox = itemView.findViewById(R.id.filter_checkbox);
        }
    }
}
