/*
 * Exercises session reminders. Two tests store reminders through ReminderHelper for sessions 2007
 * and 2008 of the seeded event. They then send the PendingIntent the helper builds for each one,
 * reached by reflection, and check the stored reminder, the posted notification and the session
 * its tap leads to. The boot test needs no session: it checks that ReminderReceiver is declared
 * and enabled for BOOT_COMPLETED, broadcasts boot, then builds ReminderResetService directly and
 * polls until it stops itself. storedReminder returns detached copies, so results outlive the
 * Realm instance.
 */
package com.zalviren.carbon.provider.service.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.test.core.app.ApplicationProvider;

import com.zalviren.carbon.model.entity.Reminder;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.helper.ReminderHelper;
import com.zalviren.socio.testing.SessionDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Method;
import java.util.List;

import io.realm.Realm;

/** The reminder receiver (alarm and boot) and the reset service it starts after a reboot. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w480dp-h2400dp-xhdpi")
public class ReminderJobsTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private SessionDriver d;

    @After
    public void tearDown() {
        if (d != null) d.finish();
    }

    /** A stored reminder's alarm fires: the reminder is dropped, a notification shows, and its tap opens the session. */
    @Test
    public void firedReminderNotifiesAndOpensTheSession() throws Exception {
        d = SessionDriver.inEvent();
        // Gives the opened event time to settle before session 2007 is read from Realm below.
        d.settle(2000);
        Session session;
        try (Realm realm = Realm.getDefaultInstance()) {
            // copyFromRealm detaches the session so it stays usable after try-with-resources
            // closes the Realm instance.
            session = realm.copyFromRealm(realm.where(Session.class).equalTo("id", 2007L).findFirst());
        }
        // The 15 here is what the notification text below reports as "starts in 15 minutes."
        ReminderHelper.updateReminder(session, 15);
        Reminder reminder = storedReminder(2007);

        // The alarm manager sends the PendingIntent the helper schedules for this reminder.
        Method m = ReminderHelper.class.getDeclaredMethod("getReminderIntent", Reminder.class);
        // setAccessible is needed before getReminderIntent can be invoked reflectively; the
        // helper's INSTANCE is passed as the receiver.
        m.setAccessible(true);
        ((PendingIntent) m.invoke(ReminderHelper.INSTANCE, reminder)).send();
        // In PAUSED looper mode the sent PendingIntent only queues work; settling lets the
        // receiver run before anything is checked.
        d.settle(300);

        // Firing the reminder removes it from Realm, so the same lookup now returns null.
        assertNull(storedReminder(2007));
        // The notification is posted under the reminder's id, which is why the copy taken before
        // firing is still needed here.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(reminder.getId());
        assertEquals("sessionReminders", shown.getChannelId());
        assertEquals("Motion basics starts in 15 minutes.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Starting the intent saved in the contentIntent does what a tap on the notification would
        // do; the session's description text shows the right session opened.
        d.start(shadowOf(shown.contentIntent).getSavedIntent());
        d.waitForText("Easing, timing and when not to animate.");
    }

    /** The manifest's receiver, enabled by the app, takes BOOT_COMPLETED; the reset service it schedules runs in the foreground and stops when done. */
    @Test
    public void bootReceiverAndResetService() {
        // setPackage limits both the receiver query and the broadcast to this app.
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(boot, 0);
        ComponentName receiver = new ComponentName(app, ReminderReceiver.class);
        assertTrue(receivers.stream().anyMatch(r -> r.activityInfo.name.equals(ReminderReceiver.class.getName())));
        // A declared receiver still receives nothing while disabled, so the enabled state is
        // asserted as well.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(receiver));
        app.sendBroadcast(boot);
        // Under PAUSED looper mode the broadcast is only queued until the main looper is idled.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // create() alone must already have put the service in the foreground, before any start
        // command arrives.
        ServiceController<ReminderResetService> controller = Robolectric.buildService(ReminderResetService.class).create();
        ReminderResetService service = controller.get();
        assertEquals("Setting your session reminders again.", shadowOf(service).getLastForegroundNotification()
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        controller.startCommand(0, 1);
        // Stopping does not happen within startCommand, so the loop idles the main looper about
        // every 20 ms for up to 10 seconds; the assert after it reports a timeout.
        long end = System.currentTimeMillis() + 10_000;
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it; the loop then keeps
                // running until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** Two stored reminders fire; the older notification's tap still opens its own session. */
    @Test
    public void eachReminderOpensItsOwnSession() throws Exception {
        d = SessionDriver.inEvent();
        d.settle(2000);
        try (Realm realm = Realm.getDefaultInstance()) {
            // Both sessions get a 15-minute reminder within one Realm instance, each copied out
            // before it is handed to the helper.
            for (long id : new long[]{2007, 2008}) {
                ReminderHelper.updateReminder(realm.copyFromRealm(realm.where(Session.class).equalTo("id", id).findFirst()), 15);
            }
        }
        Reminder older = storedReminder(2007);
        Method m = ReminderHelper.class.getDeclaredMethod("getReminderIntent", Reminder.class);
        m.setAccessible(true);
        ((PendingIntent) m.invoke(ReminderHelper.INSTANCE, older)).send();
        ((PendingIntent) m.invoke(ReminderHelper.INSTANCE, storedReminder(2008))).send();
        // Both intents are sent before the looper runs, so this single settle handles both and the
        // second notification already exists when the first is checked.
        d.settle(300);

        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(older.getId());
        // The older notification's tap must still carry session 2007; a missing extra yields -1
        // and fails the check.
        assertEquals(2007L, shadowOf(shown.contentIntent).getSavedIntent().getLongExtra("reminder_session_id", -1));
    }

    private static Reminder storedReminder(long sessionId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Reminders are looked up by owning session, and a copy is returned because a managed
            // object becomes invalid once its Realm closes.
            Reminder r = realm.where(Reminder.class).equalTo("sessionId", sessionId).findFirst();
            return r == null ? null : realm.copyFromRealm(r);
        }
    }
}
