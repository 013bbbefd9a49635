/*
 * Binds the year header layout, a LinearLayout root holding a text_month TextView and a year
 * legend. The legend is wrapped in its own LayoutAgendaYearLegendBinding rather than kept as a
 * plain view. inflate loads layout_calendar_year_header and calls bind, which casts the root,
 * binds the legend subview, then finds the month text. The binding is built only if every step
 * succeeds.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class LayoutCalendarYearHeaderBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final LinearLayout frameHeader;
    
    /**
     * A nested binding whose own getRoot and linearLegend both refer to the view with id
     * linear_legend.
     */
    @NonNull
    public final LayoutAgendaYearLegendBinding linearLegend;
    
    @NonNull
    public final TextView textMonth;

    private LayoutCalendarYearHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout frameHeader, @NonNull LayoutAgendaYearLegendBinding linearLegend,
            @NonNull TextView textMonth) {
        this.rootView = rootView;
        this.frameHeader = frameHeader;
        this.linearLegend = linearLegend;
        this.textMonth = textMonth;
    }

    @NonNull
    public static LayoutCalendarYearHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCalendarYearHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the header root, and a true
        // attachToParent needs a non-null parent for addView.
        View view = inflater.inflate(R.layout.layout_calendar_year_header, parent, false);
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
    public static LayoutCalendarYearHeaderBinding bind(@NonNull View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        // The lookup yields a plain View because it is handed on to
        // LayoutAgendaYearLegendBinding.bind. That bind requires the subview to be a LinearLayout
        // holding legendText1 to legendText7, and throws otherwise.
        View legendView = ViewBindings.findChildViewById(view, R.id.linear_legend);
        if (legendView == null) {
            String resourceName = view.getResources().getResourceName(R.id.linear_legend);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        } else {
            LayoutAgendaYearLegendBinding linearLegend = 
                    LayoutAgendaYearLegendBinding.bind(legendView);
            // text_month is looked up only after the legend binds, so legend errors are reported
            // ahead of a missing text_month.
            TextView textMonth = ViewBindings.findChildViewById(view, R.id.text_month);
            if (textMonth == null) {
                String resourceName = view.getResources().getResourceName(R.id.text_month);
                throw new NullPointerException("Missing required view with ID: " + resourceName);
            } else {
                // frameHeader receives the root itself, typed as a LinearLayout like rootView.
                return new LayoutCalendarYearHeaderBinding(linearLayout, linearLayout, linearLegend, textMonth);
            }
        }
    }
}
