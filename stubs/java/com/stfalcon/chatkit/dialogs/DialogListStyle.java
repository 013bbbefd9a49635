// Stand-in for ChatKit's (fork) com.stfalcon.chatkit.dialogs.DialogListStyle.
package com.stfalcon.chatkit.dialogs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.commons.Style;

/**
 * The look of a DialogsList's rows, read from its attributes (R.styleable.DialogsList).
 */
public class DialogListStyle extends Style {

    private int dialogAvatarWidth;
    private int dialogAvatarHeight;
    private int dialogTitleTextColor;
    private int dialogTitleTextSize;
    private int dialogMessageTextColor;
    private int dialogMessageTextSize;
    private int dialogDateColor;
    private int dialogDateSize;
    private boolean dialogUnreadBubbleEnabled;
    private int dialogUnreadBubbleTextColor;
    private int dialogUnreadBubbleBackgroundColor;
    private int dialogUnreadItemBackground;
    private int dialogItemBackground;
    private boolean dialogDividerEnabled;
    private int dialogDividerColor;

    private DialogListStyle(Context context) {
        super(context);
    }

    static DialogListStyle parse(Context context, AttributeSet attrs) {
        DialogListStyle style = new DialogListStyle(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DialogsList);
        // Defaults here are fixed numbers and colours, whereas ChatKit takes them from its own
        // color and dimen resources, which an app can override.
        style.dialogAvatarWidth = a.getDimensionPixelSize(R.styleable.DialogsList_dialogAvatarWidth, style.dpToPx(56));
        style.dialogAvatarHeight = a.getDimensionPixelSize(R.styleable.DialogsList_dialogAvatarHeight, style.dpToPx(56));
        style.dialogTitleTextColor = a.getColor(R.styleable.DialogsList_dialogTitleTextColor, Color.rgb(0x27, 0x2E, 0x33));
        style.dialogTitleTextSize = a.getDimensionPixelSize(R.styleable.DialogsList_dialogTitleTextSize, style.spToPx(17));
        style.dialogMessageTextColor = a.getColor(R.styleable.DialogsList_dialogMessageTextColor, Color.rgb(0x8A, 0x96, 0x9E));
        style.dialogMessageTextSize = a.getDimensionPixelSize(R.styleable.DialogsList_dialogMessageTextSize, style.spToPx(15));
        style.dialogDateColor = a.getColor(R.styleable.DialogsList_dialogDateColor, Color.rgb(0x8A, 0x96, 0x9E));
        style.dialogDateSize = a.getDimensionPixelSize(R.styleable.DialogsList_dialogDateSize, style.spToPx(14));
        style.dialogUnreadBubbleEnabled = a.getBoolean(R.styleable.DialogsList_dialogUnreadBubbleEnabled, true);
        style.dialogUnreadBubbleTextColor = a.getColor(R.styleable.DialogsList_dialogUnreadBubbleTextColor, Color.WHITE);
        style.dialogUnreadBubbleBackgroundColor = a.getColor(R.styleable.DialogsList_dialogUnreadBubbleBackgroundColor, Color.rgb(0x53, 0x6D, 0xFE));
        style.dialogUnreadItemBackground = a.getColor(R.styleable.DialogsList_dialogUnreadItemBackground, Color.TRANSPARENT);
        style.dialogItemBackground = a.getColor(R.styleable.DialogsList_dialogItemBackground, Color.TRANSPARENT);
        style.dialogDividerEnabled = a.getBoolean(R.styleable.DialogsList_dialogDividerEnabled, true);
        style.dialogDividerColor = a.getColor(R.styleable.DialogsList_dialogDividerColor, Color.rgb(0xEC, 0xEF, 0xF1));
        a.recycle();
        return style;
    }

    public int getDialogAvatarWidth() {
        return dialogAvatarWidth;
    }

    public int getDialogAvatarHeight() {
        return dialogAvatarHeight;
    }

    public int getDialogTitleTextColor() {
        return dialogTitleTextColor;
    }

    public int getDialogTitleTextSize() {
        return dialogTitleTextSize;
    }

    public int getDialogMessageTextColor() {
        return dialogMessageTextColor;
    }

    public int getDialogMessageTextSize() {
        return dialogMessageTextSize;
    }

    public int getDialogDateColor() {
        return dialogDateColor;
    }

    public int getDialogDateSize() {
        return dialogDateSize;
    }

    public boolean isDialogUnreadBubbleEnabled() {
        return dialogUnreadBubbleEnabled;
    }

    public int getDialogUnreadBubbleTextColor() {
        return dialogUnreadBubbleTextColor;
    }

    public int getDialogUnreadBubbleBackgroundColor() {
        return dialogUnreadBubbleBackgroundColor;
    }

    public int getDialogUnreadItemBackground() {
        return dialogUnreadItemBackground;
    }

    public int getDialogItemBackground() {
        return dialogItemBackground;
    }

    public boolean isDialogDividerEnabled() {
        return dialogDividerEnabled;
    }

    public int getDialogDividerColor() {
        return dialogDividerColor;
    }

    /**
     * The unread count's bubble: a round shape in the bubble colour.
     */
    android.graphics.drawable.Drawable getUnreadBubbleDrawable() {
        return roundedDrawable(dialogUnreadBubbleBackgroundColor, 12f);
    }
}
