/*
 * ViewPager that can be locked against swiping and can force its height to a fixed ratio of its
 * width. Both settings come from styleable attributes: swipeable defaults to true and page_ratio
 * defaults to 0. The swipe flag can also change later through setSwipeEnabled. While locked, touch
 * interception and touch handling return false, and setCurrentItem jumps without animation.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.drarerex.frame.R;

public class DynamicViewPager extends ViewPager
{
    //region Static field
    @SuppressWarnings("WeakerAccess")
    protected static final float DEFAULT_RATIO = 0.0F;
    //endregion

    //region Theme attribute
    private final float ratio;
    //endregion

    //region Bind Field
    private boolean swipeable;
    //endregion

    //region Constructor
    public DynamicViewPager(@NonNull Context context)
    {
        this(context, null);
    }

    public DynamicViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DynamicViewPager);
        try
        {
            swipeable = a.getBoolean(R.styleable.DynamicViewPager_swipeable, true);
            ratio = a.getFloat(R.styleable.DynamicViewPager_page_ratio, DEFAULT_RATIO);
        }
        finally
        {
            a.recycle();
        }
    }
    //endregion

    //region On event
    // On touch event
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        return swipeable && super.onInterceptTouchEvent(event);
    }

    // On Measure
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A ratio of 0 keeps the pager's own measurement. Otherwise the height is width times
        // ratio, truncated: a width of 1080 with a ratio of 0.5625 gives 607.
        if(ratio != DEFAULT_RATIO)
        {
            final int width = getMeasuredWidth();
            final int height = (int)(width* ratio);
            setMeasuredDimension(width, height);
        }
    }

    // On Touch event
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return swipeable && super.onTouchEvent(event);
    }

    // ON set current item
    @Override
    public void setCurrentItem(int item, boolean smoothScroll)
    {
        // While locked, code can still change the page; only the smooth scroll is dropped.
        super.setCurrentItem(item, swipeable && smoothScroll);
    }
    //endregion

    //region Mutator
    public void setSwipeEnabled(boolean pagingEnabled)
    {
        swipeable = pagingEnabled;
    }
    //endregion
}
