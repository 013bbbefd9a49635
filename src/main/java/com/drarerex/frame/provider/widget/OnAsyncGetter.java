package com.drarerex.frame.provider.widget;

import java.util.List;

/**
 * Every method defaults to null, so implementers override only the form they use and callers must
 * handle null.
 */
public interface OnAsyncGetter<T, V>
{
    default T onGet()
    {
        return null;
    }

    default List<T> onGetList()
    {
        return null;
    }

    default T onGet(V input)
    {
        return null;
    }

    default List<T> onGetList(V input)
    {
        return null;
    }

    /**
     * Called once before a paged fetch starts its loop.
     */
    default void onPreLoop()
    {
    }
}
