/*
 * Binds the date-picker layout, a LinearLayout root with left and right arrow ImageViews and a
 * TextView for the scrolled date. inflate loads layout_calendar_date_picker and calls bind. bind
 * finds the two arrows and then the text by id, and casts the root last. No listeners, images or
 * text are set here.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class LayoutCalendarDatePickerBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final ImageView imageLeftArrow;
    
    @NonNull
    public final ImageView imageRightArrow;
    
    @NonNull
    public final TextView textScrollDate;

    private LayoutCalendarDatePickerBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageLeftArrow, @NonNull ImageView imageRightArrow,
            @NonNull TextView textScrollDate) {
        this.rootView = rootView;
        this.imageLeftArrow = imageLeftArrow;
        this.imageRightArrow = imageRightArrow;
        this.textScrollDate = textScrollDate;
    }

    @NonNull
    public static LayoutCalendarDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCalendarDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the picker root rather than the parent,
        // which bind needs. When attachToParent is true, parent must be non-null or addView
        // throws.
        View view = inflater.inflate(R.layout.layout_calendar_date_picker, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCalendarDatePickerBinding bind(@NonNull View view) {
        // The first missing child throws a NullPointerException with its full resource name. For
        // example, with both arrows missing, only image_left_arrow is reported.
        ImageView imageLeftArrow = ViewBindings.findChildViewById(view, R.id.image_left_arrow);
        if (imageLeftArrow == null) {
            String resourceName = view.getResources().getResourceName(R.id.image_left_arrow);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        } else {
            ImageView imageRightArrow = ViewBindings.findChildViewById(view, R.id.image_right_arrow);
            if (imageRightArrow == null) {
                String resourceName = view.getResources().getResourceName(R.id.image_right_arrow);
                throw new NullPointerException("Missing required view with ID: " + resourceName);
            } else {
                TextView textScrollDate = ViewBindings.findChildViewById(view, R.id.text_scroll_date);
                if (textScrollDate == null) {
                    String resourceName = view.getResources().getResourceName(R.id.text_scroll_date);
                    throw new NullPointerException("Missing required view with ID: " + resourceName);
                } else {
                    // Because the cast comes only after the three lookups, a wrong root type
                    // surfaces as ClassCastException only once all children are found.
                    return new LayoutCalendarDatePickerBinding((LinearLayout) view, imageLeftArrow,
                            imageRightArrow, textScrollDate);
                }
            }
        }
    }
}
