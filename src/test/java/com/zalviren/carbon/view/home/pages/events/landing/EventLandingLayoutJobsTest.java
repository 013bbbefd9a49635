package com.zalviren.carbon.view.home.pages.events.landing;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.activity.ComponentActivity;

import com.zalviren.socio.testing.SessionDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** The event's home layout chooses what the landing shows above its component grid. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w480dp-h2400dp-xhdpi")
public class EventLandingLayoutJobsTest {

    private SessionDriver d;

    @After
    public void tearDown() {
        if (d != null) d.finish();
    }

    /**
     * The grid event (its backend has banners too) shows no banner strip; the "banners" event
     * shows its banner above the grid, and a tap on a grid tile opens that component's screen.
     */
    @Test
    public void bannersLayoutShowsBannersAboveTheGrid() {
        d = SessionDriver.inEvent();
        d.waitForText("Challenge");
        d.settle(500);
        assertNull("no banner on the grid layout", d.find("image_banner"));

        ((ComponentActivity) d.current()).getOnBackPressedDispatcher().onBackPressed();
        d.tap("button1"); // leave the event
        d.scrollListToEnd("Northwind Design Week"); // Harbor Tech Days is a later card of its row
        d.tap("Harbor Tech Days");
        d.tap("button_join");
        d.type("textInputAccessCode", "lighthouse");
        d.tap("btnSubmit");
        d.waitForView("image_banner");
        d.waitForText("Wall");
        assertTrue(d.texts().toString(), d.texts().containsAll(java.util.List.of("Overview", "Agenda", "Attendees", "Wall")));

        d.tap("Overview");
        d.waitForText("Rua do Cais 12, Lisbon");
    }
}
