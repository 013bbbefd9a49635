/*
 * Counts app reopens in the default shared preferences and clears the application data through
 * FileUtils once the count reaches the limit. Every method is static and synchronized on the
 * class, so reads and writes of the count do not interleave. clearReOpenCount sets the count back
 * to 0.
 */
package com.drarerex.frame.provider.manager.error;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.FileUtils;

public class ReOpenAppManager {
    public static final long CLEAR_REOPEN_COUNT_DELAY = 7;
    private static final String TAG = ReOpenAppManager.class.getSimpleName();

    private final static int MAX_COUNT = 1;
    private final static String RE_OPEN_COUNT_KEY = "reOpenAppCount";


    public synchronized static boolean cleanData(Context context) {

        Logger.d(TAG, "cleanData() called with: context = [" + context + "]");

        return FileUtils.clearApplicationData(context);
    }

    public synchronized static void clearReOpenCount(Context context) {

        Logger.d(TAG, "clearReOpenCount() called with: context = [" + context + "]");

        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(RE_OPEN_COUNT_KEY, 0).commit();
    }

    public synchronized static int getReOpenCount(Context context) {

        // Returns 0 when no count has been stored yet.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(RE_OPEN_COUNT_KEY, 0);
    }

    public synchronized static int increaseReOpenCount(Context context) {

        Logger.d(TAG, "increaseReOpenCount() called with: context = [" + context + "]");

        // The count is capped at MAX_COUNT: a stored 0 becomes 1, and a stored 1 stays 1.
        int newCount = Math.min(MAX_COUNT, getReOpenCount(context) + 1);
        // commit writes synchronously, so the new count is stored before the method returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(RE_OPEN_COUNT_KEY, newCount).commit();

        return newCount;
    }

    public synchronized static boolean shouldCleanData(Context context) {

        Logger.d(TAG, "shouldCleanData() called with: context = [" + context + "]");

        int count = getReOpenCount(context);

        // With MAX_COUNT at 1, a single increase makes this true.
        return count >= MAX_COUNT;
    }
}
