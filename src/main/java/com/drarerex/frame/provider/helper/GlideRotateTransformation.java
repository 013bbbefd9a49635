/*
 * A Glide bitmap transformation that rotates an image by a fixed angle in degrees. The angle is
 * mapped to an EXIF orientation constant, and Glide's TransformationUtils rotates the bitmap using
 * the pool.
 */
package com.drarerex.frame.provider.helper;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GlideRotateTransformation extends BitmapTransformation {

    private final int orientation;

    public GlideRotateTransformation(int orientation) {
        this.orientation = orientation;
    }

    private int getExifOrientationDegrees(int orientation) {
        // Only 90, 180 and -90 rotate the image, with -90 mapping to ROTATE_270. Any other value,
        // such as 270 or 45, maps to NORMAL and leaves the bitmap as it is.
        switch (orientation) {
            case 90:
                return ExifInterface.ORIENTATION_ROTATE_90;
            case 180:
                return ExifInterface.ORIENTATION_ROTATE_180;
            case -90:
                return ExifInterface.ORIENTATION_ROTATE_270;
            default:
                return ExifInterface.ORIENTATION_NORMAL;
        }

    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool,
                               @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight play no part in the result.
        return TransformationUtils.rotateImageExif(pool, toTransform, getExifOrientationDegrees(orientation));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key includes the angle, for example "rotate90", so each angle is cached separately
        // for the same source.
        messageDigest.update(("rotate" + orientation).getBytes());
    }
}
