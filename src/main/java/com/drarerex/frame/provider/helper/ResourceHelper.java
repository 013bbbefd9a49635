/*
 * Static access to app resources through the application context from FrameApp.getInstance(), so
 * callers need no Context of their own. Most getters go through getResources(), while colors and
 * drawables go through ContextCompat. getBitmap turns a drawable id into a Bitmap, and the
 * getQuantityStringZero pair uses a separate string for a count of zero. FrameApp.getInstance()
 * must return a usable context before any method here is called.
 */
package com.drarerex.frame.provider.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.annotation.ArrayRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.drarerex.frame.core.FrameApp;

public class ResourceHelper {
    
    private ResourceHelper() {
        // no need
    }

    public static Bitmap getBitmap(@DrawableRes int drawableRes) {
        // The drawable is loaded first only to learn its type. A bitmap drawable is decoded again
        // from the raw resource, a vector drawable is drawn onto a new bitmap, and anything else,
        // including a null drawable, throws IllegalArgumentException.
        Drawable drawable = getDrawable(drawableRes);
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = BitmapFactory.decodeResource(getResources(), drawableRes);
        } else if (drawable instanceof VectorDrawable) {
            VectorDrawable vectorDrawable = (VectorDrawable) drawable;
            bitmap = getBitmap(vectorDrawable);
        } else {
            throw new IllegalArgumentException("unsupported drawable type");
        }
        return bitmap;
    }

    public static boolean getBooleanById(@BoolRes int resId) {
        return getResources().getBoolean(resId);
    }

    public static CharSequence getCharSequenceById(@StringRes int strResId) {
        return getResources().getText(strResId);
    }

    public static String getColorByIdAsString(int colorId) {
        return getResources().getString(colorId);
    }

    @ColorInt
    public static int getColorIntById(@ColorRes int colorId) {
        return ContextCompat.getColor(FrameApp.getInstance(), colorId);
    }

    public static ColorStateList getColorStateList(@ColorRes int colorId) {
        Context context = FrameApp.getInstance();
        return ContextCompat.getColorStateList(context, colorId);
    }

    protected static Context getContext() {
        return FrameApp.getInstance();
    }

    public static float getDimensionById(@DimenRes int resId) {
        return getResources().getDimension(resId);
    }

    public static int getDimensionPixelSizeById(@DimenRes int resId) {
        // Unlike getDimensionById, the value is converted to an integer pixel size.
        return getResources().getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(@DrawableRes int vectorDrawableRes) {
        Context context = getContext();
        return ContextCompat.getDrawable(context, vectorDrawableRes);
    }

    @DrawableRes
    public static int getDrawableResByString(String name) {
        // Looks the name up among this package's drawable resources; getIdentifier returns 0 when
        // no drawable has that name.
        return getResources().getIdentifier(name, "drawable", getPackageName());
    }

    public static int getIntegerById(@IntegerRes int intResId) {
        return getResources().getInteger(intResId);
    }

    public static String getPackageName() {
        return getPackageName(FrameApp.getInstance());
    }

    protected static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getQuantityString(@PluralsRes int pluralsRes, int numVal) {
        return getResources().getQuantityString(pluralsRes, numVal);
    }

    protected static Resources getResources(Context context) {
        return context.getResources();
    }

    public static Resources getResources() {
        return getResources(getContext());
    }

    /**
     * Returns the stringZero string if numVal is zero, otherwise the stringZeroPlural
     * quantity string for numVal.
     */
    public static String getQuantityStringZero(@StringRes int stringZero,
                                               @PluralsRes int stringZeroPlural, int numVal) {
        // For example, numVal 0 returns the stringZero text even if the plurals resource has its
        // own zero form, while numVal 5 returns the plural form chosen for 5.
        return numVal == 0 ? getStringById(stringZero) : getQuantityString(stringZeroPlural, numVal);
    }

    public static String[] getStringArrayById(@ArrayRes int strArrayResId) {
        return getResources().getStringArray(strArrayResId);
    }

    public static String getStringById(@StringRes int stringId) {
        return getResources().getString(stringId);
    }

    private static Bitmap getBitmap(VectorDrawable vectorDrawable) {
        // The bitmap uses the vector's intrinsic size in ARGB_8888, and the drawable is bounded to
        // the whole canvas before drawing, so it fills the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    public static String getQuantityString(@PluralsRes int pluralsRes, int numVal, Object... values) {
        // values fill the format placeholders of the chosen plural form; numVal only selects which
        // form is used.
        return getResources().getQuantityString(pluralsRes, numVal, values);
    }

    public static String getStringById(@StringRes int stringId, Object... values) {
        return getResources().getString(stringId, values);
    }

    /**
     * Returns the formatted stringZero string if numVal is zero, otherwise the formatted
     * stringZeroPlural quantity string for numVal.
     */
    public static String getQuantityStringZero(@StringRes int stringZero,
                                               @PluralsRes int stringZeroPlural, int numVal,
                                               Object... values) {
        // Both branches get the same values array. For example, numVal 0 formats stringZero with
        // values, while numVal 2 formats the plural form for 2 with them.
        return numVal == 0 ? getStringById(stringZero, values) :
                getQuantityString(stringZeroPlural, numVal, values);

    }
}
