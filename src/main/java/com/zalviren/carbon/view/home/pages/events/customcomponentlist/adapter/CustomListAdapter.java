/*
 * Shows a list of Item rows in a RecyclerView and filters them by search text and by lane
 * (category) selection. filterCondition requires a text match on the name, info or note and then
 * calls checkLaneCondition. checkLaneCondition reads the favorite, lane-available, all-lanes and
 * no-lane flags together with the selected categories stored by setLaneList, so callers set these
 * through the LaneFilterAdapterCallback setters before filtering. getItemViewType yields 1 for
 * clickable rows and 2 for the others, and initViewHolder uses that value to choose click handling
 * and background. isSimpleList chooses between the plain and premium row layouts.
 */
package com.zalviren.carbon.view.home.pages.events.customcomponentlist.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.base.LaneFilterAdapterCallback;
import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.adapter.premium.PremiumCustomListViewHolder;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.model.AccessibilityImageUrlHolder;
import com.drarerex.frame.provider.adapter.BaseFilterRecyclerAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class CustomListAdapter extends BaseFilterRecyclerAdapter<Item, CustomListItemViewHolder> implements LaneFilterAdapterCallback<Item, Category> {

    /**
     * Holds only the selected categories from the last setLaneList call. An item passes the lane
     * check when any of its categories is in this list, and that lookup uses Category equality
     * through contains.
     */
    private final ArrayList<Category> categoryList;
    private final BaseRecyclerAdapter.ItemClickListener<Item> itemClickListener;
    /**
     * When true, the category test is skipped and every item passes, unless favorites mode is on.
     */
    private boolean isAllLanesActive;
    /**
     * When true, this flag overrides all the lane flags: only bookmarked items pass the lane
     * check.
     */
    private boolean isFavoriteEnabled;
    /**
     * Starts false, so until setLaneAvailable(true) is called every item passes the lane check.
     */
    private boolean isLaneAvailable;
    /**
     * Decides whether items with no categories pass the lane check. It starts true, so untagged
     * items are shown by default.
     */
    private boolean isNoLaneActive;
    /**
     * Chooses plain rows, where clickability is decided per item, or premium rows, which are
     * always clickable.
     */
    private boolean isSimpleList;

    /**
     * Uses the simple row layout by default.
     */
    public CustomListAdapter(BaseRecyclerAdapter.ItemClickListener<Item> listener) {
        this(listener, true);
    }

    public CustomListAdapter(BaseRecyclerAdapter.ItemClickListener<Item> listener, boolean isSimpleList) {
        this.itemClickListener = listener;
        this.isSimpleList = isSimpleList;
        this.categoryList = new ArrayList<>();
        this.isLaneAvailable = false;
        this.isNoLaneActive = true;
    }

    @Override
    public boolean checkLaneCondition(Item item) {
        if (isFavoriteEnabled) {
            ItemExchange itemExchange = item.getItemExchange();
            // An item with no exchange data counts as not bookmarked.
            return itemExchange != null && itemExchange.isBookmark();
        }

        if (!isLaneAvailable || isAllLanesActive) {
            return true;
        }

        List<Category> categories = item.getCategories();
        if (ListUtils.isListEmpty(categories)) {
            return isNoLaneActive;
        }

        for (int i = 0, s = categories.size(); i < s; i++) {
            Category category = categories.get(i);
            if (categoryList.contains(category)) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected synchronized boolean filterCondition(Item item, String filter) {
        return (TextUtilsFrame.safeContains(item.getName(), filter) ||
                TextUtilsFrame.safeContains(item.getInfo(), filter) ||
                TextUtilsFrame.safeContains(ListItemHelper.getItemNote(item), filter)) &&
                checkLaneCondition(item);
    }

    @Override
    protected CustomListItemViewHolder initViewHolder(ViewGroup parent, int viewType) {
        final CustomListItemViewHolder viewHolder;

        if (isSimpleList()) {
            viewHolder = new CustomListItemViewHolder(inflateHolderView(parent, R.layout.item_custom_list));

            // The chevron view can be null, so it is touched only when present. It is shown only
            // for clickable simple rows.
            if (viewHolder.imageChevronEnd != null) {
                viewHolder.imageChevronEnd.setVisibility(viewType == 1 ? View.VISIBLE : View.GONE);
            }
        } else {
            viewHolder = new PremiumCustomListViewHolder(inflateHolderView(parent, R.layout.item_custom_list_premium));
        }

        if (viewType == 1) {
            ListUtils.makeOnItemClickForList(viewHolder.itemView, viewHolder, itemClickListener, itemList);
            viewHolder.itemView.setBackground(ResourceHelper.getDrawable(R.drawable.ripple_white));
        } else {
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.itemView.setBackgroundColor(ResourceHelper.getColorIntById(R.color.white));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CustomListItemViewHolder holder, int position) {
        Logger.dS(TAG, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");

        Item item = itemList.get(position);

        AccessibilityHelper.loadImageWithAltText(holder.imageIcon.getContext(), holder.imageIcon,
                new AccessibilityImageUrlHolder(item.getPictureUrl(), item.getPictureAltText(), item.getPictureIsDecorative()),
                RequestOptions.placeholderOf(R.drawable.ic_placeholder_event_small),
                GlideProvider.getRoundedCornerWithBorderRequestOption());

        holder.textName.setText(item.getName());

        TextUtilsFrame.setTextByVisibility(item.getInfo(), holder.textInfo);

        // The tag strip is replaced on every bind, so it never shows another item's categories.
        holder.swapTags(item.getCategories());

        holder.imageFavorite.setVisibility(View.GONE);
        holder.imageNote.setVisibility(View.GONE);

        ItemExchange itemExchange = item.getItemExchange();
        if (itemExchange != null) {
            if (itemExchange.isBookmark()) holder.imageFavorite.setVisibility(View.VISIBLE);
            if (TextUtilsFrame.isNotEmptyTrimmed(itemExchange.getNote()))
                holder.imageNote.setVisibility(View.VISIBLE);
        }

        if (!isSimpleList() && holder instanceof PremiumCustomListViewHolder) {
            PremiumCustomListViewHolder viewHolder = (PremiumCustomListViewHolder) holder;

            TextView textDescription = viewHolder.textDescription;
            // The description is hidden first so that an item with an empty overview, or an
            // overview with no text content, shows nothing.
            textDescription.setVisibility(View.GONE);

            String overview = item.getOverview();

            if (TextUtilsFrame.isNotEmpty(overview)) {
                // Overview is HTML; show only its plain text
                Element element = Jsoup.parse(overview);

                if (element != null) {
                    String overviewPure = element.text();
                    if (TextUtilsFrame.isNotEmpty(overviewPure)) {
                        textDescription.setText(overviewPure);
                        textDescription.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Non-simple lists always return 1. Simple lists ask ListItemHelper for each item: 1 if
        // the item is clickable, 2 if not.
        return !isSimpleList() ? 1 : ListItemHelper.isItemClickable(itemList.get(position)) ? 1 : 2;
    }

    @Override
    public ArrayList<Category> getLaneList() {
        // Returns the internal list itself, so changes made by the caller affect filtering.
        return categoryList;
    }

    @Override
    public boolean isFavoriteEnabled() {
        return isFavoriteEnabled;
    }

    @Override
    public boolean isLaneAvailable() {
        return isLaneAvailable;
    }

    @Override
    public boolean isNoLaneActive() {
        return isNoLaneActive;
    }

    @Override
    public boolean isSelectAllActive() {
        return isAllLanesActive;
    }

    public boolean isSimpleList() {
        return isSimpleList;
    }

    @Override
    public void setFavoriteEnabled(boolean isFavoriteEnabled) {
        this.isFavoriteEnabled = isFavoriteEnabled;
    }

    @Override
    public void setLaneAvailable(boolean isLaneAvailable) {
        this.isLaneAvailable = isLaneAvailable;
    }

    @Override
    public void setLaneList(ArrayList<Category> laneList) {
        // The new list replaces the old selection rather than merging with it. A null argument
        // leaves the selection empty. With lanes available and all-lanes off, that rejects every
        // item that has categories.
        this.categoryList.clear();

        if (laneList != null) {
            for (int i = 0, s = laneList.size(); i < s; i++) {
                Category category = laneList.get(i);
                // Only categories marked as selected are kept.
                if (!category.isNotSelected()) {
                    this.categoryList.add(category);
                }
            }
        }
    }

    @Override
    public void setNoLaneActive(boolean isNoLaneActive) {
        this.isNoLaneActive = isNoLaneActive;
    }

    @Override
    public void setSelectAllActive(boolean isAllLanesActive) {
        this.isAllLanesActive = isAllLanesActive;
    }

    public void setSimpleList(boolean simpleList) {
        // Holders that already exist keep the layout they were inflated with. Only later
        // initViewHolder, bind and view-type calls see the new value.
        isSimpleList = simpleList;
    }

}
