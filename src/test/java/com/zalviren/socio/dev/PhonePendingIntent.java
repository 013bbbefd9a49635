package com.zalviren.socio.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPendingIntent;

/**
 * PendingIntents as the phone keeps them for {@link LaunchApp}: FLAG_UPDATE_CURRENT replaces the
 * extras of the one already held with the new intent's (Robolectric's merges them, so a tray tap
 * carried the extras of every earlier notification sharing the intent).
 */
@Implements(PendingIntent.class)
public class PhonePendingIntent extends ShadowPendingIntent {

    @Implementation
    protected static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags) {
        return replaced(ShadowPendingIntent.getActivity(context, requestCode, intent, flags), intent, flags);
    }

    @Implementation
    protected static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags, Bundle options) {
        return replaced(ShadowPendingIntent.getActivity(context, requestCode, intent, flags, options), intent, flags);
    }

    @Implementation
    protected static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags) {
        return replaced(ShadowPendingIntent.getBroadcast(context, requestCode, intent, flags), intent, flags);
    }

    private static PendingIntent replaced(PendingIntent p, Intent intent, int flags) {
        if (p != null && (flags & PendingIntent.FLAG_UPDATE_CURRENT) != 0) shadowOf(p).getSavedIntent().replaceExtras(intent);
        return p;
    }
}
