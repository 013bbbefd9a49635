/*
 * Holds the settings for one button of the alert dialog: its label, color, typeface style, caps
 * flag and listeners. The dialog builder fills an instance through the setters, and the fragment
 * reads it back through the getters when it inflates each button.
 */
package com.drarerex.frame.provider.widget.dialog;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.drarerex.frame.R;

public class ActionItem {
    /**
     * Used as the label only when text is null or empty, because the fragment checks text first.
     */
    @StringRes private int textResId;
    private String text;
    /**
     * The fragment applies the color only when this is non-zero, so setting 0 keeps the color from
     * the item layout.
     */
    @ColorRes private int textColorResId = R.color.action;

    private View.OnClickListener actionOnClick;
    private OnEditTextInputPostListener onEditTextInputPostListener;
    private boolean isTextAllCaps;
    /**
     * This is a marker meaning "no style chosen". Typeface.NORMAL is 0, so the marker is -1, and
     * the fragment calls setTypeface only when the value differs from it. A real style such as
     * Typeface.BOLD must be set for the style to change.
     */
    private int typeFaceStyleCode = Typeface.NORMAL - 1;


    public View.OnClickListener getActionOnClick() {
        return actionOnClick;
    }

    public OnEditTextInputPostListener getOnEditTextInputPostListener() {
        return onEditTextInputPostListener;
    }

    public String getText() {
        return text;
    }

    public int getTextColorResId() {
        return textColorResId;
    }

    public int getTextResId() {
        return textResId;
    }

    public int getTypeFaceStyleCode() {
        return typeFaceStyleCode;
    }

    public boolean isTextAllCaps() {
        return isTextAllCaps;
    }

    public void setActionOnClick(View.OnClickListener actionOnClick) {
        this.actionOnClick = actionOnClick;
    }

    public void setOnEditTextInputPostListener(OnEditTextInputPostListener onEditTextInputPostListener) {
        this.onEditTextInputPostListener = onEditTextInputPostListener;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAllCaps(boolean textAllCaps) {
        isTextAllCaps = textAllCaps;
    }

    public void setTextColorResId(int textColorResId) {
        this.textColorResId = textColorResId;
    }

    public void setTextResId(@StringRes int textResId) {
        this.textResId = textResId;
    }

    public void setTypeFaceStyleCode(int typeFaceStyleCode) {
        this.typeFaceStyleCode = typeFaceStyleCode;
    }

    public interface OnEditTextInputPostListener {
        /**
         * @param text the edit text current value
         */
        void OnEditTextInputPost(String text);

        /**
         * The default body is empty, so an implementer has to supply only OnEditTextInputPost.
         */
        default void OnEditTextInputChange(String text) {
        }
    }
}
