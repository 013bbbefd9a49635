/*
 * Gives RecyclerView view holders per-item flags that let dragging and swiping be turned off one
 * item at a time, both on by default. It answers the touch-helper selection and clear callbacks
 * only with debug log lines.
 */
package com.drarerex.frame.provider.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperViewHolder;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Both flags start true, so every holder can be dragged and swiped until a setter turns that
     * off.
     */
    private boolean dragEnabled = true;
    private boolean swipeEnabled = true;

    public BaseRecyclerViewHolder(View v) {
        super(v);
    }

    @Override
    public boolean isDragEnabled() {
        return dragEnabled;
    }

    @Override
    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    @Override
    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public void onItemClear() {
        Logger.d(TAG, "onItemClear() called");
    }

    @Override
    public void onItemSelected() {
        Logger.d(TAG, "onItemSelected() called");
    }
}
