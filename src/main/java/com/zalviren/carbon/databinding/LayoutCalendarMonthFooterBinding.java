/*
 * Binds the month footer layout, a single FrameLayout with no child views held. inflate loads
 * layout_calendar_month_footer and calls bind. bind checks for null, casts the view and stores it
 * as both rootView and frameFooter.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.R;

public final class LayoutCalendarMonthFooterBinding implements ViewBinding {
    
    @NonNull
    private final FrameLayout rootView;
    
    @NonNull
    public final FrameLayout frameFooter;

    private LayoutCalendarMonthFooterBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout frameFooter) {
        this.rootView = rootView;
        this.frameFooter = frameFooter;
    }

    @NonNull
    public static LayoutCalendarMonthFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCalendarMonthFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the footer itself, and a true
        // attachToParent needs a non-null parent for addView.
        View view = inflater.inflate(R.layout.layout_calendar_month_footer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCalendarMonthFooterBinding bind(@NonNull View view) {
        // Nothing is looked up by id here, so the only checks are this null test, whose message is
        // just rootView, and the FrameLayout cast.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout frameFooter = (FrameLayout) view;
        return new LayoutCalendarMonthFooterBinding(frameFooter, frameFooter);
    }
}
