/*
 * Collects camera-launch options in a builder and turns them into an intent for one of two local
 * camera activities, chosen by whether the device supports Camera2. The options are read only when
 * launchCamera runs, so the setters must be called before it. The result comes back to the calling
 * activity's onActivityResult under SandriosCamera.REQUEST_CODE. A separate static method wraps
 * the library's image rotation in a lazy Completable.
 */
package com.drarerex.frame.provider.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sandrios.sandriosCamera.internal.SandriosCamera;
import com.sandrios.sandriosCamera.internal.utils.CameraHelper;
import com.sandrios.sandriosCamera.internal.utils.ImageHelper;
import com.drarerex.frame.view.helper.sandrios.camera1.FrameCamera1Activity;
import com.drarerex.frame.view.helper.sandrios.camera2.FrameCamera2Activity;

import io.reactivex.rxjava3.core.Completable;

public class SandriosHelper {

    private static final String TAG = "SandriosHelper";

    public static class Builder{
        /**
         * Default media action, put into the intent unchanged unless setMediaAction replaces it.
         */
        private int mediaAction = 102;
        private boolean showPicker = true;
        private boolean autoRecord = false;
        private boolean enableImageCrop = false;
        /**
         * A value of zero or below leaves the size extra out of the intent entirely.
         */
        private long videoSize = -1; // In MBs

        public Builder enableImageCropping(boolean isEnabled) {
            this.enableImageCrop = isEnabled;
            return this;
        }

        public void launchCamera(Activity context) {
            // On a device with no camera, the call returns without starting anything or reporting
            // back.
            if (CameraHelper.hasCamera(context)) {
                // if device has camera 2, launch the Camera2 activity
                // otherwise, launch the Camera1 one
                Intent intent;
                if (CameraHelper.hasCamera2((context))) {
                    intent = new Intent(context, FrameCamera2Activity.class);
                } else {
                    intent = new Intent(context, FrameCamera1Activity.class);
                }
                intent.putExtra("com.sandrios.sandriosCamera.show_picker", showPicker);
                intent.putExtra("com.sandrios.sandriosCamera.media_action", mediaAction);
                intent.putExtra("com.sandrios.sandriosCamera.enable_crop", enableImageCrop);
                intent.putExtra("com.sandrios.sandriosCamera.auto_record", autoRecord);
                // videoSize is a long, so the byte conversion cannot overflow int; for example, 5
                // MB becomes 5 * 1024 * 1024 = 5242880 bytes.
                if (videoSize > 0)
                    intent.putExtra("com.sandrios.sandriosCamera.camera_video_file_size", videoSize * 1024 * 1024);
                context.startActivityForResult(intent, SandriosCamera.REQUEST_CODE);
            }
        }

        public Builder setAutoRecord() {
            autoRecord = true;
            return this;
        }

        public Builder setMediaAction(int mediaAction) {
            this.mediaAction = mediaAction;
            return this;
        }

        public Builder setShowPicker(boolean showPicker) {
            this.showPicker = showPicker;
            return this;
        }

        public Builder setVideoFileSize(int videoFileSizeInMB) {
            this.videoSize = videoFileSizeInMB;
            return this;
        }
    }

    /**
     * Nothing runs until the Completable is subscribed, and the rotation then runs on the
     * subscribing thread unless a scheduler is applied; an exception thrown by the rotation is
     * delivered through onError.
     */
    public static Completable rotateIfNeededAsync(Context context, String filePath, int degrees) {
        return Completable.create(e -> {
            ImageHelper.rotateIfNeeded(context, Uri.parse(filePath), degrees);
            e.onComplete();
        });
    }
}
