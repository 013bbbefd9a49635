/*
 * Every constructor ends in the three-argument one, which turns on uniform auto-sizing with the
 * library's default minimum, maximum and step sizes.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * Text view that shrinks its text uniformly until it fits its bounds.
 */
public class UniformTextView extends AppCompatTextView
{
    //region Constructor
    public UniformTextView(@NonNull Context context)
    {
        this(context, null);
    }

    public UniformTextView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        // Passes the platform text view style so the view is themed like a plain TextView when no
        // style is given.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public UniformTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
    //endregion
}
