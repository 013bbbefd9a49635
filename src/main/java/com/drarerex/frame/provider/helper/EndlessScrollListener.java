/*
 * Calls onLoadMore when a RecyclerView has been scrolled to its end: horizontally for a horizontal
 * LinearLayoutManager, vertically otherwise. onScrollStateChanged keeps the userScrolled flag:
 * dragging sets it, and going idle resets it to isPaginationByTouch, so by default only a scroll
 * begun by a finger can trigger loading. onScrolled checks the flag and whether the end is
 * reached, then postLoadMore queues onLoadMore on the view. refresh clears the flag until the next
 * drag.
 */
package com.drarerex.frame.provider.helper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * The constant TOP.
     */
    public static final int TOP = -1;
    /**
     * The constant BOTTOM.
     */
    public static final int BOTTOM = 1;


    /**
     * The constant TAG.
     */
    private static final String TAG = "EndlessScrollListener";
    /**
     * The User scrolled.
     */
    private boolean userScrolled, isPaginationByTouch;

    /**
     * Instantiates a new Endless scroll listener.
     */
    protected EndlessScrollListener() {
    }

    /**
     * Instantiates a new Endless scroll listener.
     *
     * @param isPaginationByTouch the is pagination by touch
     */
    protected EndlessScrollListener(boolean isPaginationByTouch) {
        // When true, the flag stays set after scrolling stops, so later onScrolled calls can load
        // more without a new drag.
        this.isPaginationByTouch = isPaginationByTouch;
    }

    /**
     * Post Load the Next Page.
     *
     * @param recyclerView the recycler view
     */
    private synchronized void postLoadMore(RecyclerView recyclerView) {
        // Posting runs onLoadMore after the current scroll callback returns; an exception it
        // throws is logged and not rethrown.
        recyclerView.post(() -> {
            try {
                onLoadMore();
            } catch (Exception e) {
                Logger.e(TAG, "run: ", e);
            }
        });
    }

    /**
     * On load more
     */
    public abstract void onLoadMore();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // SETTLING leaves the flag as it is, so a fling that follows a drag can still reach the
        // end and load.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            userScrolled = isPaginationByTouch;
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            userScrolled = true;
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (userScrolled) {

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof LinearLayoutManager) {

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

                if (linearLayoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
                    if (!recyclerView.canScrollHorizontally(BOTTOM)) {
                        postLoadMore(recyclerView);
                    }
                } else if (!recyclerView.canScrollVertically(BOTTOM)) {
                    postLoadMore(recyclerView);
                }
            } else if (!recyclerView.canScrollVertically(BOTTOM)) {
                postLoadMore(recyclerView);
            }
        }
    }

    /**
     * Refresh.
     */
    public void refresh() {
        userScrolled = false;
    }
}
