/*
 * Links RecyclerView's ItemTouchHelper to an ItemTouchHelperAdapter and to view holders that
 * implement ItemTouchHelperViewHolder. Each holder decides whether its item may be dragged or
 * swiped, and the start and end flags narrow which swipe directions are allowed. Moves and swipes
 * are passed to the adapter by binding position. During a swipe the callback either moves the
 * holder's own swipe view or paints a red strip with a delete icon behind the item. On selection
 * it notifies the holder, and on clear it resets the holder's swipe view and notifies the holder
 * again.
 */
package com.drarerex.frame.provider.widget.swipe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    public static final float ALPHA_FULL = 1.0f;
    protected final String TAG = this.getClass().getSimpleName();
    private final boolean isItemViewSwipeEnabled;
    private final boolean isLongPressDragEnabled;
    private final ItemTouchHelperAdapter adapter;
    private final Bitmap icon;
    /**
     * The icon is drawn only after the item has moved more than padding pixels. For example, if
     * margin_big is 24 px, a swipe of dX = 20 shows only the red strip, while dX = 30 also draws
     * the icon 24 px in from the edge.
     */
    private final int iconThreshold;
    private final Paint paint;
    private final int padding;
    /**
     * Both directions are allowed by default. getMovementFlags combines these two flags with the
     * holder's own isSwipeEnabled.
     */
    private boolean startSwipeEnabled = true;
    private boolean endSwipeEnabled = true;

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        // This constructor enables both long-press drag and swipe. The two-argument constructor
        // always disables the swipe gesture.
        this(adapter, true, true);
    }

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter, boolean isLongPressDragEnabled) {
        this(adapter, isLongPressDragEnabled, false);
    }

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter, boolean isLongPressDragEnabled, boolean isItemViewSwipeEnabled) {
        this.adapter = adapter;
        this.isLongPressDragEnabled = isLongPressDragEnabled;
        this.isItemViewSwipeEnabled = isItemViewSwipeEnabled;
        paint = new Paint();
        paint.setColor(Color.RED);
        padding = ResourceHelper.getDimensionPixelSizeById(R.dimen.margin_big);
        // Decoded once here and reused on every frame.
        icon = BitmapFactory.decodeResource(ResourceHelper.getResources(), R.drawable.ic_delete_white);
        iconThreshold = padding;
    }

    // Returns false when the holder's swipe view has been drawn, so the default drawing is skipped.
    private boolean drawSwipe(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Logger.d(TAG, "drawSwipe() called with: canvas = [" + c + "], recyclerView = [" + recyclerView + "], viewHolder = [" + viewHolder + "], dX = [" + dX + "], dY = [" + dY + "], actionState = [" + actionState + "], isCurrentlyActive = [" + isCurrentlyActive + "]");

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            View itemView = viewHolder.itemView;
            // When a holder supplies a swipe view, only that view is translated and the method
            // returns false. This stops super from also translating the whole itemView.
            View swipeView = viewHolder instanceof ItemTouchHelperViewHolder ? ((ItemTouchHelperViewHolder) viewHolder).getSwipeView() : null;
            if (swipeView != null) {
                ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, swipeView, dX, dY, actionState, isCurrentlyActive);
                return false;
            } else if (dX > 0) {
                c.drawRect((float) itemView.getLeft(), (float) itemView.getTop(), (float) itemView.getLeft() + dX, (float) itemView.getBottom(), paint);
                if (Math.abs(dX) > iconThreshold) {
                    c.drawBitmap(icon, (float) itemView.getLeft() + padding, (float) itemView.getTop()
                            + ((float) itemView.getBottom() - (float) itemView.getTop() - icon.getHeight()) / 2.0f, paint);
                }
            } else {
                // For a swipe to the left (dX ≤ 0) the strip runs from right + dX to the right
                // edge, and the icon is right-aligned, padding pixels in from that edge.
                c.drawRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), paint);
                if (Math.abs(dX) > iconThreshold) {
                    c.drawBitmap(icon, (float) itemView.getRight() - padding - icon.getWidth(), (float) itemView.getTop()
                            + ((float) itemView.getBottom() - (float) itemView.getTop() - icon.getHeight()) / 2.0f, paint);
                }
            }
        }
        // Returning true for drags and for swipes that use the painted background lets super apply
        // the default translation of itemView.
        return true;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            View swipeView = itemViewHolder.getSwipeView();
            if (swipeView != null) {
                ItemTouchHelper.Callback.getDefaultUIUtil().clearView(swipeView);
            }
            itemViewHolder.onItemClear();
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Holders that do not implement the interface get 0, so they can be neither dragged nor
        // swiped.
        int swipeFlags = 0;
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;

            int dragFlags = 0;
            if (itemViewHolder.isDragEnabled()) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            if (itemViewHolder.isSwipeEnabled()) {
                // The cases map as follows: both flags true gives START|END, only
                // startSwipeEnabled gives END, only endSwipeEnabled gives START, and neither gives
                // 0.
                if (startSwipeEnabled) {
                    swipeFlags = endSwipeEnabled ? ItemTouchHelper.START | ItemTouchHelper.END : ItemTouchHelper.END;
                } else if (endSwipeEnabled) {
                    swipeFlags = ItemTouchHelper.START;
                }
            }

            int movementFlags = ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
            return movementFlags;
        }
        return 0;
    }

    public boolean isEndSwipeEnabled() {
        return endSwipeEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isItemViewSwipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isLongPressDragEnabled;
    }

    public boolean isStartSwipeEnabled() {
        return startSwipeEnabled;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // drawSwipe also runs from onChildDrawOver, so the strip and icon are painted in both
        // passes of each frame.
        if (drawSwipe(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }


    @Override
    public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (drawSwipe(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)) {
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Always returns true, so the helper treats each move as done. The adapter must reorder
        // its data and notify the change itself.
        adapter.onItemMove(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            // The idle state, reached when a gesture ends, is handled in clearView and not here.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                //Get the view that is moved while swiping, if the holder has one
                View swipeView = itemViewHolder.getSwipeView();
                if (swipeView != null) {
                    ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(swipeView);
                }
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Both overloads are called, the one-argument form first. The two-argument default does
        // nothing and its result, like the first, is ignored, so an adapter can implement either
        // one.
        int adapterPosition = viewHolder.getBindingAdapterPosition();
        adapter.onItemDismiss(adapterPosition);
        adapter.onItemDismiss(adapterPosition, direction);
    }

    /**
     * Read in getMovementFlags, so a change applies from the next gesture on.
     */
    public void setEndSwipeEnabled(boolean endSwipeEnabled) {
        this.endSwipeEnabled = endSwipeEnabled;
    }

    public void setStartSwipeEnabled(boolean startSwipeEnabled) {
        this.startSwipeEnabled = startSwipeEnabled;
    }

}
