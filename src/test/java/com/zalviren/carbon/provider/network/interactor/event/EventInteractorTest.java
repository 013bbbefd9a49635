/*
 * Runs the app's EventInteractor, taken from the home graph, against a running backend. The store
 * is cleared before and after each test, and a new user is signed up before each. The tests cover
 * fetching the event list and finding it in Realm, serving the list from cache while offline
 * unless getEvents(false) is used, searching and joining an event with a wrong and then the right
 * passphrase, loading a joined event with its components, sessions and attendees, and reading a
 * single attendee into the app model and the store. Every asynchronous call is resolved with await
 * or awaitError, so each step finishes before the next is checked.
 */
package com.zalviren.carbon.provider.network.interactor.event;

import static com.zalviren.socio.testing.DataDriver.await;
import static com.zalviren.socio.testing.DataDriver.awaitError;
import static com.zalviren.socio.testing.DataDriver.clearStore;
import static com.zalviren.socio.testing.DataDriver.home;
import static com.zalviren.socio.testing.DataDriver.signUp;
import static com.zalviren.socio.testing.DataDriver.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.drarerex.frame.provider.network.error.exception.NoConnectionException;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.zalviren.carbon.core.CarbonApp;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.socio.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import io.realm.Realm;

/**
 * Events through the app's EventInteractor (as the home graph creates it) against the backend
 * stand-in: the event list cached, an event searched, joined with its passphrase and loaded
 * completely into the offline store.
 */
@RunWith(RobolectricTestRunner.class)
public class EventInteractorTest {

    /**
     * Created after the sign-up in setUp, so its requests run as that user.
     */
    private EventInteractor events;
    private User user;

    @Before
    public void setUp() {
        Backend.ensureRunning();
        clearStore();
        user = signUp(unique("eve") + "@example.com", "secret123", "Eve", "Tester");
        events = home().eventInteractor();
    }

    @After
    public void tearDown() {
        clearStore();
    }

    @Test
    public void eventListIsLoadedIntoTheOfflineCache() {
        List<Event> list = await(events.getEvents());

        assertTrue(names(list).contains("Harbor Tech Days"));
        try (Realm realm = Realm.getDefaultInstance()) {
            Event stored = RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, 101);
            assertNotNull(stored);
            assertEquals("Harbor Tech Days", stored.getName());
            // Reads the stored events back through the current-and-upcoming query, which must
            // include the second event from the fetch as well.
            assertTrue(names(await(events.getCurrentAndUpcomingEventList(realm))).contains("Northwind Design Week"));
        }
    }

    @Test
    public void offlineTheEventListComesFromTheCacheUnlessTheCallerWantsTheNetwork() {
        // Fills the cache first, while the network is still up.
        await(events.getEvents());
        ConnectivityManager connectivity = CarbonApp.getInstance().getSystemService(ConnectivityManager.class);
        // Giving the active network empty capabilities makes it report no connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());

        // Plain getEvents still returns the cached list while offline.
        assertTrue(names(await(events.getEvents())).contains("Harbor Tech Days"));
        // getEvents(false) requires the network, so it fails with NoConnectionException instead of
        // reading the cache.
        Throwable error = awaitError(events.getEvents(false));
        assertTrue(String.valueOf(error), error instanceof NoConnectionException);
    }

    @Test
    public void searchedEventIsJoinedWithItsPassphraseAndAWrongOneIsRefused() {
        await(events.getMyEvents()); // the events tab's list, which a join adds to
        // The results are paged, and getPaginatedData returns the events on the page that was
        // fetched.
        List<Event> found = await(events.search("", "Harbor", "upcoming")).getPaginatedData();
        // Picks event 101 by id instead of by position, since the search may return other events.
        Event harbor = found.stream().filter(e -> e.getId() == 101).findFirst().orElse(null);
        assertNotNull("search result " + names(found), harbor);

        // The wrong passphrase fails with an OnPurposeException whose message is the text checked
        // on the next line.
        Throwable wrong = awaitError(events.joinEvent(harbor, "seashell"));
        assertTrue(String.valueOf(wrong), wrong instanceof OnPurposeException);
        assertEquals("The passphrase is not correct.", wrong.getMessage());

        // The right passphrase returns the joining user's profile.
        Profile profile = await(events.joinEvent(harbor, "lighthouse"));
        assertEquals("Eve", profile.getFirstName());
        try (Realm realm = Realm.getDefaultInstance()) {
            List<Long> mine = new ArrayList<>();
            // My events are stored in groups, so the events of every group are collected into one
            // list of ids.
            for (RealmMyEvents my : await(events.getMyEvents(realm))) {
                for (Event e : my.getEvents()) mine.add(e.getId());
            }
            assertTrue("my events " + mine, mine.contains(101L));
        }
    }

    @Test
    public void joinedEventIsLoadedCompletelyWithComponentsSessionsAndAttendees() {
        // Takes the first search result; loadEventCompletely below is called with id 101, so the
        // test expects that event to be listed first.
        Event harbor = await(events.search("", "Harbor", "upcoming")).getPaginatedData().get(0);
        await(events.joinEvent(harbor, "lighthouse"));

        Event loaded = await(events.loadEventCompletely(101));

        assertEquals(101, loaded.getId());
        try (Realm realm = Realm.getDefaultInstance()) {
            List<String> components = await(events.getComponents(realm, 101)).stream()
                    .map(Component::getName).collect(Collectors.toList());
            // containsAll allows further components besides the four listed.
            assertTrue(String.valueOf(components), components.containsAll(List.of("Overview", "Agenda", "Attendees", "Wall")));

            List<Session> sessions = await(events.getEventSessions(realm, 101));
            // Checks both the exact names and their order, and the start-time check confirms the
            // order follows start time.
            assertEquals(List.of("Welcome to Harbor Tech Days", "Shipping at sea level"),
                    sessions.stream().map(Session::getName).collect(Collectors.toList()));
            assertTrue(sessions.get(0).getStartTime() <= sessions.get(1).getStartTime());

            // the attendee component loads the user's own attendee (the list pages in on its screen)
            List<String> attendees = await(events.getEventAttendees(realm, 101)).stream()
                    .map(a -> a.getProfile().getFirstName()).collect(Collectors.toList());
            // Exactly one attendee, the joining user, is stored at this point.
            assertEquals(List.of("Eve"), attendees);
        }
    }

    @Test
    public void anAttendeeIsReadIntoTheAppsModelAndStored() {
        // Event 102 is joined with an empty passphrase before an attendee in it is read.
        await(events.joinEvent(await(events.getEventDetail(102)), ""));

        Attendee mira = await(events.getAttendee(102, 5001));

        // The attendee's id, event id, first name and last name are all mapped from the response.
        assertEquals(5001, mira.getId());
        assertEquals(102, mira.getEventId());
        assertEquals("Mira", mira.getProfile().getFirstName());
        assertEquals("Okafor", mira.getProfile().getLastName());
        try (Realm realm = Realm.getDefaultInstance()) {
            List<String> stored = await(events.getEventAttendees(realm, 102)).stream()
                    .map(a -> a.getProfile().getFirstName()).collect(Collectors.toList());
            // Uses contains because the joining user's own attendee may be stored alongside this
            // one.
            assertTrue(String.valueOf(stored), stored.contains("Mira"));
        }
    }

    /**
     * Maps events to their names so that lists can be compared and printed in failure messages.
     */
    private static List<String> names(List<Event> list) {
        return list.stream().map(Event::getName).collect(Collectors.toList());
    }
}
