package com.drarerex.frame.provider.builder;

import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.dialog.ActionItem;
import com.drarerex.frame.view.activity.BaseActivity;

import java.util.ArrayList;

/**
 * Builds a bottom sheet with an optional title, an optional message and a list of tappable
 * actions. Actions are staged one at a time: set the text, color and click handler on the pending
 * item, then call addActionItem to commit it.
 */
public class BottomSheetBuilder {
    protected final String TAG = this.getClass().getSimpleName();

    private String title;
    private String message;
    /**
     * 0 keeps the layout's default text color.
     */
    @ColorRes private int messageTextColorResId;
    @ColorRes private int titleTextColorResId;

    /**
     * Pending item, filled by the setActionItem setters until addActionItem commits it.
     */
    private ActionItem actionItem = new ActionItem();
    private final ArrayList<ActionItem> actionItemList = new ArrayList<>();

    /**
     * The divider spans the full width minus the big margin on each side.
     */
    private void addDivider(ViewGroup container) {
        View dividerView = new View(container.getContext());
        dividerView.setBackgroundColor(ResourceHelper.getColorIntById(R.color.divider));

        LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ResourceHelper.getDimensionPixelSizeById(R.dimen.divider_height)
        );
        int margin = ResourceHelper.getDimensionPixelSizeById(R.dimen.margin_big);
        dividerLayoutParams.setMarginStart(margin);
        dividerLayoutParams.setMarginEnd(margin);
        container.addView(dividerView, dividerLayoutParams);
    }

    public BottomSheetBuilder addActionItem() {
        // Commits only an item that has text or a text resource plus a click listener. An
        // incomplete item is logged and stays pending, so later setters keep filling the same
        // item.
        if (this.actionItem != null &&
                (
                    this.actionItem.getTextResId() != 0 ||
                            TextUtilsFrame.isNotEmpty(this.actionItem.getText())
                ) &&
                this.actionItem.getActionOnClick() != null) {
            this.actionItemList.add(this.actionItem);
            // A fresh instance, so the setters that follow do not change the committed item.
            this.actionItem = new ActionItem();
        } else {
            Logger.e(this.TAG, "addActionItem: actionItem is not fully filled");
        }
        return this;
    }

    public BottomSheetBuilder message(String message) {
        this.message = message;
        return this;
    }

    public BottomSheetBuilder messageTextColorResId(@ColorRes int messageTextColorResId) {
        this.messageTextColorResId = messageTextColorResId;
        return this;
    }

    public BottomSheetBuilder setActionItemText(String actionItemText) {
        this.actionItem.setText(actionItemText);
        return this;
    }

    public BottomSheetBuilder setActionItemTextColorResId(@ColorRes int actionItemTextColorResId) {
        this.actionItem.setTextColorResId(actionItemTextColorResId);
        return this;
    }

    public BottomSheetBuilder setActionItemTextResId(int actionItemTextResId) {
        this.actionItem.setTextResId(actionItemTextResId);
        return this;
    }

    public BottomSheetBuilder setActionOnClick(View.OnClickListener actionOnClick) {
        this.actionItem.setActionOnClick(actionOnClick);
        return this;
    }

    /**
     * @param activity The activity to act as the parent of this popup.
     * @return Pair containing (dialog, contentView).
     * Pair.first is the dialog, shown only if the activity is valid; use it to dismiss().
     * Pair.second can be used for further customization of the dialog view e.g. changing font size, adding more child views etc.
     * */
    public Pair<BottomSheetDialog, View> show(AppCompatActivity activity) {
        // Inflate.
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Built even for an invalid activity; only showing is skipped, so the returned pair always
        // holds a dialog and a view.
        View bottomSheetContentViewRoot = layoutInflater.inflate(R.layout.layout_bottom_sheet_root, null);
        LinearLayout bottomSheetContainer = bottomSheetContentViewRoot.findViewById(R.id.linear_root);
        TextView textTitle = bottomSheetContentViewRoot.findViewById(R.id.text_title);
        TextView textContent = bottomSheetContentViewRoot.findViewById(R.id.text_content);

        // Configure title.
        if (TextUtilsFrame.isNotEmpty(title)) {
            textTitle.setText(title);
            if (titleTextColorResId != 0) {
                textTitle.setTextColor(ResourceHelper.getColorIntById(titleTextColorResId));
            }
            textTitle.setVisibility(View.VISIBLE);
        } else {
            textTitle.setVisibility(View.GONE);
        }

        // Configure content message.
        if (TextUtilsFrame.isNotEmpty(message)) {
            textContent.setText(message);
            if (messageTextColorResId != 0) {
                textContent.setTextColor(ResourceHelper.getColorIntById(messageTextColorResId));
            }
            textContent.setVisibility(View.VISIBLE);
        } else {
            textContent.setVisibility(View.GONE);
        }

        // Construct the dialog and bind it to the root content view.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setContentView(bottomSheetContentViewRoot);

        // Add a view for each action item.
        if (ListUtils.isListNotEmpty(actionItemList)) {
            // Sizes are read once outside the loop and shared by every action.
            int sizeTextAction = ResourceHelper.getDimensionPixelSizeById(R.dimen.text_size_large);
            int spaceSize = ResourceHelper.getDimensionPixelSizeById(R.dimen.space_between_content_areas);

            int actionItemSize = actionItemList.size();
            for (int i = 0; i < actionItemSize; i++) {
                // Inflate, and find view.
                View actionTextItemRoot = layoutInflater.inflate(R.layout.layout_bottom_sheet_action_item, null);
                TextView textAction = actionTextItemRoot.findViewById(R.id.text_action);

                // Apply shared configurations.
                textAction.setPadding(spaceSize, spaceSize, spaceSize, spaceSize);
                // The dimension is already in pixels, so the px unit avoids scaling it a second
                // time.
                textAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeTextAction);

                // Obtain the action item's data class from constructed list. This contains the text and resId and actionOnClick handler.
                ActionItem actionItemInfo = actionItemList.get(i);

                // If both text and resId are set, text takes priority.
                String actionText = actionItemInfo.getText();
                if (TextUtilsFrame.isNotEmpty(actionText)) {
                    textAction.setText(actionText);
                } else {
                    textAction.setText(actionItemInfo.getTextResId());
                }

                // Configure text color.
                int actionTextColorResId = actionItemInfo.getTextColorResId();
                if (actionTextColorResId != 0) {
                    textAction.setTextColor(ResourceHelper.getColorIntById(actionTextColorResId));
                }

                // Configure actionOnClick.
                View.OnClickListener actionOnClick = actionItemInfo.getActionOnClick();
                textAction.setOnClickListener(v -> {
                    if (actionOnClick != null) {
                        actionOnClick.onClick(v);
                    }

                    // We will always close the bottomSheetDialog on action item onClick events.
                    bottomSheetDialog.dismiss();
                });

                // With a title and 3 actions the result is divider, action, divider, action,
                // divider, action. Without a title or message the leading divider is dropped,
                // leaving 2 dividers.
                if (i == 0 &&
                        (TextUtilsFrame.isNotEmpty(title) || TextUtilsFrame.isNotEmpty(message))) {
                    // Add a divider before the first action item only if there is a title or message.
                    addDivider(bottomSheetContainer);
                }
                bottomSheetContainer.addView(actionTextItemRoot); // Insert the action item into linearLayout.

                // As long as this is not last, add a divider.
                if (i != (actionItemSize - 1)) {
                    // Add divider
                    addDivider(bottomSheetContainer);
                }
            }
        }

        if (BaseActivity.isActivityValid(activity)) {
            bottomSheetDialog.show();
        }

        return Pair.create(bottomSheetDialog, bottomSheetContentViewRoot);
    }

    public BottomSheetBuilder title(String title) {
        this.title = title;
        return this;
    }

    public BottomSheetBuilder titleTextColorResId(@ColorRes int titleTextColorResId) {
        this.titleTextColorResId = titleTextColorResId;
        return this;
    }
}
