/*
 * Subclasses the library CirclePageIndicator and forwards all three of its constructors unchanged,
 * adding no behaviour of its own.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.hhl.recyclerviewindicator.CirclePageIndicator;

public class FrameCirclePageIndicator extends CirclePageIndicator
{
    //region Constructor
    @SuppressWarnings("unused")
    public FrameCirclePageIndicator(Context context)
    {
        super(context);
    }

    public FrameCirclePageIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FrameCirclePageIndicator(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    //endregion
}
