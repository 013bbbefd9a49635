package com.drarerex.frame.provider.helper;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarerex.frame.provider.widget.OnAsyncSetter;

/**
 * Registers launchers for activities started for a result. Register them while the caller is
 * created, e.g. in a field initializer.
 */
public class ActivityResultHelper {

    private static final String TAG = "ActivityResultHelper";

    private ActivityResultHelper() {
    }

    /**
     * @param onResultOk gets the result when it is RESULT_OK
     */
    public static ActivityResultLauncher<Intent> getActivityResultLauncher(@NonNull ActivityResultCaller caller,
                                                                           @Nullable OnAsyncSetter<ActivityResult> onResultOk) {
        return getActivityResultLauncher(caller, onResultOk, (OnAsyncSetter<ActivityResult>) null);
    }

    /**
     * The request code only tags the log lines of the result.
     */
    public static ActivityResultLauncher<Intent> getActivityResultLauncher(@NonNull ActivityResultCaller caller, int requestCode,
                                                                           @Nullable OnAsyncSetter<ActivityResult> onResultOk) {
        return caller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Logger.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], result = [" + result + "]");
            if (result.getResultCode() == Activity.RESULT_OK && onResultOk != null) {
                onResultOk.onObjectResult(result);
            }
        });
    }

    /**
     * @param onResultOk    gets the result when it is RESULT_OK
     * @param onResultNotOk gets any other result
     */
    public static ActivityResultLauncher<Intent> getActivityResultLauncher(@NonNull ActivityResultCaller caller,
                                                                           @Nullable OnAsyncSetter<ActivityResult> onResultOk,
                                                                           @Nullable OnAsyncSetter<ActivityResult> onResultNotOk) {
        return caller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Logger.d(TAG, "onActivityResult() called with: result = [" + result + "]");
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (onResultOk != null) {
                    onResultOk.onObjectResult(result);
                }
            } else if (onResultNotOk != null) {
                onResultNotOk.onObjectResult(result);
            }
        });
    }

    /**
     * @param onResultOk    gets the result when it is RESULT_OK
     * @param onResultNotOk runs for any other result
     */
    public static ActivityResultLauncher<Intent> getActivityResultLauncher(@NonNull ActivityResultCaller caller,
                                                                           @Nullable OnAsyncSetter<ActivityResult> onResultOk,
                                                                           @Nullable Runnable onResultNotOk) {
        return getActivityResultLauncher(caller, onResultOk, onResultNotOk == null ? null : new OnAsyncSetter<ActivityResult>() {
            @Override
            public void onObjectResult(ActivityResult result) {
                onResultNotOk.run();
            }
        });
    }
}
