package com.drarerex.frame.provider.widget.swipe;

import android.view.View;

/**
 * Implemented by holders that take part in ItemTouchHelperCallback. The enabled flags are read on
 * every getMovementFlags call, so changes apply from the next touch.
 */
public interface ItemTouchHelperViewHolder {
    boolean isDragEnabled();

    void setDragEnabled(boolean dragEnabled);

    boolean isSwipeEnabled();

    void setSwipeEnabled(boolean swipeEnabled);

    /**
     * Null keeps the default: the whole item view moves over a red strip. A non-null view is moved
     * alone, and nothing is drawn behind it.
     */
    default View getSwipeView() {
        return null;
    }

    /**
     * Callback when the {@link ItemTouchHelperViewHolder} is selected for a drag or swipe.
     * <p>
     * It is called from {@link ItemTouchHelperCallback#onSelectedChanged(androidx.recyclerview.widget.RecyclerView.ViewHolder, int)}.
     */
    void onItemSelected();

    /**
     * Callback when the {@link ItemTouchHelperViewHolder} interaction is over.
     * <p>
     * It is called from {@link ItemTouchHelperCallback#clearView(androidx.recyclerview.widget.RecyclerView, androidx.recyclerview.widget.RecyclerView.ViewHolder)}.
     */
    void onItemClear();
}
