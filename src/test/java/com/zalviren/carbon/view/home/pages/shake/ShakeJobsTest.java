/*
 * A signed-up user with a simulated GPS fix taps the shake control on tab 2 and must land in
 * LocationActivity. The test watches the realtime database's "shake" node until the app's own
 * entry appears in some room. It then has two other users shake at the same spot: shakeAsOther
 * gets their room from the backend and writes an entry keyed by user id. Only the user whose
 * shaken_at is recent may be listed.
 */
package com.zalviren.carbon.view.home.pages.shake;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.view.home.pages.shake.location.LocationActivity;
import com.zalviren.socio.testing.HomeDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** Shake to connect, through the location picker (LocationActivity / LocationFragment / LocationPresenter). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShakeJobsTest {

    /**
     * The device fix and the other users' room requests share these coordinates, so the backend is
     * asked about the same spot for everyone.
     */
    private static final double LAT = 38.7223, LON = -9.1393;

    /** Another phone shakes at the same spot: asks the backend for its room and writes its shake there. */
    private static void shakeAsOther(String[] other, String first, String last, long shakenAt) throws Exception {
        String body = "{\"latitude\":\"" + LAT + "\",\"longitude\":\"" + LON + "\"}";
        // The room id is read from data.attributes.room_id of the backend's answer.
        String room = new JSONObject(HomeDriver.http("POST", "v1/rooms", body, other[0]))
                .getJSONObject("data").getJSONObject("attributes").getString("room_id");
        // other[2] is the numeric user id used as the entry's key, while other[0] is the id sent
        // on the HTTP call; the entry is stored as a JSON string.
        JSONObject entry = new JSONObject().put("shaken_at", shakenAt).put("user", new JSONObject()
                .put("id", Long.parseLong(other[2])).put("first_name", first).put("last_name", last));
        shakeRoot().child(room).child(other[2]).setValue(entry.toString());
    }

    private static DatabaseReference shakeRoot() {
        return new RealTimeManager(false).getDatabaseReference().child("shake");
    }

    /** The device gets a GPS fix at the spot. */
    private static void locate(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Location and the GPS provider are both enabled before the fix is delivered, and the fix
        // carries the current time.
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LON);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    @Test
    public void tappingTheShakeTabOpensTheLocationPickerWhichListsWhoShookNearby() throws Exception {
        HomeDriver d = HomeDriver.signUp("Sia", "Shaker");
        String last = "Near" + System.nanoTime() % 100000;
        String[] other = HomeDriver.otherUser("Nell", last);
        String[] early = HomeDriver.otherUser("Egon", last);
        // The fix is in place before launch, so the picker finds it when it opens.
        locate(ApplicationProvider.getApplicationContext());
        d.launch();
        d.tab(2);
        d.tap("relativelayout_shake_outer");
        d.waitFor(() -> d.current() instanceof LocationActivity); // the device's fix (above) is all it gets
        // wait until the app has joined its room (its own shake entry is written)
        AtomicReference<Boolean> joined = new AtomicReference<>(false);
        // The listener looks at every room under "shake" and flags joined once any room holds a
        // child keyed by this user's id.
        ValueEventListener watch = shakeRoot().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot room : snapshot.getChildren()) {
                    for (DataSnapshot shake : room.getChildren()) {
                        if (shake.getKey().equals(String.valueOf(d.user.getId()))) joined.set(true);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        d.waitFor(joined::get);
        // The listener is removed once joined is seen, so it does not keep firing on the writes
        // below.
        shakeRoot().removeEventListener(watch);
        // one shook five minutes ago (outside the 120 s window), one just now
        shakeAsOther(early, "Egon", last, ChatHelper.getNowForChat() - 300);
        // Nell is written after Egon, and the assertion on Egon runs only after Nell shows, so by
        // then the list has taken in both writes.
        shakeAsOther(other, "Nell", last, ChatHelper.getNowForChat());
        d.waitFor(() -> d.shows("Nell " + last));
        assertFalse(d.shows("Egon " + last));
    }
}
