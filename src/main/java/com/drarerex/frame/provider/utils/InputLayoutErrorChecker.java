package com.drarerex.frame.provider.utils;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.DrawableRes;

import com.google.android.material.textfield.TextInputLayout;
import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

public class InputLayoutErrorChecker {

    private InputLayoutErrorChecker() {
    }

    /**
     * Sets error message of {@link TextInputLayout} if operation is not successful.
     *
     * @param inputLayout The {@link TextInputLayout} that holds {@link com.google.android.material.textfield.TextInputEditText}
     * @param errorMsg    The error message to be set
     * @param onGet       A {@link OnAsyncGetter} which will provide status for async operation
     */
    public static boolean checkError(TextInputLayout inputLayout, String errorMsg, OnAsyncGetter<Boolean, String> onGet) {
        // -1 for both drawables means no end icon is shown in either state.
        return checkError(inputLayout, errorMsg, -1, -1, onGet);
    }

    /**
     * Sets error message of TextInputLayout if operation is not successful
     *
     * @param inputLayout     The TextInputLayout that holds {@link com.google.android.material.textfield.TextInputEditText}
     * @param errorMsg        The error message to be set
     * @param validDrawable   The valid drawable resource id
     * @param invalidDrawable The invalid drawable resource id
     * @param onGet           A {@link OnAsyncGetter} which will provide status for async operation
     * @return true if the input is valid
     */
    public static boolean checkError(TextInputLayout inputLayout, String errorMsg, @DrawableRes int validDrawable,
                                     @DrawableRes int invalidDrawable, OnAsyncGetter<Boolean, String> onGet) {
        // Without an EditText, onGet is never called and the input counts as invalid.
        EditText editText = inputLayout.getEditText();
        if (editText != null) {
            // The validator runs synchronously on the current text, and its result is used
            // immediately.
            boolean isValid = onGet.onGet(editText.getText().toString());
            if (isValid) {
                // The message is cleared before the error area is disabled, so no stale error text
                // remains.
                inputLayout.setError(null);
                inputLayout.setErrorEnabled(false);
                inputLayout.setEndIconContentDescription(inputLayout.isEndIconVisible() ? ResourceHelper.getStringById(R.string.accessibility_valid) : "");
            } else {
                // The error area is enabled before its message is set.
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(errorMsg);
                inputLayout.setEndIconContentDescription(R.string.accessibility_invalid);
                // For accessibility services set content description for error
                inputLayout.setErrorContentDescription(errorMsg);
            }

            // -1 means "no drawable for this state". When the matching state has none, 0 removes
            // any icon left from an earlier check.
            if (isValid && validDrawable != -1) {
                // Set drawable if correct state on text changed
                inputLayout.setEndIconDrawable(validDrawable);
            } else if (!isValid && invalidDrawable != -1) {
                inputLayout.setEndIconDrawable(invalidDrawable);
            } else {
                inputLayout.setEndIconDrawable(0);
            }

            // For accessibility services set content description for error
            if (isValid) {
                inputLayout.setEndIconContentDescription(inputLayout.isEndIconVisible() ? ResourceHelper.getStringById(R.string.accessibility_valid) : "");
            } else {
                inputLayout.setEndIconContentDescription(R.string.accessibility_invalid);
                inputLayout.setErrorContentDescription(errorMsg);
            }

            // Make the material library's error view important for accessibility
            View errorView = inputLayout.findViewById(com.google.android.material.R.id.textinput_error);
            if (errorView != null) {
                errorView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }

            return isValid;
        }
        return false;
    }

}
