/*
 * Takes one photo when the activity starts. If CAMERA is already granted it goes straight to the
 * TakePicturePreview launcher; otherwise it asks first, and a grant leads to the same launcher.
 * The preview Bitmap is written as a JPEG to the cache and returned as a Media. A null bitmap, a
 * refused permission or a failed write ends with RESULT_CANCELED. Both launchers are registered in
 * field initializers, so they exist before onCreate as the activity result API requires, and they
 * are registered again when the activity is recreated.
 */
package com.drarerex.frame.view.helper.sandrios.camera2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.sandrios.sandriosCamera.internal.SandriosCamera;
import com.sandrios.sandriosCamera.internal.ui.model.Media;
import com.drarerex.frame.provider.helper.Logger;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes one photo with the device camera for SandriosHelper and returns it as a Media (type 0,
 * photo) under SandriosCamera.MEDIA with RESULT_OK. The photo is a JPEG in the app's cache. A
 * refused camera permission or a cancelled capture ends with RESULT_CANCELED.
 */
public class FrameCamera2Activity extends AppCompatActivity {

    /**
     * Uses the runtime class, so FrameCamera1Activity logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    private static final int MEDIA_TYPE_PHOTO = 0;
    private static final int JPEG_QUALITY = 90;

    private final ActivityResultLauncher<Void> takePictureLauncher =
            registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), this::onPictureTaken);

    /**
     * A grant goes straight on to the capture; a refusal finishes with RESULT_CANCELED.
     */
    private final ActivityResultLauncher<String> cameraPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    takePictureLauncher.launch(null);
                } else {
                    finishWithMedia(null);
                }
            });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity is already waiting for the capture it started.
        if (savedInstanceState == null) {
            // With the permission already granted, no permission dialog is shown.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takePictureLauncher.launch(null);
            } else {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
            }
        }
    }

    private void onPictureTaken(@Nullable Bitmap bitmap) {
        // The contract gives null when the user leaves the camera app without a photo.
        if (bitmap == null) {
            finishWithMedia(null);
            return;
        }
        // The name takes the form camera_<millis>.jpg, so each capture gets its own file in the
        // cache directory.
        final File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, outputStream);
            finishWithMedia(new Media(MEDIA_TYPE_PHOTO, file.getAbsolutePath()));
        } catch (Exception e) {
            Logger.e(TAG, "onPictureTaken: ", e);
            finishWithMedia(null);
        }
    }

    /**
     * The single exit point: the result is set before finish().
     */
    private void finishWithMedia(@Nullable Media media) {
        if (media != null) {
            setResult(RESULT_OK, new Intent().putExtra(SandriosCamera.MEDIA, media));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
