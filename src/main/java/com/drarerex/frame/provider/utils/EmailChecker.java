/*
 * Checks a string against Android's built-in email pattern; null or empty input counts as invalid.
 */
package com.drarerex.frame.provider.utils;

import android.text.TextUtils;
import android.util.Patterns;

public class EmailChecker {

    private EmailChecker() {
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
