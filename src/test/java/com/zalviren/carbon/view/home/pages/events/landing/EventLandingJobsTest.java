package com.zalviren.carbon.view.home.pages.events.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.MapRegion;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionFragment;
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment;
import com.zalviren.socio.testing.SessionDriver;
import com.zalviren.socio.testing.ViewTree;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.realm.Realm;
import io.realm.RealmModel;

/** Inside an event, from its landing: loading, what's up, lobby, announcements, venue maps, attendees. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w480dp-h2400dp-xhdpi")
public class EventLandingJobsTest {

    private static final long NORTHWIND = 102;

    private SessionDriver d;
    private final Thread.UncaughtExceptionHandler platformHandler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(platformHandler);
        if (d != null) d.finish();
    }

    private String screen() {
        return String.join("\n", d.texts());
    }

    private static long stored(Class<? extends RealmModel> type) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(type).count();
        }
    }

    /**
     * The landing loads the event's components; refresh reloads the event; leaving returns home.
     * No crash on the way (the events home lists, detached on the join, used to go on being reloaded
     * by their Realm listeners).
     */
    @Test
    public void landingLoadsRefreshesAndExits() {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e)); // the platform's, as the app finds it
        d = SessionDriver.inEvent();
        d.waitForText("Challenge");
        for (String c : new String[]{SessionDriver.EVENT, "Lobby", "Attendees", "Announcements", "Maps"}) {
            assertTrue(c + " missing: " + screen(), d.texts().contains(c));
        }
        d.waitFor(() -> stored(Announcement.class) > 0, "announcements stored");

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.where(Announcement.class).findAll().deleteAllFromRealm());
        }
        Toolbar toolbar = ViewTree.first(d.fragment(EventLandingFragment.class).requireView(), Toolbar.class);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_refresh, 0));
        d.waitFor(() -> stored(Announcement.class) > 0, "announcements stored again by the refresh");
        d.waitForText("Challenge");

        ((ComponentActivity) d.current()).getOnBackPressedDispatcher().onBackPressed(); // the system back
        d.waitForText("Do you want to leave this event?");
        d.tap("button1");
        d.waitFor(() -> d.fragment(EventLandingFragment.class) == null, "events home");
        d.waitForText("Winter Product Forum");
        try (Realm realm = Realm.getDefaultInstance()) {
            assertFalse(realm.where(Event.class).equalTo("id", NORTHWIND).findFirst().isInside());
        }
        d.settle(1000); // the lists reload 750 ms after a change
        if (!crashes.isEmpty()) throw new AssertionError(crashes.size() + " uncaught exceptions", crashes.get(0));
    }

    /** An event with the smart-feed home layout shows the what's-up cards. */
    @Test
    public void smartFeedShowsWhatsUpCards() {
        d = SessionDriver.signedUp();
        d.tap("Winter Product Forum");
        d.tap("button_join");
        d.waitFor(() -> d.fragment(WhatsUpFragment.class) != null, "what's up");
        d.waitForText("Recordings are online"); // the latest-announcement card
        assertTrue(screen(), d.texts().contains("Every talk of the forum can now be watched again."));
    }

    /** The lobby shows its modules (agenda now, speakers) with the event's sessions. */
    @Test
    public void lobbyShowsItsModules() {
        d = SessionDriver.inEvent();
        d.tap("Lobby");
        d.waitForText("Live design critique"); // the lobby's agenda is a summary: no full-agenda link
        assertTrue(screen(), d.texts().contains("Lena Hart"));
    }

    /** The lobby's event logo fills its frame: the white margin around it is drawn once, not again inside. */
    @Test
    public void lobbyEventLogoFillsItsFrame() {
        d = SessionDriver.inEvent();
        d.tap("Lobby");
        List<SemanticsNode> logos = new ArrayList<>();
        View compose = d.waitForValue(x -> {
            View v = ViewTree.first(x.fragment(LobbyDescriptionFragment.class).requireView(), AbstractComposeView.class);
            logos.clear();
            if (v != null) logoNodes(((ViewRootForTest) ((ViewGroup) v).getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode(), logos);
            return logos.isEmpty() ? null : v;
        }, "the lobby's event logo");
        int logoSize = compose.getResources().getDimensionPixelSize(R.dimen.lobby_event_logo_size);
        for (SemanticsNode n : logos) assertEquals(logoSize, Math.round(n.getBoundsInRoot().getWidth()));
    }

    private static void logoNodes(SemanticsNode n, List<SemanticsNode> out) {
        if (n.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())
                && n.getConfig().get(SemanticsProperties.INSTANCE.getContentDescription()).contains(SessionDriver.EVENT + " logo")) out.add(n);
        for (SemanticsNode c : n.getChildren()) logoNodes(c, out);
    }

    /** The announcements list shows the event's announcements; a tap opens the linked session. */
    @Test
    public void announcementsListAndOpenLinkedSession() {
        d = SessionDriver.inEvent();
        d.tap("Announcements");
        d.waitForText("Welcome to Design Week");
        assertTrue(screen(), d.texts().contains("Badges are at the front desk from 8:00."));
        d.tap("Critique is live");
        d.waitForText("Live design critique");
    }

    /** The maps list shows the venue maps; a map opens; a region tap on it opens the region. */
    @Test
    public void mapsOpenAMapAndItsRegion() throws Exception {
        WebView web = openGroundFloorMap();
        d.waitFor(() -> SessionDriver.first(d.current().getWindow().getDecorView(), Spinner.class).getCount() == 2,
                "the map selector holds the maps");
        d.waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("setupMapWithBounds("),
                "the chosen map is loaded into the page");
        Object page = shadowOf(web).getJavascriptInterface("android");
        assertNotNull(page);
        Method regionSelected = page.getClass().getMethod("regionSelected", long.class);
        regionSelected.invoke(page, 401L); // what the Leaflet page calls on a tap on "Main hall"
        d.waitFor(() -> d.fragment(RegionDetailToolbarFragment.class) != null, "region detail");
        d.waitForText("Opening keynote");
        assertTrue(screen(), d.texts().contains("Main hall"));
    }

    /** A map's region shapes and names reach the page as the server sent them, quotes and all. */
    @Test
    public void mapRegionsReachThePageAsSent() throws Exception {
        WebView web = openGroundFloorMap();
        d.waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("setupMapWithBounds("),
                "the chosen map is loaded into the page");
        Field chosen = MapDetailToolbarFragment.class.getDeclaredField("chosenMap");
        chosen.setAccessible(true);
        String shape = "{\"type\":\"Feature\",\"properties\":{\"name\":\"Artists' corner\"},"
                + "\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[[[40,40],[300,40],[300,200],[40,40]]]}}";
        for (Region region : ((Map) chosen.get(d.fragment(MapDetailToolbarFragment.class))).getRegions()) {
            region.setName("Studio \"Blue\"");
            for (MapRegion mapRegion : region.getMapRegions()) mapRegion.setGeoJson(shape);
        }
        Object page = shadowOf(web).getJavascriptInterface("android");
        page.getClass().getMethod("mapLoaded").invoke(page); // the map picture is in
        d.waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("addToGeoJSONToMap("),
                "the regions are drawn");
        String call = shadowOf(web).getLastEvaluatedJavascript();
        JSONArray args = new JSONArray("[" + call.substring(call.indexOf('(') + 1, call.length() - 1) + "]");
        assertEquals(shape, args.getString(0));
        assertEquals("Studio \"Blue\"", new JSONObject(args.getString(3)).getString("name"));
    }

    /** Opens the event's Ground floor map and lets its Leaflet page finish loading. */
    private WebView openGroundFloorMap() {
        d = SessionDriver.inEvent();
        d.tap("Maps");
        d.waitForText("First floor");
        d.tap("Ground floor");
        WebView web = d.waitForValue(x -> d.fragment(MapDetailToolbarFragment.class) != null
                ? SessionDriver.first(x.current().getWindow().getDecorView(), WebView.class) : null, "map detail");
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl()); // the Leaflet page is ready
        return web;
    }

    /** The attendee list shows the event's attendees; a tap opens the attendee's profile. */
    @Test
    public void attendeeListAndProfile() {
        d = SessionDriver.inEvent();
        d.tap("Attendees");
        d.waitForText("Tomas Lind");
        assertTrue(screen(), d.texts().contains("Mira Okafor"));
        d.tap("Tomas Lind");
        d.waitFor(() -> d.fragment(ProfileDialogFragment.class) != null, "profile dialog");
        d.waitForText("Stockholm, Sweden");
    }
}
