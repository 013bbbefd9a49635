package com.zalviren.carbon.view.home.pages.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.SearchView;

import com.drarerex.frame.core.FrameApp;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.socio.testing.EventDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The events home, search, access code, overview and joining (outside an event). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EventsHomeJobsTest {

    private EventDriver d;

    @Before
    public void signUp() {
        d = new EventDriver().signUpToHome("Eva");
    }

    @After
    public void tearDown() {
        d.finish();
    }

    /** The home lists the community, the current and upcoming events and the past one; a tap opens the overview. */
    @Test
    public void homeListsCommunityUpcomingAndPastEventsAndOpensOverview() {
        d.waitForText("Winter Product Forum");
        String home = d.texts();
        assertTrue(home, home.contains("Northwind Makers Community"));
        assertTrue(home, home.contains("Northwind Design Week"));
        assertFalse("unlisted event shown", home.contains("Founders Roundtable"));

        d.swipeRowTo("Northwind Design Week", "Harbor Tech Days"); // a later card of the current and upcoming events
        d.tap("Harbor Tech Days");
        d.waitForText("Two days of talks on building software by the sea.");
        assertEquals("EventOverviewActivity", d.current().getClass().getSimpleName());
        assertTrue(d.texts().contains("Rua do Cais 12, Lisbon"));
    }

    /** A text search lists the matching events only. */
    @Test
    public void searchByTextListsMatchingEvents() {
        d.tap("cardSearch");
        d.waitForScreen("EventSearchActivity");
        d.waitFor(() -> d.view(SearchView.class) != null);
        d.view(SearchView.class).setQuery("Harbor", true);
        d.waitForText("Harbor Tech Days");
        assertFalse(d.texts(), d.texts().contains("Northwind Design Week"));
    }

    /** A spoken query from the search screen's voice button is searched on that open screen. */
    @Test
    public void searchByVoiceListsMatchingEventsOnTheOpenSearchScreen() {
        d.tap("cardSearch");
        d.waitForScreen("EventSearchActivity");
        d.waitFor(() -> d.view(SearchView.class) != null);
        Activity search = d.current();
        d.speakSearch("Harbor");
        d.waitForText("Harbor Tech Days");
        assertSame(search, d.current());
        assertFalse(d.texts(), d.texts().contains("Northwind Design Week"));
    }

    /** The right access code finds the private event; a wrong one is refused. */
    @Test
    public void accessCodeFindsPrivateEventAndWrongCodeIsRefused() {
        d.tap("cardSearch");
        d.waitForScreen("EventSearchActivity");
        d.tap("constraint_event_code");
        d.type("textInputAccessCode", "NOPE99");
        d.tap("btnSubmit");
        d.waitForText("No event has this access code.");

        d.tap("Cancel");
        d.tap("constraint_event_code");
        d.type("textInputAccessCode", "ROUND42");
        d.tap("btnSubmit");
        d.waitForText("An evening for invited founders.");
    }

    /** A passphrase event refuses a wrong passphrase (the gate) and the join button stays. */
    @Test
    public void passphraseGateRefusesWrongPassphrase() {
        d.swipeRowTo("Northwind Design Week", "Harbor Tech Days");
        d.tap("Harbor Tech Days");
        d.tap("Join");
        d.type("textInputAccessCode", "harbor");
        d.tap("btnSubmit");
        d.waitForText("The passphrase is not correct.");
        d.tap("Close");
        assertEquals("EventOverviewActivity", d.current().getClass().getSimpleName());
        assertTrue(d.texts().contains("Join"));
    }

    /** An invite-only event shows the invite-only dialog; requesting access mails the planner. */
    @Test
    public void inviteOnlyEventOffersToContactThePlanner() {
        d.tap("cardSearch");
        d.waitForScreen("EventSearchActivity");
        d.tap("constraint_event_code");
        d.type("textInputAccessCode", "ROUND42");
        d.tap("btnSubmit");
        d.tap("Join");
        d.waitForText("is not on its list");

        d.tap("Request access");
        d.waitFor(() -> d.view(android.widget.EditText.class) != null);
        d.view(android.widget.EditText.class).setText("eva.assistant@test.example");
        d.tap("OK");
        d.waitForText("Your access request was sent.");
    }

    /** Recreated (as after a rotation) without its actions, the invite-only dialog closes instead of showing no buttons. */
    @Test
    public void inviteOnlyDialogClosesWhenRecreated() {
        d.swipeRowTo("Northwind Design Week", "Harbor Tech Days");
        d.tap("Harbor Tech Days");
        d.waitForScreen("EventOverviewActivity");
        // The dialog an invite-only join shows (the seed's invite-only event opens from search only).
        EventHelper.showInviteOnlyDialog(FrameApp.getInstance().getDialogManager(), "Invite only",
                "This event is invite only.", v -> { }, v -> { });
        d.waitForText("Request access");

        d.current().recreate();
        d.settle(1000);
        assertFalse(d.texts(), d.texts().contains("This event is invite only."));
        assertTrue(d.texts(), d.texts().contains("Join"));
    }
}
