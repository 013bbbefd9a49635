/*
 * TextInputEditText that checks its text again after every change and keeps the paired
 * TextInputLayout's error state and accessibility descriptions in step. A caller registers a
 * validity callback, check and error drawables, the layout and an error message through
 * setOnCheckMarkGetter. The text watcher added in the constructor then asks the callback about the
 * current text. When the layout's error state disagrees with the result, it hands the decision to
 * InputLayoutErrorChecker.checkError. Validation waits until the callback is set and at least one
 * drawable differs from -1. The accessibility descriptions are refreshed on every change once a
 * layout is set.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.InputLayoutErrorChecker;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

public class FrameTextInputEditText extends TextInputEditText
{
    //region Logger
    private static final String TAG = "FrameTextInputEditText";
    //endregion

    //region Constructor
    public FrameTextInputEditText(Context context)
    {
        this(context, null);
    }

    public FrameTextInputEditText(Context context, AttributeSet attrs)
    {
        this(context, attrs, R.attr.editTextStyle);
    }

    public FrameTextInputEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable s)
            {
                Logger.d(TAG, "afterTextChanged() called with: s = [" + s + "]");

                // Both drawables default to -1, meaning none. The overloads with one drawable pass
                // -1 for the error drawable, so a check drawable alone is enough to turn
                // validation on.
                if(onCheckMarkGetter != null && (checkMarkDrawable != -1 || errorMarkDrawable != -1))
                {
                    // Empty input reaches the callback as "", never as the raw Editable.
                    String text = TextUtilsFrame.isNotEmpty(s) ? s.toString() : "";
                    boolean isActive = onCheckMarkGetter.onGet(text);

                    if(textInputLayout != null)
                    {
                        if(TextUtilsFrame.isNotEmpty(errorText))
                        {
                            // checkError runs only when the state changes: invalid text while no
                            // error shows, or valid text while one does. Typing within the same
                            // state therefore does not reapply the error on every keystroke.
                            if((!isActive && !textInputLayout.isErrorEnabled()) || (isActive && textInputLayout.isErrorEnabled()))
                            {
                                // The getter handed to checkError returns the result already
                                // computed above, so the caller's callback runs only once per text
                                // change.
                                InputLayoutErrorChecker.checkError(textInputLayout, errorText, checkMarkDrawable, errorMarkDrawable, new OnAsyncGetter<Boolean, String>()
                                {
                                    @Override
                                    public Boolean onGet(String input)
                                    {
                                        return isActive;
                                    }
                                });
                            }
                        }
                        else if(isActive && textInputLayout.isErrorEnabled())
                        {
                            // Without error text, valid input only clears a leftover error;
                            // invalid input never sets one.
                            textInputLayout.setError(null);
                            textInputLayout.setErrorEnabled(false);
                        }
                    }
                }

                if(textInputLayout != null)
                {
                    CharSequence error = textInputLayout.getError();
                    // When an error is showing, the end icon is described as invalid and the error
                    // text is read out. Otherwise the icon is described as valid only while it is
                    // visible, and an empty string is used when it is not.
                    if(TextUtilsFrame.isNotEmpty(error))
                    {
                        textInputLayout.setEndIconContentDescription(R.string.accessibility_invalid);
                        textInputLayout.setErrorContentDescription(error);
                    }
                    else
                    {
                        String checkMarkDescription = "";
                        if(textInputLayout.isEndIconVisible())
                        {
                            checkMarkDescription = ResourceHelper.getStringById(R.string.accessibility_valid);
                        }
                        textInputLayout.setEndIconContentDescription(checkMarkDescription);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
        });
    }
    //endregion

    //region Mutator
    public void setOnCheckMarkGetter(@NonNull OnAsyncGetter<Boolean, String> onCheckMarkGetter, @DrawableRes int checkMarkDrawable, TextInputLayout textInputLayout)
    {
        // Overloads without an error drawable pass -1. Those without error text pass "", which
        // leads to the branch that never shows an error.
        setOnCheckMarkGetter(onCheckMarkGetter, checkMarkDrawable, -1, textInputLayout, "");
    }

    public void setOnCheckMarkGetter(@NonNull OnAsyncGetter<Boolean, String> onCheckMarkGetter, @DrawableRes int checkMarkDrawable, TextInputLayout textInputLayout, String errorText)
    {
        setOnCheckMarkGetter(onCheckMarkGetter, checkMarkDrawable, -1, textInputLayout, errorText);
    }

    public void setOnCheckMarkGetter(@NonNull OnAsyncGetter<Boolean, String> onCheckMarkGetter, @DrawableRes int checkMarkDrawable, @DrawableRes int errorMarkDrawable, TextInputLayout textInputLayout)
    {
        setOnCheckMarkGetter(onCheckMarkGetter, checkMarkDrawable, errorMarkDrawable, textInputLayout, "");
    }

    public void setOnCheckMarkGetter(@NonNull OnAsyncGetter<Boolean, String> onCheckMarkGetter, @DrawableRes int checkMarkDrawable, @DrawableRes int errorMarkDrawable, TextInputLayout textInputLayout, String errorText)
    {
        // These fields are read on every text change, so they can be replaced at any time. The
        // current text is not checked again until it next changes.
        this.onCheckMarkGetter = onCheckMarkGetter;
        this.checkMarkDrawable = checkMarkDrawable;
        this.errorMarkDrawable = errorMarkDrawable;
        this.textInputLayout = textInputLayout;
        this.errorText = errorText;
    }
    //endregion

    //region Bind field
    @DrawableRes
    private int checkMarkDrawable = -1;

    @DrawableRes
    private int errorMarkDrawable = -1;

    private OnAsyncGetter<Boolean, String> onCheckMarkGetter;

    private TextInputLayout textInputLayout;

    private String errorText;
    //endregion
}
