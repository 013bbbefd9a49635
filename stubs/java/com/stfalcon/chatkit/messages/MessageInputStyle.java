// Stand-in for ChatKit's (fork) com.stfalcon.chatkit.messages.MessageInputStyle.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.commons.Style;

/**
 * The look and limits of a MessageInput, read from its attributes (R.styleable.MessageInput).
 */
public class MessageInputStyle extends Style {

    private static final int DEFAULT_MAX_LINES = 5;
    private static final int DEFAULT_DELAY_TYPING_STATUS = 1500;
    private static final int NO_LIMIT = -1;

    private boolean showAttachmentButton;
    private Drawable attachmentButtonIcon;
    private Drawable inputButtonIcon;
    private Drawable inputButtonBackground;
    private int inputButtonWidth;
    private int inputButtonHeight;
    private int inputButtonMargin;
    private String inputText;
    private String inputHint;
    private int inputTextColor;
    private int inputHintColor;
    private int inputTextSize;
    private int inputMaxLines;
    private Drawable inputBackground;
    private int inputTextLimit;
    private int delayTypingStatus;

    private MessageInputStyle(Context context) {
        super(context);
    }

    /**
     * Reads the style from the view's attributes; null attributes give the defaults.
     */
    public static MessageInputStyle parse(Context context, AttributeSet attrs) {
        MessageInputStyle style = new MessageInputStyle(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MessageInput);

        style.showAttachmentButton = a.getBoolean(R.styleable.MessageInput_showAttachmentButton, false);
        // When no icon attribute is set, this stub falls back to the platform's stock add and send
        // icons, whereas ChatKit falls back to its own icon drawables.
        style.attachmentButtonIcon = drawable(context, a, R.styleable.MessageInput_attachmentButtonIcon,
                android.R.drawable.ic_input_add);
        style.inputButtonIcon = drawable(context, a, R.styleable.MessageInput_inputButtonIcon,
                android.R.drawable.ic_menu_send);
        style.inputButtonBackground = a.getDrawable(R.styleable.MessageInput_inputButtonBackground);
        style.inputButtonWidth = a.getDimensionPixelSize(R.styleable.MessageInput_inputButtonWidth, style.dpToPx(48));
        style.inputButtonHeight = a.getDimensionPixelSize(R.styleable.MessageInput_inputButtonHeight, style.dpToPx(48));
        style.inputButtonMargin = a.getDimensionPixelSize(R.styleable.MessageInput_inputButtonMargin, style.dpToPx(8));
        style.inputText = a.getString(R.styleable.MessageInput_inputText);
        style.inputHint = a.getString(R.styleable.MessageInput_inputHint);
        style.inputTextColor = a.getColor(R.styleable.MessageInput_inputTextColor, Color.rgb(0x27, 0x2E, 0x33));
        style.inputHintColor = a.getColor(R.styleable.MessageInput_inputHintColor, Color.rgb(0x8A, 0x96, 0x9E));
        style.inputTextSize = a.getDimensionPixelSize(R.styleable.MessageInput_inputTextSize, style.spToPx(17));
        style.inputMaxLines = a.getInt(R.styleable.MessageInput_inputMaxLines, DEFAULT_MAX_LINES);
        style.inputBackground = a.getDrawable(R.styleable.MessageInput_inputBackground);
        style.inputTextLimit = a.getInt(R.styleable.MessageInput_inputTextLimit, NO_LIMIT);
        style.delayTypingStatus = a.getInt(R.styleable.MessageInput_delayTypingStatus, DEFAULT_DELAY_TYPING_STATUS);

        a.recycle();
        return style;
    }

    private static Drawable drawable(Context context, TypedArray a, int index, int defaultResId) {
        Drawable drawable = a.getDrawable(index);
        return drawable != null ? drawable : ContextCompat.getDrawable(context, defaultResId);
    }

    boolean showAttachmentButton() {
        return showAttachmentButton;
    }

    Drawable getAttachmentButtonIcon() {
        return attachmentButtonIcon;
    }

    Drawable getInputButtonIcon() {
        return inputButtonIcon;
    }

    Drawable getInputButtonBackground() {
        return inputButtonBackground;
    }

    int getInputButtonWidth() {
        return inputButtonWidth;
    }

    int getInputButtonHeight() {
        return inputButtonHeight;
    }

    int getInputButtonMargin() {
        return inputButtonMargin;
    }

    String getInputText() {
        return inputText;
    }

    String getInputHint() {
        return inputHint;
    }

    int getInputTextColor() {
        return inputTextColor;
    }

    int getInputHintColor() {
        return inputHintColor;
    }

    int getInputTextSize() {
        return inputTextSize;
    }

    int getInputMaxLines() {
        return inputMaxLines;
    }

    Drawable getInputBackground() {
        return inputBackground;
    }

    int getDelayTypingStatus() {
        return delayTypingStatus;
    }

    /**
     * The most characters the input takes, or -1 when no limit is set.
     */
    public int getInputTextLimit() {
        return inputTextLimit;
    }
}
