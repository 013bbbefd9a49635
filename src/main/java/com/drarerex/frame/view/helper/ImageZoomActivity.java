/*
 * Full-screen image viewer whose content and close button are driven by intent extras. The nested
 * Builder writes imageUrl, imageResId and showCloseButton into the intent, and initExtras reads
 * them back into fields under the same keys. onActivityCreated then uses those fields to load the
 * image into a zoomable PhotoView and to set up the close button. A resource id takes precedence
 * over the URL, and tapping the image finishes the activity unless isFinishOnViewTap is
 * overridden.
 */
package com.drarerex.frame.view.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.drarerex.frame.databinding.ActivityImageZoomBinding;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.activity.BaseActivityPresenter;
import com.drarerex.frame.view.activity.BaseActivityView;

public class ImageZoomActivity<V extends BaseActivityView, P extends BaseActivityPresenter<V>> extends BaseActivity<ActivityImageZoomBinding, V, P> {

    private String imageUrl;
    private boolean showClose;

    /**
     * -1 means no resource was given, in which case the URL is loaded instead.
     */
    @DrawableRes
    private int imageResId = -1;

    /**
     * The activity has no view contract or presenter, so both hooks return null.
     */
    @Override
    protected V initBaseView() {
        return null;
    }

    @Override
    protected P initPresenter() {
        return null;
    }

    @Override
    public ActivityImageZoomBinding inflateBindingView(@NonNull LayoutInflater layoutInflater) {
        return ActivityImageZoomBinding.inflate(layoutInflater);
    }

    @Override
    protected void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        PhotoView imageView = viewBinding.photoViewImage;
        ImageView imageClose = viewBinding.imageClose;

        // This is checked first, so a builder given both a resource id and a URL shows the
        // resource and ignores the URL.
        if (imageResId != -1) {
            imageView.setImageResource(imageResId);
        } else {
            // Loading from the URL is delegated to GlideProvider, with this activity as the
            // context.
            GlideProvider.loadUrl(this, imageUrl, imageView);
        }

        imageView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                Logger.d(TAG, "onViewTap() called with: view = [" + view + "], x = [" + x + "], y = [" + y + "]");
                if (isFinishOnViewTap()) {
                    finish();
                }
            }
        });

        // The button stays hidden by default because both the builder and initExtras default
        // showClose to false.
        if (showClose) {
            viewBinding.imageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishActivity();
                }
            });
            imageClose.setVisibility(View.VISIBLE);
        } else {
            imageClose.setVisibility(View.GONE);
            // Clearing the listener as well as hiding the view keeps the gone button from reacting
            // to clicks.
            imageClose.setOnClickListener(null);
        }
    }

    /**
     * Hook for subclasses; returning false keeps the viewer open on taps, which are then only
     * logged.
     */
    protected boolean isFinishOnViewTap() {
        return true;
    }

    @Override
    protected void initExtras(@NonNull Bundle extras) {
        super.initExtras(extras);
        // These keys must match the ones written by Builder.addExtras, and the defaults mirror the
        // builder's defaults.
        imageUrl = extras.getString("imageUrl", "");
        imageResId = extras.getInt("imageResId", -1);
        showClose = extras.getBoolean("showCloseButton", false);
    }

    /**
     * Fluent builder whose setters return this so calls can chain. Unset fields fall back to a
     * null URL, a -1 resource and no close button.
     */
    public static class Builder extends BaseActivity.CoreBuilder<Builder, ImageZoomActivity> {

        private String imageUrl;
        private boolean showClose;

        @DrawableRes
        private int imageResId = -1;

        @Override
        protected Class<ImageZoomActivity> initClass() {
            return ImageZoomActivity.class;
        }

        @Override
        protected Intent addExtras(Intent intent) {
            Intent i = super.addExtras(intent);
            i.putExtra("imageUrl", imageUrl);
            // -1 is written when no resource was chosen, and the activity reads that as a signal
            // to load the URL.
            i.putExtra("imageResId", imageResId);
            i.putExtra("showCloseButton", showClose);
            return i;
        }

        public Builder imageResId(int imageResId) {
            this.imageResId = imageResId;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder showClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }
    }
}
