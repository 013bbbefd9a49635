package com.zalviren.carbon.view.event.polling;

import static org.junit.Assert.assertEquals;

import com.zalviren.socio.testing.SessionDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** Poll rules on the event's Polls component: results show only for polls that share them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w480dp-h2400dp-xhdpi")
public class PollingJobsTest {

    private SessionDriver d;

    @After
    public void tearDown() {
        if (d != null) d.finish();
    }

    /** After voting in both polls, the shared poll shows a result per option; the unshared one shows none. */
    @Test
    public void resultsShowOnlyForPollsThatShareThem() {
        d = SessionDriver.inEvent();
        d.settle(3000);
        d.scrollListToEnd("Challenge");
        d.tap("Polls");
        d.current(PollingNestActivity.class);
        d.tapCompose("Tablet");
        d.tapCompose("Send");
        d.waitFor(() -> percentages() == 3, "results of the shared poll");
        d.tapCompose("Design ops");
        d.tapCompose("Send");
        d.waitFor(() -> !d.texts().contains("Send"), "both polls answered");
        d.settle(500);
        assertEquals(3, percentages());
    }

    private long percentages() {
        return d.texts().stream().filter(t -> t.matches("\\d+%")).count();
    }
}
