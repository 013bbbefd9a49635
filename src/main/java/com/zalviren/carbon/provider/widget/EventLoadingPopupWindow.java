/*
 * Shows a full-screen loading popup for an event, with a progress bar, the event's title and
 * picture, and an optional cancel button. Progress arrives through the OnAsyncSetter returned by
 * getOnAsyncSetter, which posts view updates onto the current activity's UI thread. The plain
 * dismiss() is disabled, so only close() or the cancel button hides the popup. showAsDropDown
 * registers the popup on the event bus, and an internal dismiss listener unregisters it before
 * forwarding to any listener set by callers.
 */
package com.zalviren.carbon.provider.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.databinding.LayoutEventLoadingBinding;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.model.AccessibilityImageUrlHolder;
import com.drarerex.frame.provider.event.EventBusManager;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.BasePopupWindow;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.base.BasePresenterImpl;

public class EventLoadingPopupWindow extends BasePopupWindow<LayoutEventLoadingBinding> {

    /**
     * Registered in showAsDropDown and unregistered in the internal dismiss listener, so
     * registration lasts exactly while the popup is shown that way.
     */
    private final EventBusManager eventBusManager = BasePresenterImpl.getEventBusManager();

    /**
     * The title and image fields start empty and are filled from the first progress update that
     * carries them; later updates do not change them.
     */
    private String eventTitle;
    private String imageUrl;
    private String imageAltText;
    private Boolean imageIsDecorative;
    /**
     * Caller-supplied listener; the overridden setOnDismissListener stores it here instead of
     * replacing the internal listener.
     */
    private OnDismissListener inputOnDismissListener;

    private final OnAsyncSetter<EventProgress> onAsyncSetter;

    public EventLoadingPopupWindow(Context context,
                                   OnAsyncSetter<?> onCancelSetter,
                                   boolean hideCancelButton) {
        super(context);
        // A drawable wrapping a null bitmap gives the popup a background with no image of its own.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

        setProgressHeightScale();
        View cancelButton = this.viewBinding.buttonCancelLoading;
        // INVISIBLE rather than GONE keeps the button's space in the layout when it is hidden.
        if (hideCancelButton) {
            cancelButton.setVisibility(View.INVISIBLE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Notifies the caller with true before closing, so the listener sees the
                    // cancellation before the dismiss listener runs.
                    onCancelSetter.onBooleanResult(true);
                    close();
                }
            });
        }

        // Calls the superclass setter directly because this class's own override only stores the
        // caller's listener.
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                eventBusManager.unregister(EventLoadingPopupWindow.this);
                if (inputOnDismissListener != null) {
                    inputOnDismissListener.onDismiss();
                }
            }
        });

        this.onAsyncSetter = new OnAsyncSetter<EventProgress>() {

            @Override
            public void onObjectResult(EventProgress eventProgress) {
                Logger.d(TAG, "onObjectResult() called with: eventProgress = [" + eventProgress + "]");
                try {
                    final Activity currentActivity = CarbonApp.getInstance()
                            .getActivityManager()
                            .getCurrentActivity();
                    // Updates are dropped when no activity is current or it is finishing, because
                    // there is no UI thread to post to.
                    if (currentActivity == null || currentActivity.isFinishing()) return;

                    currentActivity.runOnUiThread(() -> {
                        Event event = eventProgress.getEvent();
                        if (event != null) {
                            // Each value is filled only while still empty, so the title text and
                            // image load happen once; a later event with a different name or
                            // picture is ignored.
                            if (!TextUtilsFrame.isNotEmpty(eventTitle)) {
                                eventTitle = event.getName();
                                viewBinding.textEventTitle
                                        .setText(ResourceHelper
                                                .getStringById(R.string.loading_page_message,
                                                        eventTitle));
                            }
                            if (!TextUtilsFrame.isNotEmpty(imageUrl)) {
                                imageUrl = event.getPictureUrl();
                                imageAltText = event.getPictureAltText();
                                imageIsDecorative = event.getPictureIsDecorative();
                                AccessibilityHelper.loadImageWithAltText(getContentView().getContext(),
                                        viewBinding.imageEvent,
                                        new AccessibilityImageUrlHolder(imageUrl,
                                                imageAltText,
                                                imageIsDecorative),

                                        RequestOptions.placeholderOf(R.drawable.ic_placeholder_event_small),
                                        GlideProvider.getRoundedCornerWithBorderRequestOption());
                            }
                        }
                        // The bar shows index out of total; for example total 5 and index 2
                        // display as 2 of 5 filled.
                        viewBinding.progressEventLoading.setMax(eventProgress.getTotal());
                        viewBinding.progressEventLoading.setProgress(eventProgress.getIndex());
                    });
                } catch (Exception e) {
                    Logger.e(TAG, "onObjectResult: ", e);
                }
            }
        };
    }

    /**
     * Reads the dimen resource as a raw float with references resolved and applies it as the
     * vertical scale; for example 2.0 doubles the bar's drawn thickness.
     */
    private void setProgressHeightScale() {
        TypedValue value = new TypedValue();
        ResourceHelper.getResources().getValue(R.dimen.event_load_progress_height, value, true);
        float scale = value.getFloat();
        this.viewBinding.progressEventLoading.setScaleY(scale);
    }

    /**
     * The only path besides the cancel button that actually hides the popup, because the public
     * dismiss() is overridden to do nothing.
     */
    public void close() {
        super.dismiss();
    }

    /**
     * Ignores every caller of dismiss(), so the popup stays up until close() is called.
     */
    @Override
    public void dismiss() {
        Logger.d(TAG, "dismiss() called and overridden with empty block");
    }

    /**
     * Callers pass this setter to whatever produces EventProgress values; it is the only channel
     * that updates the bar.
     */
    public OnAsyncSetter<EventProgress> getOnAsyncSetter() {
        return onAsyncSetter;
    }

    @Override
    protected int initPopupHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int initPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected LayoutEventLoadingBinding inflateBindingView(LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        return LayoutEventLoadingBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.inputOnDismissListener = onDismissListener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        eventBusManager.register(this);
    }
}
