/*
 * Shows a snackbar on the current screen after a delay, by posting a runnable to the main looper,
 * so callers on any thread can use it. When the runnable runs, it asks FrameApp's activity manager
 * for the current activity. The message is shown only if that activity is a BaseActivity that is
 * not finishing; otherwise it is dropped without notice.
 */
package com.drarerex.frame.provider.helper

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.drarerex.frame.R
import com.drarerex.frame.core.FrameApp
import com.drarerex.frame.view.activity.BaseActivity

class SnackbarHelper {
    companion object {
        private const val STAG: String = "SnackbarHelper"

        private const val DELAY: Long = 1000

        @JvmStatic
        fun showSnackbarDelayed (
            message: String = ResourceHelper.getStringById(R.string.please_try_again),
            delay: Long = DELAY,
            isError: Boolean = false
        ) {
            try {
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        // The activity is looked up when the runnable fires, not when it is
                        // posted, so if the screen changes during the delay, the message appears
                        // on the new screen.
                        val activity: AppCompatActivity? = FrameApp.getInstance().activityManager.currentActivity
                        if (activity is BaseActivity<*, *, *> && !activity.isFinishing) {
                            if (isError) {
                                activity.showSnackbarError(message)
                            } else {
                                activity.showSnackbar(message)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        Logger.e(
                            STAG, "showSnackbarDelayed: inside runnable",
                            e
                        )
                    }
                }, delay)
            } catch (e: java.lang.Exception) {
                Logger.e(STAG, "showSnackbarDelayed: ", e)
            }
        }
    }
}
