package com.zalviren.carbon.view.home.pages.events;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.socio.testing.EventDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Joining a passphrase event with the right passphrase. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PassphraseJoinJobsTest {

    private EventDriver d;

    @After
    public void tearDown() {
        if (d != null) d.finish();
    }

    /** The right passphrase (any case) joins Harbor Tech Days and reaches its landing. */
    @Test
    public void rightPassphraseJoinsAndReachesTheLanding() {
        d = new EventDriver().signUpToHome("Pia");
        d.swipeRowTo("Northwind Design Week", "Harbor Tech Days");
        d.tap("Harbor Tech Days");
        d.tap("Join");
        d.type("textInputAccessCode", "lighthouse");
        d.tap("btnSubmit");
        d.waitFor(() -> d.fragment(EventLandingFragment.class) != null);
        d.waitForText("Agenda");
        assertTrue(d.texts(), d.texts().contains("Harbor Tech Days"));
    }

    /** The code dialog, recreated (as after a rotation) without its listener, closes; Join asks again and joins. */
    @Test
    public void recreatedCodeDialogClosesAndJoinAsksAgain() {
        d = new EventDriver().signUpToHome("Rui");
        d.swipeRowTo("Northwind Design Week", "Harbor Tech Days");
        d.tap("Harbor Tech Days");
        d.tap("Join");
        d.waitFor(() -> d.find("textInputAccessCode") != null);

        d.current().recreate();
        d.settle(1000);
        assertNull(d.texts(), d.find("textInputAccessCode"));
        d.tap("Join");
        d.type("textInputAccessCode", "lighthouse");
        d.tap("btnSubmit");
        d.waitFor(() -> d.fragment(EventLandingFragment.class) != null);
    }
}
