package com.zalviren.carbon.view.home.pages.events.customdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.model.entity.QrItem;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListFragment;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListFragment;
import com.zalviren.carbon.view.home.pages.events.game.GameWebViewFragment;
import com.zalviren.carbon.view.home.pages.events.qr.fragment.QrToolbarFragment;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.zalviren.socio.testing.SessionDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;


import io.realm.Realm;

/** Inside the seeded event: follow us, custom lists, item detail, web items, my QR badge, the game page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w480dp-h2400dp-xhdpi")
public class EventItemsJobsTest {

    private SessionDriver d;

    @After
    public void tearDown() {
        if (d != null) d.finish();
    }

    private String screen() {
        return String.join("\n", d.texts());
    }

    private static ItemExchange exchange(long itemId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            Item item = realm.where(Item.class).equalTo("id", itemId).findFirst();
            return item == null || item.getItemExchange() == null ? null : realm.copyFromRealm(item.getItemExchange());
        }
    }

    /** Scrolls the landing's component grid to its end, as the user would to reach the last components. */
    private void showLastComponents() {
        View label = d.waitForView("Overview");
        while (!(label instanceof RecyclerView)) label = (View) label.getParent();
        RecyclerView grid = (RecyclerView) label;
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        d.step();
    }

    /** The speakers list shows the component's items with their categories. */
    @Test
    public void customListShowsTheItems() {
        d = SessionDriver.inEvent();
        d.tap("Speakers");
        d.waitFor(() -> d.fragment(CustomComponentListFragment.class) != null, "custom list");
        d.waitForText("Lena Hart");
        for (String s : new String[]{"Omar Reyes", "Yuki Sato", "Design director, Northwind", "Keynote", "Workshop host"}) {
            assertTrue(s + " missing: " + screen(), d.texts().contains(s));
        }
    }

    /** A sponsor's detail stars it, saves a note and sends a contact request; each reaches the backend. */
    @Test
    public void itemDetailStarNoteAndContact() {
        d = SessionDriver.inEvent();
        d.tap("Sponsors");
        d.tap("Brightline Studio");
        d.waitFor(() -> d.fragment(CustomDetailToolbarFragment.class) != null, "item detail");
        d.waitForText("Booth B4");

        d.tap("action_star");
        d.waitFor(() -> exchange(3101) != null && exchange(3101).isBookmark(), "item starred");

        d.tap("action_note");
        d.waitForText("Notes on Brightline Studio");
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = SessionDriver.first(dialog.getWindow().getDecorView(), EditText.class);
        field.setText("Ask about internships");
        d.tap("Save");
        d.waitFor(() -> "Ask about internships".equals(exchange(3101).getNote()), "note stored");
        assertTrue(exchange(3101).isBookmark());
        // Reopened on the same detail, the dialog holds the saved note (the detail used to keep the item as it was).
        CustomDetailToolbarFragment detail = d.fragment(CustomDetailToolbarFragment.class);
        d.waitFor(() -> detail.getItem().getItemExchange() != null
                && "Ask about internships".equals(detail.getItem().getItemExchange().getNote()), "the detail's item updated");
        d.tap("action_note");
        d.waitForText("Notes on Brightline Studio");
        assertEquals("Ask about internships", SessionDriver.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                EditText.class).getText().toString());
        d.tap("Cancel");

        d.tap("Get in touch");
        d.waitFor(() -> !d.find("button_interested").isEnabled(), "contact request sent");
        assertTrue(screen(), d.texts().contains(ResourceHelper.getStringById(R.string.request_sent)));
    }

    /** Web link rule: an item whose link is marked external opens in the device's browser, not in the app. */
    @Test
    public void externalItemLinkOpensOutside() {
        d = SessionDriver.inEvent();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(d.current().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://paperplane.example")), browser);
        d.tap("Sponsors");
        d.tap("Paperplane Labs");
        d.waitFor(() -> d.outside.size() > 0, "link opened");
        Intent intent = d.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://paperplane.example", String.valueOf(intent.getData()));
        assertNull(intent.getPackage()); // not the in-app custom tab
        assertNull(d.fragment(CustomDetailToolbarFragment.class));
    }

    /** The web item component opens its page in the in-app browser. */
    @Test
    public void webItemOpensThePage() {
        d = SessionDriver.inEvent();
        d.tap("Venue guide");
        d.waitFor(() -> d.outside.size() > 0, "browser opened");
        Intent intent = d.outside.get(0);
        assertEquals("https://northwind.example/venue", String.valueOf(intent.getData()));
        assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION)); // a custom tab, the in-app browser
    }

    /** The Wi-Fi tile (a single item, type 14) opens the item's details. */
    @Test
    public void listItemTileOpensTheItem() {
        d = SessionDriver.inEvent();
        showLastComponents();
        d.tap("Wi-Fi");
        d.waitFor(() -> d.fragment(CustomDetailToolbarFragment.class) != null, "item detail");
        d.waitForText("Network: Northwind-Guest, password: designweek");
    }

    /** Follow us lists the event's social links; a tap opens the link outside the app. */
    @Test
    public void followUsOpensTheLink() {
        d = SessionDriver.inEvent();
        d.tap("Follow us");
        FollowUsListFragment list = d.waitForValue(x -> d.fragment(FollowUsListFragment.class), "follow us list");
        RecyclerView recycler = d.waitForValue(x -> {
            RecyclerView r = SessionDriver.first(list.requireView(), RecyclerView.class);
            return r != null && r.getChildCount() == 3 ? r : null;
        }, "three social links");
        recycler.getChildAt(0).performClick();
        d.step();
        d.waitFor(() -> d.outside.size() > 0, "link opened");
        assertEquals(Intent.ACTION_VIEW, d.outside.get(0).getAction());
        assertEquals("http://northwind.example", String.valueOf(d.outside.get(0).getData()));
    }

    /** My badge shows the QR made from the code the backend gave for my attendance. */
    @Test
    public void myQrBadge() {
        d = SessionDriver.inEvent();
        showLastComponents();
        d.tap("My badge");
        QrToolbarFragment qr = d.waitForValue(x -> d.fragment(QrToolbarFragment.class), "qr screen");
        d.waitFor(() -> SessionDriver.find(qr.requireView(), "image_qr").getBackground() != null, "qr drawn");
        try (Realm realm = Realm.getDefaultInstance()) {
            QrItem item = realm.where(QrItem.class).equalTo("componentId", 10213L).findFirst();
            assertNotNull(item);
            assertTrue(item.getCode(), item.getCode().startsWith("SOCIO-102-"));
            assertNotNull(item.getQrImage());
        }
        assertTrue(screen(), d.texts().contains("Ada Tester"));
    }

    /** The challenge component opens the gamification page for this event and component. */
    @Test
    public void gamificationPage() {
        d = SessionDriver.inEvent();
        d.tap("Challenge");
        d.waitFor(() -> d.fragment(GameWebViewFragment.class) != null, "game page");
        WebView web = d.waitForValue(x -> SessionDriver.first(d.fragment(GameWebViewFragment.class).requireView(), WebView.class),
                "web view");
        Uri url = Uri.parse(d.waitForValue(x -> shadowOf(web).getLastLoadedUrl(), "page loaded"));
        assertEquals(ResourceHelper.getStringById(R.string.socio_gamification_url), url.buildUpon().clearQuery().toString());
        assertEquals("102", url.getQueryParameter("event_id"));
        assertEquals(SessionDriver.EVENT, url.getQueryParameter("event_name"));
        assertEquals("10212", url.getQueryParameter("component_id"));
        assertEquals("android", url.getQueryParameter("platform"));
    }
}
