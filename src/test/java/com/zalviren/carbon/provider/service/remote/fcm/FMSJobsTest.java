/*
 * Tests the FCM service FMS by building it with Robolectric and calling its callbacks by hand. The
 * token test passes a fresh token to onNewToken. It then reads the backend's log file for a
 * successful user PATCH, and, after a second user's connection request, for a push addressed to
 * that token. The push tests build RemoteMessage bundles and inspect the tray. Each notification
 * is found under the hash of its collapse key, and its tap intent is checked for its target and
 * its root_id.
 */
package com.zalviren.carbon.provider.service.remote.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.zalviren.socio.testing.HomeDriver;
import com.zalviren.socio.testing.SessionDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The FCM service sends a new token to the backend and routes an incoming push to its tray notification and screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w480dp-h2400dp-xhdpi")
public class FMSJobsTest {

    private SessionDriver d;

    @After
    public void tearDown() {
        if (d != null) d.finish();
    }

    /** A new token is PATCHed to the signed-in user; the backend then addresses the user's pushes to it. */
    @Test
    public void newTokenReachesTheBackend() throws Exception {
        d = SessionDriver.signedUp();
        long me = SessionManager.getInstance().getUser().getId();
        // nanoTime makes the token differ per run, so a line left in the log file by an earlier
        // run won't match.
        String token = "fcm-" + System.nanoTime();

        Robolectric.buildService(FMS.class).create().get().onNewToken(token);
        // onNewToken returns nothing, so success is read from the backend's request line with
        // status 200.
        d.waitFor(() -> backendLog().contains("\"PATCH /v1/users/" + me + " HTTP/1.1\" 200"), "token sent");

        String[] other = HomeDriver.otherUser("Noor", "Sender");
        // A connection request from a second user gives the backend a push to send to this user,
        // which the next wait expects on the new token.
        HomeDriver.http("POST", "v1/connections", "{\"user_id\":" + me + "}", other[0]);
        d.waitFor(() -> backendLog().contains("push to user " + me + " (device " + token + ")"), "push to the new token");
    }

    /** A comment push (type 6) goes to the tray; its tap opens the post's detail with the comments. */
    @Test
    public void commentPushOpensThePost() {
        d = SessionDriver.inEvent();
        d.settle(2000);
        Bundle push = new Bundle();
        push.putString("type", "6");
        push.putString("component_id", "10207");
        push.putString("root_id", "1301");
        push.putString("title", "New comment");
        push.putString("body", "Someone commented on a post");
        // The gcm.n.* keys carry a RemoteMessage's notification part; gcm.n.e set to "1" makes
        // getNotification() non-null.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "New comment");
        push.putString("gcm.n.body", "Someone commented on a post");
        push.putString("collapse_key", "post-1301");

        // Calling onMessageReceived directly runs the app's push handling on the test thread, with
        // no Firebase delivery involved.
        Robolectric.buildService(FMS.class).create().get().onMessageReceived(new RemoteMessage(push));

        NotificationManager manager = ApplicationProvider.getApplicationContext().getSystemService(NotificationManager.class);
        // The notification id is the collapse key's String hashCode, so pushes with the same
        // collapse key share one tray entry.
        Notification shown = shadowOf(manager).getNotification("post-1301".hashCode());
        assertEquals("New comment", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // The tap leads to SplashScreenActivity first, not straight to the post.
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());

        // Both texts checked after starting the tap must appear once the splash has routed on to
        // the post.
        d.start(tap);
        d.waitForText("It was. Great palette tips.");
        assertTrue(d.texts().contains("Great first day! The color workshop was packed."));
    }

    /** Two comment pushes on different posts each keep their own tap target in the tray. */
    @Test
    public void eachPushOpensItsOwnPost() {
        // launched rather than inEvent: this test only reads the tray and never starts a screen
        // from it.
        d = SessionDriver.launched();
        FMS fms = Robolectric.buildService(FMS.class).create().get();
        fms.onMessageReceived(new RemoteMessage(commentPush("1301")));
        fms.onMessageReceived(new RemoteMessage(commentPush("1302")));

        NotificationManager manager = ApplicationProvider.getApplicationContext().getSystemService(NotificationManager.class);
        Notification older = shadowOf(manager).getNotification("post-1301".hashCode());
        // Checks the older push: if both notifications shared one tap intent, the second push's
        // extras could replace these and this would read 1302.
        assertEquals("1301", shadowOf(older.contentIntent).getSavedIntent().getStringExtra("root_id"));
    }

    /**
     * Builds the same type-6 push as the test above, without the plain title and body keys, with
     * the post id as both root_id and the collapse-key suffix.
     */
    private static Bundle commentPush(String postId) {
        Bundle push = new Bundle();
        push.putString("type", "6");
        push.putString("component_id", "10207");
        push.putString("root_id", postId);
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "New comment");
        push.putString("gcm.n.body", "Someone commented on a post");
        push.putString("collapse_key", "post-" + postId);
        return push;
    }

    private static String backendLog() {
        try {
            return new String(Files.readAllBytes(Paths.get("target/backend.log")), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // A missing or unreadable log yields an empty string, so the waitFor probe simply
            // reports false instead of throwing.
            return "";
        }
    }
}
