// Stand-in for ChatKit's (fork) com.stfalcon.chatkit.messages.MessagesListStyle.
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
 * The look of a MessagesList's rows, read from its attributes (R.styleable.MessagesList).
 */
public class MessagesListStyle extends Style {

    private static final float BUBBLE_RADIUS_DP = 16f;

    private int textAutoLinkMask;

    private int incomingAvatarWidth;
    private int incomingAvatarHeight;
    private int incomingBubbleDrawable;
    private int incomingDefaultBubbleColor;
    private int incomingDefaultBubblePressedColor;
    private int incomingDefaultBubbleSelectedColor;
    private int incomingDefaultBubblePaddingLeft;
    private int incomingDefaultBubblePaddingRight;
    private int incomingDefaultBubblePaddingTop;
    private int incomingDefaultBubblePaddingBottom;
    private int incomingTextColor;
    private int incomingTextSize;
    private int incomingTextLinkColor;
    private int incomingTimeTextColor;
    private int incomingTimeTextSize;
    private int incomingImageTimeTextColor;
    private int incomingImageTimeTextSize;

    private int outcomingBubbleDrawable;
    private int outcomingDefaultBubbleColor;
    private int outcomingDefaultBubblePressedColor;
    private int outcomingDefaultBubbleSelectedColor;
    private int outcomingDefaultBubblePaddingLeft;
    private int outcomingDefaultBubblePaddingRight;
    private int outcomingDefaultBubblePaddingTop;
    private int outcomingDefaultBubblePaddingBottom;
    private int outcomingTextColor;
    private int outcomingTextSize;
    private int outcomingTextLinkColor;
    private int outcomingTimeTextColor;
    private int outcomingTimeTextSize;
    private int outcomingImageTimeTextColor;
    private int outcomingImageTimeTextSize;

    private int dateHeaderTextColor;
    private int dateHeaderTextSize;
    private int dateHeaderPadding;
    private String dateHeaderFormat;

    private MessagesListStyle(Context context) {
        super(context);
    }

    static MessagesListStyle parse(Context context, AttributeSet attrs) {
        MessagesListStyle style = new MessagesListStyle(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MessagesList);

        style.textAutoLinkMask = a.getInt(R.styleable.MessagesList_textAutoLink, 0);

        style.incomingAvatarWidth = a.getDimensionPixelSize(R.styleable.MessagesList_incomingAvatarWidth, style.dpToPx(40));
        style.incomingAvatarHeight = a.getDimensionPixelSize(R.styleable.MessagesList_incomingAvatarHeight, style.dpToPx(40));
        style.incomingBubbleDrawable = a.getResourceId(R.styleable.MessagesList_incomingBubbleDrawable, -1);
        style.incomingDefaultBubbleColor = a.getColor(R.styleable.MessagesList_incomingDefaultBubbleColor, Color.rgb(0xEC, 0xEF, 0xF1));
        style.incomingDefaultBubblePressedColor = a.getColor(R.styleable.MessagesList_incomingDefaultBubblePressedColor,
                darker(style.incomingDefaultBubbleColor, 0.1f));
        style.incomingDefaultBubbleSelectedColor = a.getColor(R.styleable.MessagesList_incomingDefaultBubbleSelectedColor,
                darker(style.incomingDefaultBubbleColor, 0.2f));
        style.incomingDefaultBubblePaddingLeft = a.getDimensionPixelSize(R.styleable.MessagesList_incomingBubblePaddingLeft, style.dpToPx(16));
        style.incomingDefaultBubblePaddingRight = a.getDimensionPixelSize(R.styleable.MessagesList_incomingBubblePaddingRight, style.dpToPx(16));
        style.incomingDefaultBubblePaddingTop = a.getDimensionPixelSize(R.styleable.MessagesList_incomingBubblePaddingTop, style.dpToPx(8));
        style.incomingDefaultBubblePaddingBottom = a.getDimensionPixelSize(R.styleable.MessagesList_incomingBubblePaddingBottom, style.dpToPx(8));
        style.incomingTextColor = a.getColor(R.styleable.MessagesList_incomingTextColor, Color.rgb(0x27, 0x2E, 0x33));
        style.incomingTextSize = a.getDimensionPixelSize(R.styleable.MessagesList_incomingTextSize, style.spToPx(17));
        style.incomingTextLinkColor = a.getColor(R.styleable.MessagesList_incomingTextLinkColor, Color.rgb(0x15, 0x65, 0xC0));
        style.incomingTimeTextColor = a.getColor(R.styleable.MessagesList_incomingTimeTextColor, Color.rgb(0x8A, 0x96, 0x9E));
        style.incomingTimeTextSize = a.getDimensionPixelSize(R.styleable.MessagesList_incomingTimeTextSize, style.spToPx(14));
        style.incomingImageTimeTextColor = a.getColor(R.styleable.MessagesList_incomingImageTimeTextColor, Color.WHITE);
        style.incomingImageTimeTextSize = a.getDimensionPixelSize(R.styleable.MessagesList_incomingImageTimeTextSize, style.spToPx(12));

        style.outcomingBubbleDrawable = a.getResourceId(R.styleable.MessagesList_outcomingBubbleDrawable, -1);
        style.outcomingDefaultBubbleColor = a.getColor(R.styleable.MessagesList_outcomingDefaultBubbleColor, Color.rgb(0x53, 0x6D, 0xFE));
        style.outcomingDefaultBubblePressedColor = a.getColor(R.styleable.MessagesList_outcomingDefaultBubblePressedColor,
                darker(style.outcomingDefaultBubbleColor, 0.1f));
        style.outcomingDefaultBubbleSelectedColor = a.getColor(R.styleable.MessagesList_outcomingDefaultBubbleSelectedColor,
                darker(style.outcomingDefaultBubbleColor, 0.2f));
        style.outcomingDefaultBubblePaddingLeft = a.getDimensionPixelSize(R.styleable.MessagesList_outcomingBubblePaddingLeft, style.dpToPx(16));
        style.outcomingDefaultBubblePaddingRight = a.getDimensionPixelSize(R.styleable.MessagesList_outcomingBubblePaddingRight, style.dpToPx(16));
        style.outcomingDefaultBubblePaddingTop = a.getDimensionPixelSize(R.styleable.MessagesList_outcomingBubblePaddingTop, style.dpToPx(8));
        style.outcomingDefaultBubblePaddingBottom = a.getDimensionPixelSize(R.styleable.MessagesList_outcomingBubblePaddingBottom, style.dpToPx(8));
        style.outcomingTextColor = a.getColor(R.styleable.MessagesList_outcomingTextColor, Color.WHITE);
        style.outcomingTextSize = a.getDimensionPixelSize(R.styleable.MessagesList_outcomingTextSize, style.spToPx(17));
        style.outcomingTextLinkColor = a.getColor(R.styleable.MessagesList_outcomingTextLinkColor, Color.WHITE);
        style.outcomingTimeTextColor = a.getColor(R.styleable.MessagesList_outcomingTimeTextColor, Color.argb(0xB3, 0xFF, 0xFF, 0xFF));
        style.outcomingTimeTextSize = a.getDimensionPixelSize(R.styleable.MessagesList_outcomingTimeTextSize, style.spToPx(14));
        style.outcomingImageTimeTextColor = a.getColor(R.styleable.MessagesList_outcomingImageTimeTextColor, Color.WHITE);
        style.outcomingImageTimeTextSize = a.getDimensionPixelSize(R.styleable.MessagesList_outcomingImageTimeTextSize, style.spToPx(12));

        style.dateHeaderTextColor = a.getColor(R.styleable.MessagesList_dateHeaderTextColor, Color.rgb(0x8A, 0x96, 0x9E));
        style.dateHeaderTextSize = a.getDimensionPixelSize(R.styleable.MessagesList_dateHeaderTextSize, style.spToPx(16));
        style.dateHeaderPadding = a.getDimensionPixelSize(R.styleable.MessagesList_dateHeaderPadding, style.dpToPx(16));
        style.dateHeaderFormat = a.getString(R.styleable.MessagesList_dateHeaderFormat);

        a.recycle();
        return style;
    }

    int getTextAutoLinkMask() {
        return textAutoLinkMask;
    }

    public int getIncomingAvatarWidth() {
        return incomingAvatarWidth;
    }

    public int getIncomingAvatarHeight() {
        return incomingAvatarHeight;
    }

    /**
     * The incoming bubble background: the drawable set in the attributes, or a rounded bubble in
     * the default, pressed and selected colours.
     */
    public Drawable getIncomingBubbleDrawable() {
        if (incomingBubbleDrawable == -1) {
            return selectorDrawable(incomingDefaultBubbleColor, incomingDefaultBubblePressedColor,
                    incomingDefaultBubbleSelectedColor, BUBBLE_RADIUS_DP);
        }
        return ContextCompat.getDrawable(context, incomingBubbleDrawable);
    }

    /**
     * An incoming bubble in the given colour (darker when pressed or selected).
     */
    public Drawable getIncomingBubbleDrawable(int color) {
        return selectorDrawable(color, darker(color, 0.1f), darker(color, 0.2f), BUBBLE_RADIUS_DP);
    }

    public int getIncomingDefaultBubblePaddingLeft() {
        return incomingDefaultBubblePaddingLeft;
    }

    public int getIncomingDefaultBubblePaddingRight() {
        return incomingDefaultBubblePaddingRight;
    }

    public int getIncomingDefaultBubblePaddingTop() {
        return incomingDefaultBubblePaddingTop;
    }

    public int getIncomingDefaultBubblePaddingBottom() {
        return incomingDefaultBubblePaddingBottom;
    }

    public int getIncomingTextColor() {
        return incomingTextColor;
    }

    public int getIncomingTextSize() {
        return incomingTextSize;
    }

    public int getIncomingTextLinkColor() {
        return incomingTextLinkColor;
    }

    public int getIncomingTimeTextColor() {
        return incomingTimeTextColor;
    }

    public int getIncomingTimeTextSize() {
        return incomingTimeTextSize;
    }

    public int getIncomingImageTimeTextColor() {
        return incomingImageTimeTextColor;
    }

    public int getIncomingImageTimeTextSize() {
        return incomingImageTimeTextSize;
    }

    /**
     * The outgoing bubble background: the drawable set in the attributes, or a rounded bubble in
     * the default, pressed and selected colours.
     */
    public Drawable getOutcomingBubbleDrawable() {
        if (outcomingBubbleDrawable == -1) {
            return selectorDrawable(outcomingDefaultBubbleColor, outcomingDefaultBubblePressedColor,
                    outcomingDefaultBubbleSelectedColor, BUBBLE_RADIUS_DP);
        }
        return ContextCompat.getDrawable(context, outcomingBubbleDrawable);
    }

    /**
     * An outgoing bubble in the given colour (darker when pressed or selected).
     */
    public Drawable getOutcomingBubbleDrawable(int color) {
        return selectorDrawable(color, darker(color, 0.1f), darker(color, 0.2f), BUBBLE_RADIUS_DP);
    }

    public int getOutcomingDefaultBubblePaddingLeft() {
        return outcomingDefaultBubblePaddingLeft;
    }

    public int getOutcomingDefaultBubblePaddingRight() {
        return outcomingDefaultBubblePaddingRight;
    }

    public int getOutcomingDefaultBubblePaddingTop() {
        return outcomingDefaultBubblePaddingTop;
    }

    public int getOutcomingDefaultBubblePaddingBottom() {
        return outcomingDefaultBubblePaddingBottom;
    }

    public int getOutcomingTextColor() {
        return outcomingTextColor;
    }

    public int getOutcomingTextSize() {
        return outcomingTextSize;
    }

    public int getOutcomingTextLinkColor() {
        return outcomingTextLinkColor;
    }

    public int getOutcomingTimeTextColor() {
        return outcomingTimeTextColor;
    }

    public int getOutcomingTimeTextSize() {
        return outcomingTimeTextSize;
    }

    public int getOutcomingImageTimeTextColor() {
        return outcomingImageTimeTextColor;
    }

    public int getOutcomingImageTimeTextSize() {
        return outcomingImageTimeTextSize;
    }

    public int getDateHeaderTextColor() {
        return dateHeaderTextColor;
    }

    public int getDateHeaderTextSize() {
        return dateHeaderTextSize;
    }

    public int getDateHeaderPadding() {
        return dateHeaderPadding;
    }

    /**
     * The date header pattern set in the attributes, or null for the default.
     */
    public String getDateHeaderFormat() {
        return dateHeaderFormat;
    }
}
