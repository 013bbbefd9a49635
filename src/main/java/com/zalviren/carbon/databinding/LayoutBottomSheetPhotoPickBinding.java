/*
 * Binds the photo-pick bottom sheet layout, a LinearLayout root with four TextViews, including
 * cancel, choose-from-library and take-photo entries. inflate loads layout_bottom_sheet_photo_pick
 * and passes the view to bind. bind casts the root and requires all four TextViews before building
 * the binding. No listeners or text are set here, and the root is held twice, as rootView and
 * linearRootBottomSheet.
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

public final class LayoutBottomSheetPhotoPickBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final LinearLayout linearRootBottomSheet;
    
    @NonNull
    public final TextView textCancel;
    
    @NonNull
    public final TextView textChooseFromLibrary;
    
    @NonNull
    public final TextView textLinkedIn;
    
    @NonNull
    public final TextView textTakePhoto;

    /**
     * The constructor is private so that bind, which checks every child, is the only way to build
     * one.
     */
    private LayoutBottomSheetPhotoPickBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout linearRootBottomSheet, @NonNull TextView textCancel,
            @NonNull TextView textChooseFromLibrary, @NonNull TextView textLinkedIn,
            @NonNull TextView textTakePhoto) {
        this.rootView = rootView;
        this.linearRootBottomSheet = linearRootBottomSheet;
        this.textCancel = textCancel;
        this.textChooseFromLibrary = textChooseFromLibrary;
        this.textLinkedIn = textLinkedIn;
        this.textTakePhoto = textTakePhoto;
    }

    @NonNull
    public static LayoutBottomSheetPhotoPickBinding inflate(@NonNull LayoutInflater inflater) {
        // A parentless inflate, so the root has no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBottomSheetPhotoPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the sheet root rather than the parent,
        // which bind needs. Attaching is then done by addView, which requires a non-null parent
        // when attachToParent is true.
        View view = inflater.inflate(R.layout.layout_bottom_sheet_photo_pick, parent, false);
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
    public static LayoutBottomSheetPhotoPickBinding bind(@NonNull View view) {
        // Casting first means a root that is not a LinearLayout throws ClassCastException before
        // any child lookup.
        LinearLayout linearLayout = (LinearLayout) view;
        // Children are checked in declaration order. The first absent one throws a
        // NullPointerException naming its full resource id, and later ones are not searched.
        TextView textCancel = ViewBindings.findChildViewById(view, R.id.text_cancel);
        if (textCancel == null) {
            String resourceName = view.getResources().getResourceName(R.id.text_cancel);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        } else {
            TextView textChooseFromLibrary = ViewBindings.findChildViewById(view, R.id.text_choose_from_library);
            if (textChooseFromLibrary == null) {
                String resourceName = view.getResources().getResourceName(R.id.text_choose_from_library);
                throw new NullPointerException("Missing required view with ID: " + resourceName);
            } else {
                TextView textLinkedIn = ViewBindings.findChildViewById(view, R.id.text_linkedIn);
                if (textLinkedIn == null) {
                    String resourceName = view.getResources().getResourceName(R.id.text_linkedIn);
                    throw new NullPointerException("Missing required view with ID: " + resourceName);
                } else {
                    TextView textTakePhoto = ViewBindings.findChildViewById(view, R.id.text_take_photo);
                    if (textTakePhoto == null) {
                        String resourceName = view.getResources().getResourceName(R.id.text_take_photo);
                        throw new NullPointerException("Missing required view with ID: " + resourceName);
                    } else {
                        // Both root slots get the same cast view.
                        return new LayoutBottomSheetPhotoPickBinding(linearLayout, linearLayout,
                                textCancel, textChooseFromLibrary, textLinkedIn, textTakePhoto);
                    }
                }
            }
        }
    }
}
