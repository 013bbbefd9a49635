package com.drarerex.frame.provider.builder;

import android.content.DialogInterface;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

/**
 * Fluent builder for an AlertDialog that lists items as radio buttons or checkboxes, with OK and
 * Cancel buttons. Setters only store values, and the dialog is created by show().
 */
public class SpinnerAlertDialogBuilder {

    /**
     * The Tag.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Shown unless titleText is set to non-blank text. 0 shows no title from this field.
     */
    @StringRes
    private int title = R.string.app_name;
    private String titleString = "";
    /**
     * 0 means no message resource.
     */
    @StringRes
    private int message = 0;
    private String messageString = "";
    private boolean cancelable = true;

    /**
     * Starts as an empty array rather than null. The list appears only when a single-choice or
     * multi-choice listener is set.
     */
    private String[] items = new String[0];

    /**
     * Index checked when the single-choice list opens. The default 0 checks the first item, and -1
     * checks none.
     */
    private int preSelectedChoice;
    /**
     * Null leaves every box unchecked. Otherwise it holds one entry per item, in the same order as
     * items.
     */
    private boolean[] preSelectedChoices;
    /**
     * The Icon res.
     */
    @DrawableRes
    private int iconRes;
    private DialogInterface.OnMultiChoiceClickListener multiChoiceClickListener;
    private DialogInterface.OnClickListener singleChoiceClickListener;
    private DialogInterface.OnClickListener onNeutralClickListener;
    private DialogInterface.OnClickListener onPositiveClickListener;

    /**
     * Cancelable alert dialog builder.
     *
     * @param cancelable the cancelable
     * @return the alert dialog builder
     */
    public SpinnerAlertDialogBuilder cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Icon res alert dialog builder.
     *
     * @param iconRes the icon res
     * @return the alert dialog builder
     */
    public SpinnerAlertDialogBuilder iconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    /**
     * Array of items to be shown in dialog.
     *
     * @param items the items
     * @return the spinner alert dialog
     */
    public SpinnerAlertDialogBuilder items(String[] items) {
        this.items = items;
        return this;
    }

    /**
     * Message alert dialog builder.
     *
     * @param message the message
     * @return the alert dialog builder
     */
    public SpinnerAlertDialogBuilder message(@StringRes int message) {
        this.message = message;
        return this;
    }

    /**
     * Message text alert dialog builder.
     *
     * @param message the message
     * @return the alert dialog builder
     */
    public SpinnerAlertDialogBuilder messageText(String message) {
        this.messageString = message;
        return this;
    }

    /**
     * Used when dialog has multiple selection. When a user makes
     * selection then the callback interface is notified.
     *
     * @param multiChoiceClickListener the multi choice click listener
     * @return the alert dialog builder
     */
    public SpinnerAlertDialogBuilder multiChoiceClickListener(
            DialogInterface.OnMultiChoiceClickListener multiChoiceClickListener) {
        this.multiChoiceClickListener = multiChoiceClickListener;
        return this;
    }

    /**
     * When user clicks on neutral button then this listener
     * gets notified.
     *
     * @param onNeutralClickListener the on neutral click listener
     * @return the alert dialog builder
     */
    public SpinnerAlertDialogBuilder onNeutralClickListener(
            DialogInterface.OnClickListener onNeutralClickListener) {
        this.onNeutralClickListener = onNeutralClickListener;
        return this;
    }

    /**
     * When user clicks on positive button then this listener
     * gets notified.
     *
     * @param onPositiveClickListener the on positive click listener
     * @return the alert dialog builder
     */
    public SpinnerAlertDialogBuilder onPositiveClickListener(
            DialogInterface.OnClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
        return this;
    }

    /**
     * Sets value of choice which is selected by default.
     *
     * @param preSelectedChoice the pre selected choice
     * @return the spinner alert dialog builder
     */
    public SpinnerAlertDialogBuilder preSelectedChoice(int preSelectedChoice) {
        this.preSelectedChoice = preSelectedChoice;
        return this;
    }

    /**
     * Sets values of choices which are selected by default.
     *
     * @param preSelectedChoices the pre selected choices
     * @return the spinner alert dialog builder
     */
    public SpinnerAlertDialogBuilder preSelectedChoices(boolean[] preSelectedChoices) {
        this.preSelectedChoices = preSelectedChoices;
        return this;
    }

    /**
     * Show alert dialog.
     *
     * @param appCompatActivity the app compat activity
     * @return the alert dialog
     */
    public AlertDialog show(AppCompatActivity appCompatActivity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(appCompatActivity);
        if (iconRes != 0) {
            builder.setIcon(iconRes);
        }

        if (title != 0) {
            builder.setTitle(title);
        }

        // Runs after the resource title, so non-blank titleText wins over title(). Whitespace-only
        // text is ignored.
        if (TextUtilsFrame.isNotEmptyTrimmed(titleString)) {
            builder.setTitle(titleString);
        }

        if (message != 0) {
            builder.setMessage(message);
        }

        // Same order rule as the title: non-blank messageText replaces message().
        if (TextUtilsFrame.isNotEmptyTrimmed(messageString)) {
            builder.setMessage(messageString);
        }
        builder.setCancelable(cancelable);
        // The single-choice listener takes precedence; if both listeners are set, the multi-choice
        // one is never used.
        if (singleChoiceClickListener != null) {
            builder.setSingleChoiceItems(items, preSelectedChoice, (dialogInterface, which) -> {
                Logger.d(TAG, "onClick() called with: dialog = [" + dialogInterface + "], which = [" + which + "]");
                singleChoiceClickListener.onClick(dialogInterface, which);
            });
        } else if (multiChoiceClickListener != null) {
            builder.setMultiChoiceItems(items, preSelectedChoices, (dialogInterface, which, isChecked) -> {
                Logger.d(TAG, "onClick() called with: dialog = [" + dialogInterface + "], which = [" + which
                        + "], isChecked = [" + isChecked + "]");
                multiChoiceClickListener.onClick(dialogInterface, which, isChecked);
            });
        }

        // The dialog is dismissed before the caller's listener runs, so the listener sees a closed
        // dialog.
        builder.setPositiveButton(R.string.ok, (dialogInterface, which) -> {
            Logger.d(TAG, "onClick() called with: dialog = [" + dialogInterface + "], which = [" + which + "]");
            dialogInterface.dismiss();
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onClick(dialogInterface, which);
            }
        });

        // The neutral button carries the Cancel label. It also dismisses first, then calls the
        // optional listener.
        builder.setNeutralButton(R.string.cancel, (dialogInterface, which) -> {
            Logger.d(TAG, "onClick() called with: dialog = [" + dialogInterface + "], which = [" + which + "]");
            dialogInterface.dismiss();
            if (onNeutralClickListener != null) {
                onNeutralClickListener.onClick(dialogInterface, which);
            }
        });

        // Builds and shows in one step; the returned dialog is already visible.
        return builder.show();
    }

    /**
     * The radio buttons appearance are used when dialog has single
     * selection. When a user makes selection then the callback
     * interface is notified.
     *
     * @param singleChoiceClickListener the single choice click listener
     * @return the alert dialog builder
     */
    public SpinnerAlertDialogBuilder singleChoiceClickListener(
            DialogInterface.OnClickListener singleChoiceClickListener) {
        this.singleChoiceClickListener = singleChoiceClickListener;
        return this;
    }

    /**
     * Title alert dialog builder.
     *
     * @param title the title
     * @return the alert dialog builder
     */
    public SpinnerAlertDialogBuilder title(@StringRes int title) {
        this.title = title;
        return this;
    }

    /**
     * Title text alert dialog builder.
     *
     * @param title the title
     * @return the alert dialog builder
     */
    public SpinnerAlertDialogBuilder titleText(String title) {
        this.titleString = title;
        return this;
    }
}
