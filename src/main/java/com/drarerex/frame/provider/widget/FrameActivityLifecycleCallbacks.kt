/*
 * Passes each activity that is being created or resumed to FrameActivityManager as its current
 * activity, while all the other lifecycle events do nothing. Because resume reports again,
 * returning to an earlier activity makes it current once more.
 */
package com.drarerex.frame.provider.widget

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drarerex.frame.provider.manager.FrameActivityManager

private const val TAG = "FrameActivityLifecycle"

class FrameActivityLifecycleCallbacks: Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        setCurrentActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        setCurrentActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Synchronized on this callbacks instance. Activities that are not AppCompatActivity cause no
     * call to the manager at all.
     */
    @Synchronized
    private fun setCurrentActivity(inputActivity: Activity) {
        if (inputActivity is AppCompatActivity) {
            FrameActivityManager.getInstance().setCurrentActivity(inputActivity)
        }
    }
}
