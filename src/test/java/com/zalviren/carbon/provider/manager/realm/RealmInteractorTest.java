/*
 * Exercises RealmInteractorImpl's static helpers on the default Realm, with clearStore run before
 * and after each test so that rows do not carry over between tests. The first test writes three
 * sessions under one component id, out of start order, and reads them back through
 * getComponentSessions as live RealmResults. It then updates, listens to and deletes rows,
 * checking that the same results object reflects each change. The second test stores a session,
 * sets a token, and checks that clearSession empties both the token and the store.
 */
package com.zalviren.carbon.provider.manager.realm;

import static com.zalviren.socio.testing.DataDriver.app;
import static com.zalviren.socio.testing.DataDriver.await;
import static com.zalviren.socio.testing.DataDriver.clearStore;
import static com.zalviren.socio.testing.DataDriver.home;
import static com.zalviren.socio.testing.DataDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * The offline store through RealmInteractorImpl and the interactors' queries: stored, queried in
 * order, updated with a change listener firing, deleted, and wiped on logout.
 */
@RunWith(RobolectricTestRunner.class)
public class RealmInteractorTest {

    /**
     * The component id that session() gives every session and that getComponentSessions is queried
     * with.
     */
    private static final long AGENDA = 777;

    @Before
    public void setUp() {
        clearStore();
    }

    @After
    public void tearDown() {
        clearStore();
    }

    @Test
    public void sessionsAreStoredQueriedInOrderUpdatedAndDeleted() {
        // The sessions are inserted with start times 200, 300 and 100, so the query has to sort by
        // start time to return First, Second, Third.
        await(RealmInteractorImpl.copyToRealmOrUpdateAsync(List.of(
                session(9001, "Second", 200), session(9002, "Third", 300), session(9003, "First", 100))));
        EventInteractor events = home().eventInteractor();
        try (Realm realm = Realm.getDefaultInstance()) {
            // The results stay tied to this open realm and are read again after each later write,
            // so the assertions below see the changes without running a new query.
            RealmResults<Session> agenda = await(events.getComponentSessions(realm, AGENDA));
            assertEquals(List.of("First", "Second", "Third"), names(agenda));

            AtomicInteger changes = new AtomicInteger();
            // The managed object comes from the realm that stays open, since the change listener
            // is attached to it there.
            Session second = RealmInteractorImpl.getRealmObjectById(realm, Session.class, 9001);
            RealmInteractorImpl.addChangeListener(second, (s, changeSet) -> changes.incrementAndGet());
            // Moving the start time to 350 places this session after Third at 300, so the expected
            // order becomes First, Third, Second (moved).
            await(RealmInteractorImpl.copyToRealmOrUpdateAsync(session(9001, "Second (moved)", 350)));
            // The asynchronous write is waited on through the listener; only after the listener
            // fires is the live list expected to show the new order.
            until("the change listener", () -> changes.get() > 0);
            assertEquals(List.of("First", "Third", "Second (moved)"), names(agenda));

            // Removing 9002 (Third) leaves two entries, and this is asserted right away with no
            // waiting.
            RealmInteractorImpl.deleteFromRealmById(Session.class, 9002);
            assertEquals(List.of("First", "Second (moved)"), names(agenda));
        }
    }

    @Test
    public void clearingTheSessionOnLogoutWipesTheStore() {
        await(RealmInteractorImpl.copyToRealmOrUpdateAsync(session(9004, "Kept until logout", 100)));
        SessionManager sessionManager = app().sessionManager();
        // A token is set first, so the null check below shows that clearSession removed it and not
        // that it was never set.
        sessionManager.setToken("some-token");

        await(sessionManager.clearSession());

        assertNull(sessionManager.getToken());
        try (Realm realm = Realm.getDefaultInstance()) {
            // A fresh query after logout finds no sessions under the component id.
            assertTrue(await(home().eventInteractor().getComponentSessions(realm, AGENDA)).isEmpty());
        }
    }

    private static Session session(long id, String name, long start) {
        Session s = new Session();
        s.setId(id);
        s.setComponentId(AGENDA);
        s.setName(name);
        s.setStartTime(start);
        s.setEndTime(start + 50);
        return s;
    }

    private static List<String> names(List<Session> sessions) {
        return sessions.stream().map(Session::getName).collect(Collectors.toList());
    }
}
