/*
 * Horizontal event adapter whose cards take a fixed fraction of the window width and whose cover
 * images are center-cropped on top of the base placeholder.
 */
package com.zalviren.carbon.view.home.pages.events.list.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalviren.carbon.model.entity.Event;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.model.AccessibilityImageUrlHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.utils.WindowHelper;

public class EventListAdapter extends BaseEventListAdapter<EventListViewHolder> {

    /**
     * Fraction of the window width given to each card.
     */
    private final static double RATIO = 0.83;
    private final int itemWidth;

    public EventListAdapter() {
        // Computed once, from the window width at construction. For a 1080 px window, (int)(1080 ×
        // 0.83) = (int)896.4 = 896 px. A later width change is not picked up by this adapter.
        itemWidth = (int) (WindowHelper.getWindowWidth() * RATIO);
    }

    public EventListAdapter(BaseRecyclerAdapter.ItemClickListener<Event> itemClickListener) {
        super(itemClickListener);
        itemWidth = (int) (WindowHelper.getWindowWidth() * RATIO);
    }

    @Override
    protected EventListViewHolder initViewHolder(ViewGroup parent, int viewType) {
        // Get the actual View to be bound
        View view = inflateHolderView(parent, initViewHolderLayoutId(viewType));

        // Set the item width relative to the window width
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only the width is overridden; the height keeps whatever the inflated layout set.
        layoutParams.width = itemWidth;
        view.setLayoutParams(layoutParams);

        // Set the view holder for it
        return new EventListViewHolder(view);
    }

    @Override
    protected void loadUrl(ImageView view, AccessibilityImageUrlHolder imageUrlHolder) {
        // Adds a center-crop transform after the placeholder, so covers fill the fixed-width card.
        AccessibilityHelper.loadImageWithAltText(
            view.getContext(),
            view,
            imageUrlHolder,
            RequestOptions.placeholderOf(initEventPlaceholderDrawableRes()), RequestOptions.centerCropTransform()
        );
    }
}
