package com.zalviren.carbon.provider.network.interactor.connection;

import static com.zalviren.socio.testing.DataDriver.await;
import static com.zalviren.socio.testing.DataDriver.clearStore;
import static com.zalviren.socio.testing.DataDriver.home;
import static com.zalviren.socio.testing.DataDriver.openAppUntil;
import static com.zalviren.socio.testing.DataDriver.signUp;
import static com.zalviren.socio.testing.DataDriver.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.socio.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import io.realm.Realm;

/**
 * A connection read from a JSON:API document whose user and shared events come in "included",
 * parsed by CarbonNetworkManager's converter into Connection/User/Event and stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionInteractorTest {

    @Test
    public void aConnectionIsReadWithItsIncludedUserAndSharedEventsAndStored() {
        Backend.ensureRunning();
        clearStore();
        signUp(unique("con") + "@example.com", "secret123", "Nia", "Net");
        // Connections are read with a screen on (MeetingHelper sizes from the window), once home is
        // open, as a user adds them: the splash first reloads the stored lists, and an add made
        // during that reload was deleted with its list fetched before the add.
        openAppUntil(HomeActivity.class);
        EventInteractor events = home().eventInteractor();
        await(events.joinEvent(await(events.getEventDetail(102)), "")); // Tomas (user 2) is there too
        try (Realm realm = Realm.getDefaultInstance()) { // the user is inside it, as its landing marks it
            realm.executeTransaction(r -> r.where(Event.class).equalTo("id", 102L).findFirst().setInside(true));
        }

        Connection connection = await(home().connectionInteractor().addConnection(2));

        assertEquals("pending", connection.getStatus());
        assertEquals(2, connection.getUser().getId());
        assertEquals("Tomas", connection.getUser().getProfile().getFirstName());
        assertEquals(List.of("Northwind Design Week"),
                connection.getEventsTogether().stream().map(Event::getName).collect(Collectors.toList()));
        try (Realm realm = Realm.getDefaultInstance()) {
            List<Long> stored = await(home().connectionInteractor().getConnections(realm)).stream()
                    .map(c -> c.getUser().getId()).collect(Collectors.toList());
            assertTrue(String.valueOf(stored), stored.contains(2L));
            // The shared event, stored with the connection, keeps its inside mark (it used
            // to be cleared, and a push tapped from the tray opened the events list, not the event).
            assertTrue(realm.where(Event.class).equalTo("id", 102L).findFirst().isInside());
        }
        clearStore();
    }
}
