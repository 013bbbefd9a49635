/*
 * Turns accelerometer readings into a running shake count. Each reading's acceleration magnitude
 * in g is compared with a threshold, and readings over it are dropped if they fall within 500 ms
 * of the last counted shake. A gap of more than 3 s restarts the count, and every counted shake
 * passes the new count to the listener. The detector does not register itself for sensor events,
 * and while no listener is set it ignores them.
 */
package com.zalviren.carbon.provider.widget;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.drarerex.frame.provider.utils.DateHelper;

public class ShakeDetector implements SensorEventListener {
    protected final String TAG = getClass().getSimpleName();

    protected static final int SHAKE_COUNT_RESET_TIME_MS = 3000;
    protected static final int SHAKE_SLOP_TIME_MS = 500;
    protected static final float SHAKE_THRESHOLD_GRAVITY = 5;

    private OnShakeListener mListener;
    private int mShakeCount;
    private long mShakeTimestamp;

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mListener != null) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            float gX = x / SensorManager.GRAVITY_EARTH;
            float gY = y / SensorManager.GRAVITY_EARTH;
            float gZ = z / SensorManager.GRAVITY_EARTH;

            // gForce will be close to 1 when there is no movement
            double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);

            if (gForce > SHAKE_THRESHOLD_GRAVITY) {
                long now = DateHelper.getNowMillis();

                // ignore shake events too close to each other (500ms)
                if (mShakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
                    return;
                }

                // reset the shake count after 3 seconds of no shakes
                if (mShakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now) {
                    mShakeCount = 0;
                }

                mShakeTimestamp = now;
                // Shakes at t and t + 600 ms report counts 1 and 2. A shake at t + 4000 ms comes
                // more than 3 s after the last counted one, so the count resets and it reports 1.
                mShakeCount++;

                mListener.onShake(mShakeCount);
            }
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.mListener = listener;
    }

    public interface OnShakeListener {
        void onShake(int count);
    }
}
