/*
 * Binds the month header layout, a FrameLayout root containing one TextView, headerTextView.
 * inflate loads layout_calendar_month_header and calls bind. bind casts the root, finds the
 * TextView, and stores the root as both rootView and frameHeader.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class LayoutCalendarMonthHeaderBinding implements ViewBinding {
    
    @NonNull
    private final FrameLayout rootView;
    
    @NonNull
    public final FrameLayout frameHeader;
    
    @NonNull
    public final TextView headerTextView;

    private LayoutCalendarMonthHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout frameHeader, @NonNull TextView headerTextView) {
        this.rootView = rootView;
        this.frameHeader = frameHeader;
        this.headerTextView = headerTextView;
    }

    @NonNull
    public static LayoutCalendarMonthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCalendarMonthHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the header root rather than the parent.
        // With attachToParent true, parent must be non-null or addView throws.
        View view = inflater.inflate(R.layout.layout_calendar_month_header, parent, false);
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
    public static LayoutCalendarMonthHeaderBinding bind(@NonNull View view) {
        // The cast precedes the lookup, so a root of another type fails with ClassCastException
        // before the child is searched for.
        FrameLayout frameLayout = (FrameLayout) view;
        TextView headerTextView = ViewBindings.findChildViewById(view, R.id.headerTextView);
        // A missing headerTextView throws a NullPointerException whose message holds the id's full
        // resource name from getResourceName.
        if (headerTextView == null) {
            String resourceName = view.getResources().getResourceName(R.id.headerTextView);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        } else {
            return new LayoutCalendarMonthHeaderBinding(frameLayout, frameLayout, headerTextView);
        }
    }
}
