/*
 * Receives push payloads that FMS sends as local broadcasts with the action FILTER_NAME, and
 * offers a second entry point for payloads delivered while the app was in the background or
 * closed. Both paths reach handleNotification with a flag telling them apart; here it only logs
 * the extra keys, and subclasses override it to act on them.
 */
package com.zalviren.carbon.provider.service.remote.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.drarerex.frame.provider.helper.Logger;

public class FCMBroadcastReceiver extends BroadcastReceiver {

    public static String FILTER_NAME = FCMBroadcastReceiver.class.getName();
    /**
     * Built once at class load from FILTER_NAME, so reassigning the non-final FILTER_NAME later
     * does not change this filter.
     */
    public static IntentFilter FILTER = new IntentFilter(FILTER_NAME);
    /**
     * Uses the runtime class, so subclasses log under their own names.
     */
    protected final String TAG = this.getClass().getSimpleName();

    protected void handleNotification(Intent intent, boolean inForeground) {
        Logger.d(TAG, "handleNotification() called with: intent = [" + intent + "], inForeground = [" + inForeground + "]");
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.size() > 0) {
            for (String key : bundle.keySet()) {
                Logger.d(TAG, "handleNotification: key: " + key);
            }
        }
    }

    public boolean isChatNotification(Intent intent) {
        Logger.d(TAG, "isChatNotification() called with: intent = [" + intent + "]");
        Bundle bundle = intent.getExtras();
        // Tests the same conversation_id key that ChatNotificationHandler requires.
        return bundle != null && bundle.containsKey("conversation_id");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG, "onReceive() Foreground Notification called with: context = [" + context + "], intent = [" + intent + "]");
        handleNotification(intent, true);
    }

    public void onReceivedFromBackgroundOrClosed(Intent intent) {
        Logger.d(TAG, "onReceivedFromBackgroundOrClosed() called with: intent = [" + intent + "]");
        handleNotification(intent, false);
    }
}
