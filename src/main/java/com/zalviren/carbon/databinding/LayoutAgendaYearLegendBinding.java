/*
 * Binds the year legend layout, whose LinearLayout root holds seven TextViews. inflate loads
 * layout_agenda_year_legend and calls bind. bind is also called by LayoutCalendarYearHeaderBinding
 * on a subview it finds under its own root. bind looks up legendText1 to legendText7 in order,
 * then casts the root and stores it both as rootView and as linearLegend.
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

public final class LayoutAgendaYearLegendBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final TextView legendText1;
    
    @NonNull
    public final TextView legendText2;
    
    @NonNull
    public final TextView legendText3;
    
    @NonNull
    public final TextView legendText4;
    
    @NonNull
    public final TextView legendText5;
    
    @NonNull
    public final TextView legendText6;
    
    @NonNull
    public final TextView legendText7;
    
    /**
     * The same object as rootView, exposed as a public field alongside getRoot.
     */
    @NonNull
    public final LinearLayout linearLegend;

    /**
     * The constructor is private, so bind is the only path to an instance and each field is
     * non-null once construction returns.
     */
    private LayoutAgendaYearLegendBinding(@NonNull LinearLayout rootView,
            @NonNull TextView legendText1, @NonNull TextView legendText2,
            @NonNull TextView legendText3, @NonNull TextView legendText4,
            @NonNull TextView legendText5, @NonNull TextView legendText6,
            @NonNull TextView legendText7, @NonNull LinearLayout linearLegend) {
        this.rootView = rootView;
        this.legendText1 = legendText1;
        this.legendText2 = legendText2;
        this.legendText3 = legendText3;
        this.legendText4 = legendText4;
        this.legendText5 = legendText5;
        this.legendText6 = legendText6;
        this.legendText7 = legendText7;
        this.linearLegend = linearLegend;
    }

    @NonNull
    public static LayoutAgendaYearLegendBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is inflated without container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAgendaYearLegendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the legend root rather than the parent,
        // which bind requires. With attachToParent true, parent must be non-null or addView
        // throws.
        View view = inflater.inflate(R.layout.layout_agenda_year_legend, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same instance as linearLegend.
        return rootView;
    }

    @NonNull
    public static LayoutAgendaYearLegendBinding bind(@NonNull View view) {
        // Lookups stop at the first missing id, checked in order from legendText1 to legendText7.
        // The NullPointerException message carries the full resource name from getResourceName.
        TextView legendText1 = ViewBindings.findChildViewById(view, R.id.legendText1);
        if (legendText1 == null) {
            String resourceName = view.getResources().getResourceName(R.id.legendText1);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        } else {
            TextView legendText2 = ViewBindings.findChildViewById(view, R.id.legendText2);
            if (legendText2 == null) {
                String resourceName = view.getResources().getResourceName(R.id.legendText2);
                throw new NullPointerException("Missing required view with ID: " + resourceName);
            } else {
                TextView legendText3 = ViewBindings.findChildViewById(view, R.id.legendText3);
                if (legendText3 == null) {
                    String resourceName = view.getResources().getResourceName(R.id.legendText3);
                    throw new NullPointerException("Missing required view with ID: " + resourceName);
                } else {
                    TextView legendText4 = ViewBindings.findChildViewById(view, R.id.legendText4);
                    if (legendText4 == null) {
                        String resourceName = view.getResources().getResourceName(R.id.legendText4);
                        throw new NullPointerException("Missing required view with ID: " + resourceName);
                    } else {
                        TextView legendText5 = ViewBindings.findChildViewById(view, R.id.legendText5);
                        if (legendText5 == null) {
                            String resourceName = view.getResources().getResourceName(R.id.legendText5);
                            throw new NullPointerException("Missing required view with ID: " + resourceName);
                        } else {
                            TextView legendText6 = ViewBindings.findChildViewById(view, R.id.legendText6);
                            if (legendText6 == null) {
                                String resourceName = view.getResources().getResourceName(R.id.legendText6);
                                throw new NullPointerException("Missing required view with ID: " + resourceName);
                            } else {
                                TextView legendText7 = ViewBindings.findChildViewById(view, R.id.legendText7);
                                if (legendText7 == null) {
                                    String resourceName = view.getResources().getResourceName(R.id.legendText7);
                                    throw new NullPointerException("Missing required view with ID: " + resourceName);
                                } else {
                                    LinearLayout linearLegend;
                                    // The cast to LinearLayout runs only after all seven children
                                    // are found, so a missing child is reported ahead of a wrong
                                    // root type. When called from the year header, view is the
                                    // subview with id linear_legend, not the header root.
                                    linearLegend = (LinearLayout) view;
                                    return new LayoutAgendaYearLegendBinding(linearLegend, legendText1,
                                            legendText2, legendText3, legendText4, legendText5,
                                            legendText6, legendText7, linearLegend);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
