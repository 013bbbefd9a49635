/*
 * Shows a dialog asking the user to grant permissions in system settings and, if they agree, opens
 * this app's details page. The two short overloads fill in the default title and message from
 * string resources, plus a cancel button that cancels the dialog. The full overload builds the
 * dialog only for a valid activity and passes the launcher on to openSettings. With a launcher,
 * the settings screen starts through it, so the caller's result callback receives the return.
 * Without one, the screen is opened with a plain startActivity.
 */
package com.drarerex.frame.provider.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import com.drarerex.frame.R;
import com.drarerex.frame.view.activity.BaseActivity;

@SuppressWarnings("WeakerAccess")
public class PermissionHelper {
    public static final int PERMISSION_REQUEST_CODE = 101;
    // Do not allow the object of this class to be created outside of this class
    private PermissionHelper() {
    }

    /**
     * Without a launcher, the settings page is opened with startActivity and no result comes back.
     */
    public static void showSettingsDialog(Activity activity) {
        showSettingsDialog(activity, null, ResourceHelper.getStringById(R.string.need_permissions_title), ResourceHelper.getStringById(R.string.need_permissions_message),
                (dialog, which) -> dialog.cancel());
    }

    public static void showSettingsDialog(Activity activity, ActivityResultLauncher<Intent> permissionLauncher) {
        showSettingsDialog(activity, permissionLauncher, ResourceHelper.getStringById(R.string.need_permissions_title),
                ResourceHelper.getStringById(R.string.need_permissions_message),
                (dialog, which) -> dialog.cancel());
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to appInfo screen
     */
    public static void showSettingsDialog(Activity activity,
                                          ActivityResultLauncher<Intent> permissionLauncher,
                                          String title,
                                          String message,
                                          DialogInterface.OnClickListener onClickListener) {
        // An invalid activity shows nothing. setCancelable(false) stops the back key and outside
        // touches from closing the dialog, so one of its two buttons must be pressed. A null title
        // or message is simply left unset.
        if (BaseActivity.isActivityValid(activity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            if (title != null) {
                builder.setTitle(title);
            }
            if (message != null) {
                builder.setMessage(message);
            }
            // The dialog is dismissed first, so it is gone before the settings screen opens.
            builder.setPositiveButton(ResourceHelper.getStringById(R.string.go_to_settings), (dialog, which) -> {
                dialog.dismiss();
                openSettings(activity, permissionLauncher);
            });
            // The label comes straight from the resource id, and the caller's listener decides
            // what the button does.
            builder.setNegativeButton(R.string.cancel, onClickListener);
            builder.show();
        }
    }

    // navigating user to app settings
    private static void openSettings(Activity activity, ActivityResultLauncher<Intent> permissionLauncher) {
        // Validity is checked again because the activity may have finished while the dialog was
        // showing. The "package" URI points the settings page at this app.
        if (BaseActivity.isActivityValid(activity)) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            if (permissionLauncher != null) {
                permissionLauncher.launch(intent);
            } else {
                activity.startActivity(intent);
            }
        }
    }
}
