package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that shows its first lines and the whole text after a tap; another tap collapses it.
 */
public class ExpandableTextView extends AppCompatTextView
{
    //region Constants
    private static final int COLLAPSED_MAX_LINES = 3;
    //endregion

    //region Bind Field
    private boolean isExpanded;
    //endregion

    //region Constructor
    public ExpandableTextView(@NonNull Context context)
    {
        this(context, null);
    }

    public ExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setMaxLines(COLLAPSED_MAX_LINES);
        setOnClickListener(v -> {
            isExpanded = !isExpanded;
            setMaxLines(isExpanded ? Integer.MAX_VALUE : COLLAPSED_MAX_LINES);
        });
    }
    //endregion
}
