/*
 * Shows a full-screen dialog with an optional title, an optional message and a vertical stack of
 * action buttons. The Builder collects the texts, colors and ActionItems. Its show() puts the
 * texts and colors into the fragment arguments, hands the action list over directly and then shows
 * the fragment. onCreate reads the arguments back, and onCreateView hides the empty title or
 * message and appends one inflated button per ActionItem to linearRoot. Each button runs its own
 * listener and then dismisses the dialog.
 */
package com.drarerex.frame.provider.widget.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.drarerex.frame.R;
import com.drarerex.frame.databinding.FragmentDialogBaseBinding;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.ArrayList;

public class AlertDialogFragment extends DialogFragment {
    /**
     * Held only in this field, not in the arguments, so an instance the framework recreates starts
     * with the empty list from the constructor; onCreate closes such an instance.
     */
    private ArrayList<ActionItem> actionItemList;
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private FragmentDialogBaseBinding binding;
    private String message;
    /**
     * A value of 0 means the message keeps the color from the layout.
     */
    @ColorRes private int messageTextColorResId;
    private String title;
    @ColorRes private int titleTextColorResId;

    public AlertDialogFragment() {
        actionItemList = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title", "");
            // The black default applies only when the key is absent. Builder.show always writes
            // the key, so a builder with no title color stores 0, and onCreateView then leaves the
            // layout color in place.
            titleTextColorResId = bundle.getInt("titleColorRes", R.color.black);
            message = bundle.getString("message", "");
            messageTextColorResId = bundle.getInt("messageColorRes", 0);
        }
        // The actions and their click listeners are not saved, so a recreated dialog would show no
        // buttons and, when not cancelable, leave the user stuck. It closes instead.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog frameDialog = new Dialog(this.getActivity(), R.style.AlertDialogFragmentStyle);
        return frameDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDialogBaseBinding.inflate(inflater, container, false);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Without this the window wraps its content. The dialog itself is built before the
            // view is inflated, so the window exists at this point.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        TextView textTitle = binding.textTitle;
        // A null or empty title is set to GONE so it takes no space. The message block below
        // follows the same rule.
        if (TextUtilsFrame.isNotEmpty(title)) {
            textTitle.setText(title);
            if (titleTextColorResId != 0) {
                textTitle.setTextColor(ResourceHelper.getColorIntById(titleTextColorResId));
            }
            textTitle.setVisibility(View.VISIBLE);
        } else {
            textTitle.setVisibility(View.GONE);
        }

        TextView textContent = binding.textContent;
        if (TextUtilsFrame.isNotEmpty(message)) {
            textContent.setText(message);
            if (messageTextColorResId != 0) {
                textContent.setTextColor(ResourceHelper.getColorIntById(messageTextColorResId));
            }
            textContent.setVisibility(View.VISIBLE);
        } else {
            textContent.setVisibility(View.GONE);
        }

        // With an empty list only the title and message show. With setCancelable(false) the user
        // then has no button to leave the dialog.
        if (ListUtils.isListNotEmpty(actionItemList)) {
            int actionCount = actionItemList.size();
            for (int i = 0; i < actionCount; i++) {
                // The view is inflated with no parent, so it carries no layout params of its own.
                // The lp built below decides its width and margins.
                View actionView = inflater.inflate(R.layout.layout_dialog_action_item, null);
                TextView textAction = actionView.findViewById(R.id.text_action);
                ActionItem actionItem = actionItemList.get(i);

                String actionItemText = actionItem.getText();
                // A non-empty string wins over the resource id. Items added through
                // Builder.addActionItem always have a non-zero textResId, so the fallback has a
                // real resource to load.
                if (TextUtilsFrame.isNotEmpty(actionItemText)) {
                    textAction.setText(actionItemText);
                } else {
                    textAction.setText(actionItem.getTextResId());
                }

                int textColorResId = actionItem.getTextColorResId();
                if (textColorResId != 0) {
                    textAction.setTextColor(ResourceHelper.getColorIntById(textColorResId));
                }

                // The click handler calls the listener before dismiss, so the listener runs while
                // the dialog is still showing. A null listener still dismisses the dialog.
                View.OnClickListener actionOnClick = actionItem.getActionOnClick();
                textAction.setOnClickListener(view -> {
                    if (actionOnClick != null) {
                        actionOnClick.onClick(view);
                    }
                    dismiss();
                });

                // Only true is applied. False leaves whatever the layout sets.
                if (actionItem.isTextAllCaps()) {
                    textAction.setAllCaps(true);
                }

                int typeFaceStyleCode = actionItem.getTypeFaceStyleCode();
                if (typeFaceStyleCode != Typeface.NORMAL - 1) {
                    // The style is applied over the current typeface. For example, style 1
                    // (Typeface.BOLD) turns the layout's font family bold.
                    textAction.setTypeface(textAction.getTypeface(), typeFaceStyleCode);
                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int topBottomMargin = ResourceHelper.getDimensionPixelSizeById(R.dimen.space_between_content_areas);
                int leftRightMargin = ResourceHelper.getDimensionPixelSizeById(R.dimen.margin_small);
                // The first button gets the larger content-area gap above it to separate it from
                // the message. Every later button uses margin_small on all sides. Neighbouring
                // buttons are therefore 2 × margin_small apart, made up of the bottom margin of
                // one and the top margin of the next.
                if (i == 0) {
                    lp.setMargins(leftRightMargin, topBottomMargin, leftRightMargin, leftRightMargin);
                } else {
                    lp.setMargins(leftRightMargin, leftRightMargin, leftRightMargin, leftRightMargin);
                }
                binding.linearRoot.addView(actionView, lp);
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the fragment holds no views after its view is destroyed.
        binding = null;
    }

    /**
     * Keeps the caller's list reference. An item that the builder adds after show therefore ends
     * up in the same list.
     */
    protected void setActionItemList(ArrayList<ActionItem> actionItemList) {
        this.actionItemList = actionItemList;
    }

    /**
     * Keeps one pending ActionItem that the setActionItem* and setActionOnClick calls fill in.
     * addActionItem commits it and starts a new one, so an item's settings must come before its
     * addActionItem call.
     */
    public static class Builder {
        protected final String TAG = this.getClass().getSimpleName();
        private ActionItem actionItem;
        private ArrayList<ActionItem> actionItemList;
        /**
         * Defaults to false, so back presses and outside taps do not close the dialog unless
         * setCancelable(true) is called.
         */
        private boolean cancelable;
        private String message;
        @ColorRes private int messageTextColorResId;
        private String title;
        @ColorRes private int titleTextColorResId;

        public Builder () {
            actionItem = new ActionItem();
            actionItemList = new ArrayList<>();
        }

        public void show(FragmentManager fragmentManager) {
            show(fragmentManager, "1");
        }

        public void show(FragmentManager fragmentManager, String tag) {
            // Any failure while showing is logged and not thrown, for example when the manager has
            // already saved its state. The caller gets no sign that the dialog did not appear.
            try {
                AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putInt("titleColorRes", titleTextColorResId);
                bundle.putString("message", message);
                bundle.putInt("messageColorRes", messageTextColorResId);
                alertDialogFragment.setArguments(bundle);
                alertDialogFragment.setActionItemList(actionItemList);
                alertDialogFragment.setCancelable(cancelable);
                alertDialogFragment.show(fragmentManager, tag);
            } catch (Exception e) {
                Logger.e(TAG, "show: ", e);
            }
        }

        public Builder addActionItem() {
            // Rejects the pending item when it has no text (a zero textResId and empty text) or no
            // click listener. A rejected item stays pending, so more setters and another
            // addActionItem call can complete it.
            if (actionItem == null || ((actionItem.getTextResId() == 0 && !TextUtilsFrame.isNotEmpty(actionItem.getText())) || actionItem.getActionOnClick() == null)) {
                Logger.e(TAG, "addActionItem: actionItem is not fully filled");
            } else {
                actionItemList.add(actionItem);
                // A fresh item is needed so that later setters do not change the item already in
                // the list.
                actionItem = new ActionItem();
            }
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder messageTextColorResId(@ColorRes int messageTextColorResId) {
            this.messageTextColorResId = messageTextColorResId;
            return this;
        }

        public Builder setActionItemTextAllCaps(boolean textAllCaps) {
            actionItem.setTextAllCaps(textAllCaps);
            return this;
        }

        /**
         * Passing 0 keeps the color from the item layout.
         */
        public Builder setActionItemTextColorResId(int textColorResId) {
            actionItem.setTextColorResId(textColorResId);
            return this;
        }

        public Builder setActionItemTextResId(@StringRes int textResId) {
            actionItem.setTextResId(textResId);
            return this;
        }

        /**
         * Expects a Typeface style constant. If this is never called, the marker default is kept
         * and the typeface is left as it is.
         */
        public Builder setActionItemTextTypeFaceCode(int typeFaceStyleCode) {
            actionItem.setTypeFaceStyleCode(typeFaceStyleCode);
            return this;
        }

        public Builder setActionOnClick(View.OnClickListener listener) {
            actionItem.setActionOnClick(listener);
            return this;
        }


        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextColorResId(@ColorRes int titleTextColorResId) {
            this.titleTextColorResId = titleTextColorResId;
            return this;
        }
    }
}
