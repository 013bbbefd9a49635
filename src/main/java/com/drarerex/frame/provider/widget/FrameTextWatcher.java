/*
 * TextWatcher whose three callbacks default to debug logging, so an implementer overrides only the
 * callbacks it needs. TAG is a constant field of the interface, filled by a private static helper.
 */
package com.drarerex.frame.provider.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarerex.frame.provider.helper.Logger;

public interface FrameTextWatcher extends TextWatcher
{
    //region Logger
    String TAG = tagName();

    private static String tagName()
    {
        return "FrameTextWatcher";
    }
    //endregion

    //region Default implementation
    @Override
    default void afterTextChanged(Editable s)
    {
        // An implementation that overrides a callback loses this log line unless it calls
        // FrameTextWatcher.super for that callback.
        Logger.d(TAG, "afterTextChanged() called with: s = [" + s + "]");
    }

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        Logger.d(TAG, "beforeTextChanged() called with: s = [" + s + "], start = [" + start + "], count = [" + count + "], after = [" + after + "]");
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count)
    {
        Logger.d(TAG, "onTextChanged() called with: s = [" + s + "], start = [" + start + "], before = [" + before + "], count = [" + count + "]");
    }
    //endregion
}
