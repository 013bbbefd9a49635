/*
 * Wraps the item_welcome_card layout and holds typed references to its CardView root and its two
 * TextViews, so callers need no findViewById of their own. Either inflate overload loads the
 * layout and hands the new view to bind. bind resolves both TextViews by id and only then builds
 * the object, and a caller that already has an inflated view can call bind directly.
 */
package com.zalviren.carbon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalviren.carbon.R;

public final class ItemWelcomeCardBinding implements ViewBinding {
    
    @NonNull
    private final CardView rootView;
    
    @NonNull
    public final TextView textHeader;
    
    @NonNull
    public final TextView textMessage;

    private ItemWelcomeCardBinding(@NonNull CardView rootView, @NonNull TextView textHeader, @NonNull TextView textMessage) {
        this.rootView = rootView;
        this.textHeader = textHeader;
        this.textMessage = textMessage;
    }

    @NonNull
    public static ItemWelcomeCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWelcomeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the card itself rather than the
        // parent, and bind needs the card. The parent still supplies layout params. With
        // attachToParent true, parent must be non-null or addView throws.
        View view = inflater.inflate(R.layout.item_welcome_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWelcomeCardBinding bind(@NonNull View view) {
        // Each lookup that finds nothing throws a NullPointerException naming the missing id's
        // full resource name. text_header is checked first.
        TextView textHeader = ViewBindings.findChildViewById(view, R.id.text_header);
        if (textHeader == null) {
            String resourceName = view.getResources().getResourceName(R.id.text_header);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        } else {
            TextView textMessage = ViewBindings.findChildViewById(view, R.id.text_message);
            if (textMessage == null) {
                String resourceName = view.getResources().getResourceName(R.id.text_message);
                throw new NullPointerException("Missing required view with ID: " + resourceName);
            } else {
                // The cast runs only after both lookups succeed, so a missing child is reported
                // before a root that is not a CardView, which would fail with ClassCastException.
                return new ItemWelcomeCardBinding((CardView) view, textHeader, textMessage);
            }
        }
    }
}
