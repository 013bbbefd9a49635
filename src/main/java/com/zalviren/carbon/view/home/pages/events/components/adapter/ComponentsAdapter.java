/*
 * Binds Component items into a grid where the adapter position is treated as a span index and
 * mapped to a list position by ListUtils using spanCount and itemPerRow. Dummy components are
 * hidden; others show an image with alt text and a placeholder, their name, and a badge when
 * updated. An optional fixed width is applied to each cell created after setItemWidth is called.
 */
package com.zalviren.carbon.view.home.pages.events.components.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Component;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.model.AccessibilityImageUrlHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;

public class ComponentsAdapter extends BaseRecyclerAdapter<Component, ComponentViewHolder> {

    /**
     * Opacity given to the update badge on every bound item.
     */
    protected static final float ALPHA = 0.8f;

    private final int spanCount;
    private final int itemPerRow;
    /**
     * -1 means no fixed width, so the width from the item layout is kept; holders created before
     * setItemWidth keep their old width.
     */
    private int itemWidth = -1;

    public ComponentsAdapter(int spanCount, int itemPerRow, ItemClickListener<Component> itemClickListener) {
        super(itemClickListener);

        this.spanCount = spanCount;
        this.itemPerRow = itemPerRow;
    }

    @Override
    protected ComponentViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View holderView = inflateHolderView(parent, R.layout.item_component);

        if (itemWidth != -1) {
            ViewGroup.LayoutParams params = holderView.getLayoutParams();
            params.width = itemWidth;
            holderView.setLayoutParams(params);
            holderView.setMinimumWidth(itemWidth);
        }

        return new ComponentViewHolder(holderView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ComponentViewHolder holder, int spanIndex) {
        Logger.dS(TAG, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + spanIndex + "]");

        // The position is mapped before the lookup, so itemList must hold an entry at every mapped
        // position the grid asks for.
        Component component = itemList.get(getItemPositionFromSpanIndex(spanIndex));

        // Dummy entries get a cell but are hidden with GONE instead of being bound.
        if (component.isDummy()) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            // Visibility is set back explicitly because a recycled holder may have been hidden for
            // a dummy item.
            holder.itemView.setVisibility(View.VISIBLE);
            AccessibilityHelper.loadImageWithAltText(holder.imageComponent.getContext(),
                    holder.imageComponent,
                    new AccessibilityImageUrlHolder(
                            component.getPictureUrl(),
                            component.getPictureAltText(),
                            component.getPictureIsDecorative(),
                            false),
                    new RequestOptions().placeholder(R.drawable.ic_placeholder_event_small));

            holder.textComponentTitle.setText(component.getName());

            // Set in both directions, since a recycled holder may still show the badge of an
            // earlier updated item.
            holder.textNotificationBadge.setVisibility(component.isUpdated() ? View.VISIBLE : View.GONE);
            holder.textNotificationBadge.setAlpha(ALPHA);
        }
    }

    public synchronized int getItemPositionFromSpanIndex(int spanIndex) {
        return ListUtils.getItemPositionFromSpanIndex(spanIndex, spanCount, itemPerRow);
    }

    public synchronized int getSpanIndexFromItemPosition(int itemPosition) {
        // The inverse mapping calls the same helper with itemPerRow and spanCount swapped.
        return ListUtils.getItemPositionFromSpanIndex(itemPosition, itemPerRow, spanCount);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }
}
