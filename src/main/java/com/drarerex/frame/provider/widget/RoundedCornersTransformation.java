/*
 * Draws the source through a clamped bitmap shader into a pooled ARGB_8888 bitmap of the source's
 * own size, showing it only inside a rounded rectangle inset by the margin, then strokes an
 * optional border inside that rectangle. outWidth and outHeight are not read, so the result keeps
 * the source's size. equals, hashCode and updateDiskCacheKey use the same four settings, so
 * instances with equal settings share cache entries.
 */
package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the bitmap's corners inside a margin and draws a border of the
 * given width and color along the rounded edge.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.drarerex.frame.provider.widget.RoundedCornersTransformation";

    private final int radius;
    private final int margin;
    @ColorInt
    private final int borderColor;
    private final int borderWidth;

    public RoundedCornersTransformation(Context context, int radius, int margin, @ColorInt int borderColor, int borderWidth) {
        this.radius = radius;
        this.margin = margin;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        final int width = toTransform.getWidth();
        final int height = toTransform.getHeight();
        final Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having alpha so the undrawn corners and margin can keep
        // transparency.
        bitmap.setHasAlpha(true);

        final Canvas canvas = new Canvas(bitmap);
        // For example, a 100×80 source with margin 5 gives a rectangle from (5, 5) to (95, 75).
        // The shader is not shifted, so image pixels keep their place and the margin crops them.
        final RectF rect = new RectF(margin, margin, width - margin, height - margin);

        final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        imagePaint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, imagePaint);

        if (borderWidth > 0) {
            final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centered on its path, so the path is inset by half the width to keep the
            // border inside rect; a width of 4 insets it by 2.
            final float halfBorder = borderWidth / 2f;
            final RectF borderRect = new RectF(rect.left + halfBorder, rect.top + halfBorder,
                    rect.right - halfBorder, rect.bottom - halfBorder);
            canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        final RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return radius == other.radius && margin == other.margin && borderColor == other.borderColor
                && borderWidth == other.borderWidth;
    }

    @Override
    public int hashCode() {
        // Each setting gets its own multiplier so instances that differ in one value usually hash
        // apart; overflow just wraps.
        return ID.hashCode() + radius * 1000003 + margin * 10007 + borderColor * 31 + borderWidth;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        messageDigest.update(ByteBuffer.allocate(16).putInt(radius).putInt(margin).putInt(borderColor).putInt(borderWidth).array());
    }
}
