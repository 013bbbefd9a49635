/*
 * Reads the ratio attribute once in the constructor and, while measuring, turns the incoming width
 * into an exact height spec that FrameLayout then uses for itself and its children.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarerex.frame.R;

/**
 * FrameLayout whose height follows its width: height = width × ratio (attribute ratio, default
 * 1). A ratio of 0 keeps the normal measuring.
 */
public class RatioLayout extends FrameLayout
{
    //region Bind Field
    private final float ratio;
    //endregion

    //region Constructor
    public RatioLayout(@NonNull Context context)
    {
        this(context, null);
    }

    public RatioLayout(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RatioLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // defStyleAttr is passed on so a style set in the theme can supply ratio when the layout
        // itself sets none.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout, defStyleAttr, 0);
        try
        {
            ratio = a.getFloat(R.styleable.RatioLayout_ratio, 1f);
        }
        finally
        {
            a.recycle();
        }
    }
    //endregion

    //region On Measure
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Negative ratios fall through to normal measuring as well.
        if (ratio > 0f)
        {
            // The size is taken whatever the spec's mode, so an AT_MOST width gives its limit. For
            // example, width 300 and ratio 0.5 give an exact height of 150, which replaces the
            // parent's height spec.
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * ratio);
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
    //endregion
}
