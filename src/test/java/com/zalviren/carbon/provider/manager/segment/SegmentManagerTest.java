/*
 * Checks three telemetry paths against a running backend, each after setUp signs up a fresh user.
 * Identifying that user's profile sets the userId and name traits in the Segment analytics
 * context, and un-identifying clears the userId. A failed event join is expected to appear in
 * Segment's on-disk queue under a backend error key. A failed Firebase sign-in is expected to
 * reach a Bugsnag onError callback with the credentials exception class and WARNING severity. Each
 * check polls with until because delivery is asynchronous.
 */
package com.zalviren.carbon.provider.manager.segment;

import static com.zalviren.socio.testing.DataDriver.app;
import static com.zalviren.socio.testing.DataDriver.await;
import static com.zalviren.socio.testing.DataDriver.awaitError;
import static com.zalviren.socio.testing.DataDriver.home;
import static com.zalviren.socio.testing.DataDriver.signUp;
import static com.zalviren.socio.testing.DataDriver.unique;
import static com.zalviren.socio.testing.DataDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Severity;
import com.segment.analytics.Analytics;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.socio.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's telemetry: SegmentManager identifies the signed-in user and forgets them on
 * logout, a backend error is tracked as a Segment event, and a failed sign-in is reported to
 * Bugsnag (which delivers to the stand-in's /bugsnag/notify).
 */
@RunWith(RobolectricTestRunner.class)
public class SegmentManagerTest {

    /**
     * Signed up fresh before each test and used by the identify test and the failed sign-in test.
     */
    private User user;

    @Before
    public void setUp() {
        Backend.ensureRunning();
        user = signUp(unique("tel") + "@example.com", "secret123", "Tess", "Telemetry");
    }

    @Test
    public void theSignedInUserIsIdentifiedAndForgottenOnLogout() {
        await(app().carbonTelemetryListener().identifyAsync(user.getProfile()));

        Analytics analytics = Analytics.with(CarbonApp.getInstance());
        // String.valueOf turns the profile's user id into a string to compare with the userId
        // trait; the check is polled because identify is applied asynchronously.
        until("the identify", () -> String.valueOf(user.getProfile().getUserId())
                .equals(analytics.getAnalyticsContext().traits().userId()));
        assertEquals("Tess Telemetry", analytics.getAnalyticsContext().traits().name());

        await(app().carbonTelemetryListener().unIdentify());

        // Checked once, with no polling, after unIdentify has completed.
        assertNull(analytics.getAnalyticsContext().traits().userId());
    }

    @Test
    public void aBackendErrorIsTrackedAsASegmentEvent() {
        EventInteractor events = home().eventInteractor();
        // A join with a wrong passphrase is expected to fail; awaitError takes the failure, and
        // the test then only looks for its trace in Segment's queue.
        awaitError(events.joinEvent(await(events.getEventDetail(101)), "not-the-passphrase"));

        // Segment queues its events on disk until a batch is uploaded
        File queue = CarbonApp.getInstance().getDir("segment-disk-queue", Context.MODE_PRIVATE);
        // The match is a plain substring over the contents of all queue files joined together, so
        // it does not matter how events are split between files.
        until("the backend error in Segment's queue", () -> queued(queue).contains("v1/attendees#create#invalid_passphrase"));
    }

    @Test
    public void aFailedSignInIsReportedToBugsnag() {
        List<String> reports = new CopyOnWriteArrayList<>();
        // Records one line per Bugsnag event, made of the first error's class and the severity;
        // returning true lets the report still be delivered.
        Bugsnag.addOnError(event -> {
            reports.add(event.getErrors().get(0).getErrorClass() + " " + event.getSeverity());
            return true;
        });
        FirebaseAuthInteractor auth = app().firebaseAuthInteractor();
        // Signs out first so the wrong password is a real sign-in attempt.
        await(auth.signOutFromFirebase());

        awaitError(auth.signInFirebase(user.getEmail(), "wrong-password"));

        until("the Bugsnag report", () -> reports.contains(
                "com.google.firebase.auth.FirebaseAuthInvalidCredentialsException " + Severity.WARNING));
    }

    /**
     * Joins the contents of every file in the folder as UTF-8 text; if listing the folder returns
     * null, the result is an empty string.
     */
    private static String queued(File folder) {
        StringBuilder all = new StringBuilder();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File f : files) {
                try {
                    all.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                } catch (java.io.IOException ignored) {
                    // being written; read again on the next poll
                }
            }
        }
        return all.toString();
    }
}
