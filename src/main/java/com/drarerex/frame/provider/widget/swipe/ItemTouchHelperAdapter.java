package com.drarerex.frame.provider.widget.swipe;

/**
 * Receives swipe and drag results from ItemTouchHelperCallback. Positions come from
 * getBindingAdapterPosition and can be RecyclerView.NO_POSITION (-1) once a holder is unbound.
 */
public interface ItemTouchHelperAdapter {
    /**
     * Called when an item has been dismissed by a swipe.
     *
     * @param position position of the item dismissed, {@link androidx.recyclerview.widget.RecyclerView.ViewHolder#getBindingAdapterPosition()}
     */
    boolean onItemDismiss(int position);

    /**
     * Called when an item has been dismissed by a swipe.
     *
     * @param position position of the item dismissed, {@link androidx.recyclerview.widget.RecyclerView.ViewHolder#getBindingAdapterPosition()}
     * @param swipeDirection swipe direction
     */
    default boolean onItemDismiss(int position, int swipeDirection) {
        // Each swipe calls both overloads, this one second, so an implementation should act in
        // only one. The callback ignores the returned value.
        return true;
    }

    /**
     * Called when an item has been moved by a drag.
     *
     * @param fromPosition original position of the item, {@link androidx.recyclerview.widget.RecyclerView.ViewHolder#getBindingAdapterPosition()}
     * @param toPosition new position of the item, {@link androidx.recyclerview.widget.RecyclerView.ViewHolder#getBindingAdapterPosition()}
     */
    void onItemMove(int fromPosition, int toPosition);
}
