package com.drarerex.frame.provider.builder;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

/**
 * Fluent builder for a Material Snackbar. Setters only store values, and nothing is built until
 * show(). A value of -1 in a resource field means that styling step is skipped.
 */
public class SnackbarBuilder {

    /**
     * The Tag.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * -1 leaves the Snackbar's own action text color in place.
     */
    @ColorRes
    private int actionTextColor = -1;
    private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    @ColorRes
    private int messageTextColor = R.color.snackbar_message_text_color;
    @ColorRes
    private int backgroundColor = R.color.snackbar_background_color;
    private int maxLines = 7;
    @DimenRes
    private int textSizeRes = R.dimen.text_size_regular;
    private String actionText, message;
    /**
     * Passed straight to Snackbar.make, so the default 0 is Snackbar.LENGTH_LONG. Other Snackbar
     * duration constants, or a positive time in milliseconds, also work.
     */
    private int length = 0;
    private View.OnClickListener actionClickListener;
    private View parentLayout;

    /**
     * Sets action text.
     *
     * @param actionName          the action name
     * @return the snack bar builder
     */
    public SnackbarBuilder action(String actionName) {
        this.actionText = actionName;
        return this;
    }

    /**
     * Action click listener snack bar builder.
     *
     * @param actionClickListener the action click listener
     * @return the snack bar builder
     */
    public SnackbarBuilder actionClickListener(View.OnClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
        return this;
    }

    public SnackbarBuilder actionTextColor(@ColorRes int actionTextColor) {
        this.actionTextColor = actionTextColor;
        return this;
    }

    /**
     * Sets background color.
     *
     * @param backgroundColor the background color
     * @return the snack bar builder
     */
    public SnackbarBuilder backgroundColor(@ColorRes int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /**
     * Gravity snack bar builder.
     *
     * @param gravity the gravity
     * @return the snack bar builder
     */
    public SnackbarBuilder gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Sets time for which snackbar should be visible.
     *
     * @param length the length
     * @return the snack bar builder
     */
    public SnackbarBuilder length(int length) {
        this.length = length;
        return this;
    }

    /**
     * Sets max number of lines in snackbar text.
     *
     * @param maxLines the max lines
     * @return the snack bar builder
     */
    public SnackbarBuilder maxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    /**
     * Sets a message for snackbar.
     *
     * @param message the message
     * @return the snack bar builder
     */
    public SnackbarBuilder message(String message) {
        this.message = message;
        return this;
    }

    /**
     * Sets message text color.
     *
     * @param messageTextColor the message text color
     * @return the snack bar builder
     */
    public SnackbarBuilder messageTextColor(@ColorRes int messageTextColor) {
        this.messageTextColor = messageTextColor;
        return this;
    }

    /**
     * Sets parent view for snackbar.
     *
     * @param parentLayout the parentLayout
     * @return the snack bar builder
     */
    public SnackbarBuilder parentLayout(View parentLayout) {
        this.parentLayout = parentLayout;
        return this;
    }

    /**
     * Show snack bar message. Here first we create snackbar for a view.
     * <p>
     * Then we can modify any part of it like text, text color, background
     * color etc.
     *
     * @param appCompatActivity the app compat activity
     */
    public synchronized void show(AppCompatActivity appCompatActivity) {
        BreadcrumbHelper.d(TAG, "show() called with: appCompatActivity = [" + appCompatActivity + "]");
        // A null activity shows nothing and returns quietly.
        if (appCompatActivity != null) {
            // The resolved content view is kept in the field, so later show() calls on this
            // builder reuse it.
            if (parentLayout == null) {
                parentLayout = appCompatActivity.findViewById(android.R.id.content);
            }
            final Snackbar snackbar = Snackbar.make(parentLayout, message, length);

            View snackView = snackbar.getView();

            // Gravity is applied only when the Snackbar view sits in a FrameLayout parent; other
            // LayoutParams types are left as they are.
            if (snackView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackView.getLayoutParams();
                params.gravity = gravity;
                snackView.setLayoutParams(params);
            }
            // The action is added only when both the text and the listener are set; either one
            // alone is ignored.
            if (TextUtilsFrame.isNotEmpty(actionText) &&
                    actionClickListener != null) {
                snackbar.setAction(actionText, actionClickListener);
            }
            if (actionTextColor != -1) {
                snackbar.setActionTextColor(ResourceHelper.getColorIntById(actionTextColor));
            }

            TextView textView = snackView.findViewById(com.google.android.material.R.id.snackbar_text);

            if (textView != null) {
                if (messageTextColor != -1) {
                    textView.setTextColor(ResourceHelper.getColorIntById(messageTextColor));
                    if (backgroundColor != -1) {
                        textView.setBackgroundColor(ResourceHelper.getColorIntById(backgroundColor));
                    }
                }
                if (maxLines != -1) {
                    textView.setMaxLines(maxLines);
                }

                if (textSizeRes != -1) {
                    // The dimension is already in pixels, so PX keeps the text from being scaled a
                    // second time.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimensionPixelSizeById(textSizeRes));
                }
            }

            if (backgroundColor != -1) {
                snackView.setBackgroundColor(ResourceHelper.getColorIntById(backgroundColor));
            }

            // With an accessibility service on, a tap anywhere on the Snackbar dismisses it.
            if (AccessibilityHelper.isAccessibilityServiceEnabled()) {
                snackView.setOnClickListener(v -> snackbar.dismiss());
            }

            snackbar.show();
        }
    }

    public SnackbarBuilder textSizeRes(@DimenRes int textSizeRes) {
        this.textSizeRes = textSizeRes;
        return this;
    }
}
