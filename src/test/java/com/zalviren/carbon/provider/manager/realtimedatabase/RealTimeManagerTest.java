package com.zalviren.carbon.provider.manager.realtimedatabase;

import static com.zalviren.socio.testing.DataDriver.clearStore;
import static com.zalviren.socio.testing.DataDriver.home;
import static com.zalviren.socio.testing.DataDriver.signUp;
import static com.zalviren.socio.testing.DataDriver.unique;
import static com.zalviren.socio.testing.DataDriver.until;
import static org.junit.Assert.assertEquals;

import com.google.firebase.database.FirebaseDatabase;
import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.socio.testing.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;

/**
 * Realtime sync: a change the backend announces on the Realtime Database under the event
 * node's set/all makes the app (its EventInteractor's global listener, through RealTimeManager)
 * refetch the event list over REST and write it to the offline store.
 */
@RunWith(RobolectricTestRunner.class)
public class RealTimeManagerTest {

    @After
    public void tearDown() {
        clearStore();
    }

    @Test
    public void anEventListChangeIsFetchedAndStored() {
        Backend.ensureRunning();
        clearStore();
        signUp(unique("rt") + "@example.com", "secret123", "Rita", "Realtime");
        home().eventInteractor(); // the home graph's interactor listens from its creation

        Map<String, Object> change = new HashMap<>();
        change.put("id", 101L);
        change.put("last_updated_at", System.currentTimeMillis() + 60_000L);
        FirebaseDatabase.getInstance()
                .getReference(CarbonApp.getInstance().getString(R.string.realtime_database_ref))
                .child("v5").child("event").child("set").child("all").child(unique("change"))
                .setValue(change);

        until("the refetched event list in the store", () -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                return RealmInteractorImpl.getRealmObjectById(realm, Event.class, 101) != null;
            }
        });
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals("Harbor Tech Days", RealmInteractorImpl.getRealmObjectById(realm, Event.class, 101).getName());
        }
    }
}
