/*
 * Binds the month legend layout, a LinearLayout root with seven TextViews held as public final
 * fields. The inflate overloads load layout_agenda_month_legend and pass the view to bind. bind
 * casts the root, then looks up legendText1 through legendText7 in order, and builds the binding
 * only when all seven exist. The root is exposed twice, through getRoot() and as legendLayout,
 * both the same object.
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

public final class LayoutAgendaMonthLegendBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final LinearLayout legendLayout;
    
    /**
     * None of the seven TextViews is given text here, so each keeps what the layout defines until
     * a caller sets it.
     */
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
     * The constructor is private, so instances come only from bind, which ensures none of the
     * eight references is null.
     */
    private LayoutAgendaMonthLegendBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout legendLayout, @NonNull TextView legendText1,
            @NonNull TextView legendText2, @NonNull TextView legendText3,
            @NonNull TextView legendText4, @NonNull TextView legendText5,
            @NonNull TextView legendText6, @NonNull TextView legendText7) {
        this.rootView = rootView;
        this.legendLayout = legendLayout;
        this.legendText1 = legendText1;
        this.legendText2 = legendText2;
        this.legendText3 = legendText3;
        this.legendText4 = legendText4;
        this.legendText5 = legendText5;
        this.legendText6 = legendText6;
        this.legendText7 = legendText7;
    }

    @NonNull
    public static LayoutAgendaMonthLegendBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is inflated without container layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAgendaMonthLegendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the legend root itself, not the parent.
        // Attaching is then done by addView when requested, which needs a non-null parent.
        View view = inflater.inflate(R.layout.layout_agenda_month_legend, parent, false);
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
    public static LayoutAgendaMonthLegendBinding bind(@NonNull View view) {
        // The cast comes before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when every child is present.
        LinearLayout linearLayout = (LinearLayout) view;
        // Lookups run in id order and stop at the first miss. If legendText3 and legendText5 were
        // both absent, the exception would name only legendText3, and getResourceName turns the
        // int id into its full resource name for the message.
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
                                    // rootView and legendLayout receive the same cast root, so
                                    // changes made through either reference act on one view.
                                    return new LayoutAgendaMonthLegendBinding(linearLayout, linearLayout,
                                            legendText1, legendText2, legendText3, legendText4,
                                            legendText5, legendText6, legendText7);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
