/*
 * Checks the system permission to draw over other apps. When it is missing, the code asks the user
 * through a dialog whose one button opens the overlay settings screen for this package. The user's
 * later decision comes back through the launcher or through the activity result.
 */
package com.drarerex.frame.provider.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.ResourceHelper;

public class DrawOverlayPermissionHelper {

    private static final String TAG = "DrawOverlayPermissionHelper";

    /**
     * Returns false at once while the non-cancelable prompt is still on screen, so callers must
     * check again after the settings screen returns.
     */
    public static boolean canDrawOverlay(
            final Activity activity,
            ActivityResultLauncher<Intent> startForResultOverlay) {
        boolean canDraw = Settings.canDrawOverlays(activity);
        if (!canDraw) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setTitle(ResourceHelper.getStringById(R.string.application_access));
            builder.setMessage(ResourceHelper.getStringById(R.string.need_draw_overlay_permission_message));
            builder.setPositiveButton(ResourceHelper.getStringById(R.string.go_to_settings), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                    openOverlayPermission(activity, startForResultOverlay);
                }
            });
            builder.show();
        }
        return canDraw;
    }

    public static void openOverlayPermission(Activity activity, ActivityResultLauncher<Intent> startForResultOverlay) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        // A registered launcher is used when given. Without one, the intent goes through
        // startActivityForResult with request code 101, which the activity's onActivityResult has
        // to match.
        if (startForResultOverlay != null) {
            startForResultOverlay.launch(intent);
        } else {
            activity.startActivityForResult(intent, 101);
        }
    }
}
