/*
 * Checks the VOD player's media notification end to end. Opening a recording makes the app request
 * a service start, which the test captures and replays through a Robolectric ServiceController so
 * the foreground notification can be inspected. Tapping back produces a second request carrying
 * ACTION_STOP. Feeding that request to the same controller must stop the service and clear the
 * notification. nextServiceStart is the polling probe for both requests.
 */
package com.zalviren.carbon.provider.service.medianotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.zalviren.carbon.view.vod.VodPlayerActivity;
import com.zalviren.carbon.view.vod.VodPlayerJobsTest;
import com.zalviren.socio.testing.SessionDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNotificationManager;

/** The VOD player's media notification, shown by the foreground playback service. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w480dp-h2400dp-xhdpi")
public class MediaNotificationJobsTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Stays null until a test sets it, so tearDown's null check keeps cleanup from throwing when a
     * test fails early.
     */
    private SessionDriver d;

    @After
    public void tearDown() {
        if (d != null) d.finish();
    }

    /** Playing a recording starts the playback service, whose media notification names the session and event; closing the player removes it. */
    @Test
    public void playbackShowsTheMediaNotificationUntilThePlayerCloses() {
        d = SessionDriver.inEvent();
        VodPlayerActivity screen = VodPlayerJobsTest.openRecording(d);
        // Robolectric records startService calls rather than running the service, so the test
        // waits for the recorded intent and builds the service from it itself.
        Intent start = d.waitForValue(x -> nextServiceStart(), "the media notification service started");
        ServiceController<MediaNotificationService> service =
                Robolectric.buildService(MediaNotificationService.class, start).create().startCommand(0, 1);

        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull(shown);
        assertEquals("mediaNotifications", shown.getChannelId());
        assertEquals("Opening keynote", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(SessionDriver.EVENT, shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, notifications.size());

        d.tap("image_back");
        Intent stop = d.waitForValue(x -> nextServiceStart(), "the stop request");
        assertEquals(MediaNotificationService.ACTION_STOP, stop.getAction());
        // The stop intent goes to the same controller, so isStoppedBySelf and the notification
        // count describe the service that posted the notification.
        service.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(0, notifications.size());
    }

    private Intent nextServiceStart() {
        Intent next = shadowOf(app).getNextStartedService();
        // A start of any other service yields null, so waitForValue keeps polling.
        // getNextStartedService consumes the intent it returns, so a non-matching start is
        // dropped.
        return next != null && next.getComponent().getClassName().equals(MediaNotificationService.class.getName()) ? next : null;
    }
}
