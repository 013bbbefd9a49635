package com.drarerex.frame.view.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.drarerex.frame.R;
import com.drarerex.frame.databinding.LayoutMsflErrorBinding;
import com.drarerex.frame.databinding.LayoutMsflLoadingBinding;
import com.drarerex.frame.databinding.LayoutMsflNoDataBinding;
import com.drarerex.frame.view.base.BaseView;

/**
 * A FrameLayout that shows one of its states: content (0), error (1), load (2), load more (3) or
 * no data (4). The children given in the layout are the content. The error, load and no-data
 * states have their own views (layout_msfl_error, layout_msfl_loading, layout_msfl_no_data), which
 * setViewForState can replace. Load more shows the content with the load view over it. A new
 * layout starts in the content state.
 */
public class MultiStateFrameLayout extends FrameLayout {

    public static final int STATE_CONTENT = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_LOAD = 2;
    public static final int STATE_LOAD_MORE = 3;
    public static final int STATE_NO_DATA = 4;

    private final SparseArray<View> stateViews = new SparseArray<>();
    private int viewState = STATE_CONTENT;
    private boolean isStateViewsReady;
    private BaseView retryListener;

    public MultiStateFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public MultiStateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout's own children are in place now, so the state views go above them.
        ensureStateViews();
        updateVisibility();
    }

    private void ensureStateViews() {
        if (isStateViewsReady) {
            return;
        }
        isStateViewsReady = true;
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        if (stateViews.get(STATE_ERROR) == null) {
            addStateView(LayoutMsflErrorBinding.inflate(inflater, this, false).getRoot(), STATE_ERROR);
        }
        if (stateViews.get(STATE_LOAD) == null) {
            addStateView(LayoutMsflLoadingBinding.inflate(inflater, this, false).getRoot(), STATE_LOAD);
        }
        if (stateViews.get(STATE_NO_DATA) == null) {
            addStateView(LayoutMsflNoDataBinding.inflate(inflater, this, false).getRoot(), STATE_NO_DATA);
        }
        // The support buttons of the default views show only once a listener is set.
        setSupportActionListener(STATE_ERROR, null);
        setSupportActionListener(STATE_NO_DATA, null);
    }

    private void addStateView(View view, int state) {
        stateViews.put(state, view);
        addView(view);
        if (state == STATE_ERROR) {
            // A tap on the error view asks the listener to retry.
            view.setOnClickListener(v -> {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            });
        }
        if (state == STATE_LOAD) {
            view.setClickable(true);
        }
    }

    @Nullable
    private static Button findSupportButton(View stateView, int state) {
        return stateView.findViewById(state == STATE_NO_DATA ? R.id.button_no_data_support : R.id.button_error_support);
    }

    private boolean isStateView(View child) {
        for (int i = 0, size = stateViews.size(); i < size; i++) {
            if (stateViews.valueAt(i) == child) {
                return true;
            }
        }
        return false;
    }

    private void updateVisibility() {
        final boolean isContentShown = viewState == STATE_CONTENT || viewState == STATE_LOAD_MORE;
        final View activeStateView = stateViews.get(viewState == STATE_LOAD_MORE ? STATE_LOAD : viewState);
        for (int i = 0, count = getChildCount(); i < count; i++) {
            final View child = getChildAt(i);
            if (isStateView(child)) {
                child.setVisibility(child == activeStateView ? VISIBLE : GONE);
            } else {
                child.setVisibility(isContentShown ? VISIBLE : GONE);
            }
        }
        if (activeStateView != null) {
            activeStateView.bringToFront();
        }
    }

    /**
     * @param viewState 0 content, 1 error, 2 load, 3 load more, 4 no data
     */
    public void setViewState(int viewState) {
        ensureStateViews();
        this.viewState = viewState;
        updateVisibility();
    }

    public int getViewState() {
        return viewState;
    }

    /**
     * Uses the given view for the state instead of the default one.
     */
    public void setViewForState(View view, int state) {
        ensureStateViews();
        final View oldView = stateViews.get(state);
        if (oldView != null) {
            stateViews.remove(state);
            removeView(oldView);
        }
        if (view != null) {
            addStateView(view, state);
        }
        updateVisibility();
    }

    /**
     * The view shown for the state, or null for the content state.
     */
    @Nullable
    public View getView(int state) {
        ensureStateViews();
        return stateViews.get(state);
    }

    /**
     * The listener's onRetry runs when the error view is tapped.
     */
    public void setRetryListener(BaseView retryListener) {
        this.retryListener = retryListener;
    }

    public void setErrorText(@StringRes int errorTextRes) {
        setErrorText(getContext().getString(errorTextRes));
    }

    public void setErrorText(String errorText) {
        setStateText(STATE_ERROR, R.id.txt_msfl_error_message, errorText);
    }

    public void setNoDataText(@StringRes int noDataTextRes) {
        setNoDataText(getContext().getString(noDataTextRes));
    }

    public void setNoDataText(String noDataText) {
        setStateText(STATE_NO_DATA, R.id.txt_msfl_no_data_message, noDataText);
    }

    private void setStateText(int state, int textViewId, String text) {
        final View stateView = getView(state);
        if (stateView != null) {
            final TextView textView = stateView.findViewById(textViewId);
            if (textView != null) {
                textView.setText(text);
            }
        }
    }

    /**
     * -1 hides the no-data icon.
     */
    public void setNoDataIcon(@DrawableRes int iconRes) {
        final View stateView = getView(STATE_NO_DATA);
        final ImageView icon = stateView != null ? stateView.findViewById(R.id.img_msfl_no_data_icon) : null;
        if (icon != null) {
            if (iconRes == -1) {
                icon.setVisibility(GONE);
            } else {
                icon.setImageResource(iconRes);
                icon.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Colors the no-data icon and message.
     */
    public void setNoDataTintColorResId(@ColorRes int colorRes) {
        final View stateView = getView(STATE_NO_DATA);
        if (stateView == null) {
            return;
        }
        final int color = ContextCompat.getColor(getContext(), colorRes);
        final ImageView icon = stateView.findViewById(R.id.img_msfl_no_data_icon);
        if (icon != null) {
            ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(color));
        }
        final TextView message = stateView.findViewById(R.id.txt_msfl_no_data_message);
        if (message != null) {
            message.setTextColor(color);
        }
    }

    /**
     * Colors the error icon and message.
     */
    public void setErrorTintColorResId(@ColorRes int colorRes) {
        final View stateView = getView(STATE_ERROR);
        if (stateView == null) {
            return;
        }
        final int color = ContextCompat.getColor(getContext(), colorRes);
        final ImageView icon = stateView.findViewById(R.id.img_msfl_error_icon);
        if (icon != null) {
            ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(color));
        }
        final TextView message = stateView.findViewById(R.id.txt_msfl_error_message);
        if (message != null) {
            message.setTextColor(color);
        }
    }

    /**
     * Colors the loading view's progress bar.
     */
    public void setProgressBarColorResId(@ColorRes int colorRes) {
        final View stateView = getView(STATE_LOAD);
        if (stateView == null) {
            return;
        }
        final ProgressBar progressBar = stateView.findViewById(R.id.msfl_progress_bar);
        if (progressBar != null) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorRes)));
        }
    }

    /**
     * Shows the error view's support button with the listener; null hides it.
     */
    public void setSupportActionListenerOnError(View.OnClickListener listener) {
        setSupportActionListener(STATE_ERROR, listener);
    }

    /**
     * Shows the no-data view's support button with the listener; null hides it.
     */
    public void setSupportActionListenerOnNoData(View.OnClickListener listener) {
        setSupportActionListener(STATE_NO_DATA, listener);
    }

    private void setSupportActionListener(int state, View.OnClickListener listener) {
        final View stateView = getView(state);
        final Button supportButton = stateView != null ? findSupportButton(stateView, state) : null;
        if (supportButton != null) {
            supportButton.setOnClickListener(listener);
            supportButton.setVisibility(listener != null ? VISIBLE : GONE);
        }
    }

    /**
     * Whether the load view takes the touches; when false, touches reach the content under it in
     * the load more state.
     */
    public void setBackgroundClickable(boolean clickable) {
        final View loadView = getView(STATE_LOAD);
        if (loadView != null) {
            loadView.setClickable(clickable);
        }
    }
}
