// Stand-in for Sandrios camera com.sandrios.sandriosCamera.internal.utils.ImageHelper.
package com.sandrios.sandriosCamera.internal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a JPEG upright in place.
 */
public final class ImageHelper {

    private ImageHelper() {
    }

    /**
     * Rewrites the image so that it stands as its EXIF orientation says, turned by the given
     * degrees more; files that are not images, and images that need no turn, are left as they are.
     *
     * @param imageUri a file path or a content uri
     */
    public static void rotateIfNeeded(Context context, Uri imageUri, int degrees) throws IOException {
        int exifDegrees;
        try (InputStream in = open(context, imageUri)) {
            if (in == null) {
                return;
            }
            exifDegrees = exifDegrees(new ExifInterface(in).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
        }
        int rotation = ((exifDegrees + degrees) % 360 + 360) % 360;
        if (rotation == 0) {
            return;
        }
        Bitmap bitmap;
        try (InputStream in = open(context, imageUri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        try (OutputStream out = write(context, imageUri)) {
            rotated.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        rotated.recycle();
        String path = filePath(imageUri);
        if (path != null) {
            ExifInterface exif = new ExifInterface(path);
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
            exif.saveAttributes();
        }
    }

    private static int exifDegrees(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    private static String filePath(Uri uri) {
        if (uri.getScheme() == null) {
            return uri.getPath();
        }
        return "file".equals(uri.getScheme()) ? uri.getPath() : null;
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        String path = filePath(uri);
        if (path != null) {
            File file = new File(path);
            return file.isFile() ? new java.io.FileInputStream(file) : null;
        }
        return context.getContentResolver().openInputStream(uri);
    }

    private static OutputStream write(Context context, Uri uri) throws IOException {
        String path = filePath(uri);
        if (path != null) {
            return new FileOutputStream(path);
        }
        return context.getContentResolver().openOutputStream(uri, "wt");
    }
}
