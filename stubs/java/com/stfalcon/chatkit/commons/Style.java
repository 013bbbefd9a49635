// Stand-in for ChatKit's (fork) com.stfalcon.chatkit.commons.Style (the styles' shared helpers).
package com.stfalcon.chatkit.commons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;

/**
 * Base of the list and input styles: unit conversion and the default drawables.
 */
public abstract class Style {

    protected final Context context;

    protected Style(Context context) {
        this.context = context;
    }

    protected int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    protected int spToPx(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * A rounded rectangle in the given colour.
     */
    protected Drawable roundedDrawable(int color, float radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(dpToPx(radiusDp));
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Rounded rectangles in the normal, pressed and selected colours.
     */
    protected Drawable selectorDrawable(int normalColor, int pressedColor, int selectedColor, float radiusDp) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, roundedDrawable(selectedColor, radiusDp));
        drawable.addState(new int[]{android.R.attr.state_pressed}, roundedDrawable(pressedColor, radiusDp));
        drawable.addState(new int[]{}, roundedDrawable(normalColor, radiusDp));
        return drawable;
    }

    /**
     * The colour darkened by the given fraction (0.1 is ten percent darker).
     */
    protected static int darker(int color, float fraction) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = Math.max(0f, hsv[2] * (1f - fraction));
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
