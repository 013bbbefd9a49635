/*
 * Collects dialog settings through chained setters, each returning the builder, and turns them
 * into an AppCompat AlertDialog with an optional edit field and up to three buttons.
 * createAlertDialog reads the fields, inflates the edit field when asked, and wraps each user
 * listener so that it hides the keyboard and logs any exception instead of throwing it. show
 * checks the activity, builds the dialog, colours its buttons once it is on screen, and focuses
 * the edit field to bring up the keyboard. The editInput field is shared state: createAlertDialog
 * assigns it, and the button listeners and show read it later. When the empty check fails, the
 * positive handler calls show again, which builds a fresh dialog with the pre-filled text cleared.
 */
package com.drarerex.frame.provider.builder;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.util.ArrayUtils;
import com.drarerex.frame.R;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.dialog.ActionItem;
import com.drarerex.frame.view.activity.BaseActivity;

public class AlertDialogBuilder {
    protected final String TAG = this.getClass().getSimpleName();
    private ActionItem.OnEditTextInputPostListener onEditTextInputPostListener;
    private DialogInterface.OnClickListener onNegativeClickListener;
    private DialogInterface.OnClickListener onPositiveClickListener;
    private DialogInterface.OnClickListener onNeutralClickListener;
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * Defaults to the app name, so a dialog gets a title unless title(0) is set or a custom layout
     * clears it.
     */
    @StringRes private int title = R.string.app_name;
    private String titleString = "";
    /**
     * 0 means no resource message, and a non-empty messageString takes its place.
     */
    @StringRes private int message = 0;
    private String messageString = "";
    @StringRes private int onPositiveText = R.string.yes;
    /**
     * -1 keeps the button's default colour; the same sentinel applies to all three colour fields
     * and is checked in show's OnShowListener.
     */
    @ColorRes private int positiveTextColorRes = -1;
    @StringRes private int onNegativeText = R.string.no;
    @ColorRes private int negativeTextColorRes = -1;
    @StringRes private int onNeutralText = R.string.cancel;
    @ColorRes private int neutralTextColorRes = -1;
    private boolean cancelable = true;
    @DrawableRes private int iconRes;
    private String editTextHint;
    private String editTextPreFilledText;
    private String editTextEmptyErrorText;
    /**
     * -1 keeps the input type the field already has when the dialog is not in password mode.
     */
    private int inputTypeEditText = -1;
    /**
     * -1 means no custom layout.
     */
    private int customLayoutId = -1;
    private boolean hasEmptyCheck;
    private boolean hasEditText;
    private boolean isPassword;
    private boolean isSingleLineInput = true;
    /**
     * Assigned only when createAlertDialog builds an edit field, and never reset to null
     * afterwards.
     */
    private EditText editInput;
    private InputFilter[] filters;

    /**
     * These filters are added after the edit field's own filters instead of replacing them.
     */
    public AlertDialogBuilder addFilters (InputFilter[] filters) {
        this.filters = filters;
        return this;
    }

    public AlertDialogBuilder cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialog createAlertDialog(AppCompatActivity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // An icon resource id of 0 means no icon.
        if (iconRes != 0) {
            builder.setIcon(iconRes);
        }
        if (title != 0) {
            builder.setTitle(title);
        }
        // Runs after the resource title, so a non-empty string wins; for example,
        // title(R.string.x) with titleText("Hi") shows "Hi".
        if (TextUtilsFrame.isNotEmpty(titleString)) {
            builder.setTitle(titleString);
        }
        if (message != 0) {
            builder.setMessage(message);
        }
        if (TextUtilsFrame.isNotEmpty(messageString)) {
            builder.setMessage(messageString);
        }
        // A custom layout blanks any title set above. When hasEditText is also set, the edit
        // field's setView call below comes later.
        if (customLayoutId != -1) {
            builder.setView(customLayoutId);
            builder.setTitle("");
            builder.setCustomTitle(null);
        }
        if (hasEditText) {
            LayoutInflater inflater = context.getLayoutInflater();
            View dialogCustomView = inflater.inflate(R.layout.layout_dialog_edit_text, null);
            editInput = dialogCustomView.findViewById(R.id.edit_input);
            editInput.setGravity(Gravity.START | Gravity.TOP);
            if (TextUtilsFrame.isNotEmpty(editTextHint)) {
                editInput.setHint(editTextHint);
            }
            if (TextUtilsFrame.isNotEmpty(editTextPreFilledText)) {
                editInput.setText(editTextPreFilledText);
            }

            // The single-line path keeps whatever input type the field had, unless the branches
            // below change it.
            if (isSingleLineInput) {
                editInput.setMaxLines(1);
                editInput.setSingleLine(true);
            } else {
                // The multi-line path shows 3 to 5 lines, scrolls within the field, and asks the
                // keyboard for no enter action.
                editInput.setSingleLine(false);

                editInput.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                editInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                editInput.setVerticalScrollBarEnabled(true);
                editInput.setMovementMethod(ScrollingMovementMethod.getInstance());
                editInput.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);

                editInput.setMinLines(3);
                editInput.setMaxLines(5);
            }

            // setInputType replaces the whole type, so password mode drops the multi-line flag set
            // above, and inputTypeEditText is ignored.
            if (isPassword) {
                editInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                // A custom type also replaces the multi-line type set above, so the caller must
                // include TYPE_TEXT_FLAG_MULTI_LINE to keep it.
                if (inputTypeEditText != -1) {
                    editInput.setInputType(inputTypeEditText);
                }
            }

            // The auto-complete flag is added with OR so the existing type is kept. Password
            // fields never get the autofill hints.
            if (AccessibilityHelper.isAccessibilityServiceEnabled() && !isPassword) {
                editInput.setInputType(editInput.getInputType() | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                editInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
                editInput.setAutofillHints("emailAddress", "username", "phone");

                AccessibilityHelper.requestAutoFill(editInput);
            }

            if (filters != null) {
                // Existing filters come first, followed by the caller's filters.
                InputFilter[] mergeFilters = ArrayUtils.concat(editInput.getFilters(), filters);
                editInput.setFilters(mergeFilters);
            }

            // Every change passes the full current text to the listener, and a listener exception
            // is only logged.
            editInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                    try {
                        if(onEditTextInputPostListener != null) {
                            onEditTextInputPostListener.OnEditTextInputChange(text.toString());
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "editInput: onTextChanged: ", e);
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {}
            });

            builder.setView(dialogCustomView);
        }

        // The positive button is added when either listener is set, so an edit-text listener on
        // its own still gets a button.
        if (onPositiveClickListener != null || onEditTextInputPostListener != null) {
            builder.setPositiveButton(onPositiveText, (dialog, which) -> {
                try {
                    String inputString = editInput != null ? editInput.getText().toString() : "";
                    // inputString stays empty when there is no edit field.
                    if (onEditTextInputPostListener != null && editInput != null) {
                        KeyboardUtils.hideSoftKeyboard(context, editInput);

                        inputString = editInput.getText().toString();
                        // Empty input with the check on shows the optional toast and clears the
                        // pre-fill. It then calls show, which builds a new dialog and reassigns
                        // editInput, while this one closes.
                        if (hasEmptyCheck && !TextUtilsFrame.isNotEmpty(inputString)) {
                            if(TextUtilsFrame.isNotEmpty(editTextEmptyErrorText)) {
                                Toast.makeText(context, editTextEmptyErrorText, Toast.LENGTH_LONG).show();
                            }
                            editTextPreFilledText = "";
                            this.show(context); // Show the dialog again when the input is empty.
                        } else {
                            // Only non-empty or unchecked input reaches the listener, after which
                            // the keyboard is hidden again without a target view.
                            onEditTextInputPostListener.OnEditTextInputPost(inputString);

                            KeyboardUtils.hideSoftKeyboard(context);
                        }
                    }
                    if (onPositiveClickListener != null) {
                        // Skipped when empty input was rejected above. With hasEmptyCheck set and
                        // no edit-text listener, empty input is skipped here without reshowing
                        // the dialog.
                        if(hasEmptyCheck && !TextUtilsFrame.isNotEmpty(inputString)) {
                            return;
                        }
                        // When both listeners are set, this runs after the edit-text listener has
                        // received the text.
                        onPositiveClickListener.onClick(dialog, which);
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "positive: onClick: ", e);
                }
            });
        }

        // The negative button appears only when a listener is set; otherwise onNegativeText is
        // never used.
        if (onNegativeClickListener != null) {
            builder.setNegativeButton(onNegativeText, (dialog, which) -> {
                try {
                    // Hides the keyboard before the caller's code runs, so it does not stay up
                    // after the dialog closes.
                    if (editInput != null) {
                        KeyboardUtils.hideSoftKeyboard(context, editInput);
                    }
                    onNegativeClickListener.onClick(dialog, which);
                } catch (Exception e) {
                    Logger.e(TAG, "negative: onClick: ", e);
                }
            });
        }

        // The neutral button follows the same rule: without a listener, there is no button.
        if (onNeutralClickListener != null) {
            builder.setNeutralButton(onNeutralText, (dialog, which) -> {
                try {
                    if (editInput != null) {
                        KeyboardUtils.hideSoftKeyboard(context, editInput);
                    }
                    onNeutralClickListener.onClick(dialog, which);
                } catch (Exception e) {
                    Logger.e(TAG, "neutral onClick: ", e);
                }
            });
        }

        // Dismissal by any route also hides the keyboard when an edit field exists.
        if (onDismissListener != null) {
            builder.setOnDismissListener(dialog -> {
                try {
                    if (editInput != null) {
                        KeyboardUtils.hideSoftKeyboard(context, editInput);
                    }
                    onDismissListener.onDismiss(dialog);
                } catch (Exception e) {
                    Logger.e(TAG, "onDismiss: ", e);
                }
            });
        }

        builder.setCancelable(cancelable);

        // The dialog is returned without being shown; the button colours and keyboard focus are
        // applied only through show.
        return builder.create();
    }

    public AlertDialogBuilder customView(int customLayoutId) {
        this.customLayoutId = customLayoutId;
        return this;
    }

    public AlertDialogBuilder editTextEmptyErrorText(String editTextEmptyErrorText) {
        this.editTextEmptyErrorText = editTextEmptyErrorText;
        return this;
    }

    public AlertDialogBuilder editTextHint(String editTextHint) {
        this.editTextHint = editTextHint;
        return this;
    }

    public AlertDialogBuilder editTextPreFilledText(String editTextPreFilledText) {
        this.editTextPreFilledText = editTextPreFilledText;
        return this;
    }

    public AlertDialogBuilder hasEditText(boolean hasEditText) {
        this.hasEditText = hasEditText;
        return this;
    }

    /**
     * Has an effect only on the positive button, and so only when one of its listeners is set.
     */
    public AlertDialogBuilder hasEmptyCheck(boolean hasEmptyCheck) {
        this.hasEmptyCheck = hasEmptyCheck;
        return this;
    }

    public AlertDialogBuilder iconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public AlertDialogBuilder inputTypeEditText(int inputTypeEditText) {
        this.inputTypeEditText = inputTypeEditText;
        return this;
    }
    /**
     * Besides the password type, this also skips the accessibility autofill branch.
     */
    public AlertDialogBuilder isPassword(boolean isPassword) {
        this.isPassword = isPassword;
        return this;
    }

    /**
     * false switches to the multi-line setup of 3 to 5 scrolling lines.
     */
    public AlertDialogBuilder isSingleLineInput(boolean isSingleLineInput) {
        this.isSingleLineInput = isSingleLineInput;
        return this;
    }

    public AlertDialogBuilder message(@StringRes int message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder messageText(String message) {
        this.messageString = message;
        return this;
    }

    public AlertDialogBuilder negativeTextColorRes(@ColorRes int negativeTextColorRes) {
        this.negativeTextColorRes = negativeTextColorRes;
        return this;
    }

    public AlertDialogBuilder neutralTextColorRes(@ColorRes int neutralTextColorRes) {
        this.neutralTextColorRes = neutralTextColorRes;
        return this;
    }

    public AlertDialogBuilder onDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public AlertDialogBuilder onEditTextInputPostListener(ActionItem.OnEditTextInputPostListener onEditTextInputPostListener) {
        this.onEditTextInputPostListener = onEditTextInputPostListener;
        return this;
    }

    public AlertDialogBuilder onNegativeClickListener(DialogInterface.OnClickListener onNegativeClickListener) {
        this.onNegativeClickListener = onNegativeClickListener;
        return this;
    }

    public AlertDialogBuilder onNegativeText(@StringRes int onNegativeText) {
        this.onNegativeText = onNegativeText;
        return this;
    }

    public AlertDialogBuilder onNeutralClickListener(DialogInterface.OnClickListener onNeutralClickListener) {
        this.onNeutralClickListener = onNeutralClickListener;
        return this;
    }

    public AlertDialogBuilder onNeutralText(@StringRes int onNeutralText) {
        this.onNeutralText = onNeutralText;
        return this;
    }

    public AlertDialogBuilder onPositiveClickListener(DialogInterface.OnClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
        return this;
    }

    public AlertDialogBuilder onPositiveText(@StringRes int onPositiveText) {
        this.onPositiveText = onPositiveText;
        return this;
    }

    public AlertDialogBuilder positiveTextColorRes(@ColorRes int positiveTextColorRes) {
        this.positiveTextColorRes = positiveTextColorRes;
        return this;
    }

    public AlertDialog show(AppCompatActivity activity) {
        // An invalid activity skips building entirely and falls through to the empty fallback
        // dialog.
        if (BaseActivity.isActivityValid(activity)) {
            try {
                AlertDialog dialog = createAlertDialog(activity);
                // Button colours are set in the show callback because getButton returns the
                // buttons only once the dialog exists.
                dialog.setOnShowListener(dialogInterface -> {
                    try {
                        if (positiveTextColorRes != -1) {
                            TextView buttonTextView = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            if (buttonTextView != null) {
                                buttonTextView.setTextColor(ResourceHelper.getColorIntById(positiveTextColorRes));
                            }
                        }
                        if (negativeTextColorRes != -1) {
                            TextView buttonTextView = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                            if (buttonTextView != null) {
                                buttonTextView.setTextColor(ResourceHelper.getColorIntById(negativeTextColorRes));
                            }
                        }
                        if (neutralTextColorRes != -1) {
                            TextView buttonTextView = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                            if (buttonTextView != null) {
                                buttonTextView.setTextColor(ResourceHelper.getColorIntById(neutralTextColorRes));
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "setOnShowListener: onShow: ", e);
                    }
                });
                dialog.show();

                if (editInput != null) {
                    // The listener ignores hasFocus, so any focus change, gained or lost, queues a
                    // request to show the keyboard. post runs it on a later pass of the UI thread
                    // instead of inside the callback.
                    editInput.setOnFocusChangeListener((v, hasFocus) -> {
                        try {
                            editInput.post(new Runnable() {
                                @Override
                                public void run() {
                                    KeyboardUtils.showSoftKeyboard(activity, editInput);
                                }
                            });
                        } catch (Exception e) {
                            Logger.e(TAG, "setOnFocusChange: onFocusChange: ", e);
                        }
                    });
                    // Requesting focus after dialog.show() fires the listener above and brings the
                    // keyboard up for the new field.
                    editInput.requestFocus();
                }

                return dialog;
            } catch (Exception e) {
                Logger.e(TAG, "show: ", e);
            }
        }

        // Returned on an invalid activity or on any exception, so callers never get null, only a
        // dialog that was never shown and is built on the application context.
        return new AlertDialog.Builder(FrameApp.getInstance()).create();
    }

    public AlertDialogBuilder title(@StringRes int title) {
        this.title = title;
        return this;
    }

    /**
     * A non-empty string here overrides the resource title, because it is applied second.
     */
    public AlertDialogBuilder titleText(String title) {
        this.titleString = title;
        return this;
    }
}
