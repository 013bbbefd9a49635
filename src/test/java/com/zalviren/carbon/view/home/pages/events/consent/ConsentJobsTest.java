package com.zalviren.carbon.view.home.pages.events.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.ConsentActionButtonSettings;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.socio.testing.SessionDriver;
import com.zalviren.socio.testing.ViewTree;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;


import io.realm.Realm;

/** The event's consent (privacy) settings page, reached from the event landing's toolbar. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w480dp-h2400dp-xhdpi")
public class ConsentJobsTest {

    private static final long NORTHWIND = 102;
    private SessionDriver d;

    @After
    public void tearDown() {
        if (d != null) d.finish();
    }

    /**
     * Inside an event with consent settings and a consent question newer than the user's last look,
     * the consent action shows with its badge; opening it loads the consent page for the event, hands the
     * page the user's token, hides the badge and stores when it was opened.
     */
    @Test
    public void consentPageOpensFromTheBadgedAction() {
        d = SessionDriver.inEvent();
        Toolbar toolbar = d.waitForValue(x -> {
            EventLandingFragment landing = d.fragment(EventLandingFragment.class);
            return landing == null ? null : ViewTree.first(landing.requireView(), Toolbar.class);
        }, "event landing toolbar");
        MenuItem consent = toolbar.getMenu().findItem(R.id.action_consent);
        View badge = consent.getActionView().findViewById(R.id.image_consent_badge);
        d.waitFor(() -> consent.isVisible() && badge.getVisibility() == View.VISIBLE, "the consent action with its badge");

        consent.getActionView().performClick();
        ConsentSettingsWebViewFragment page = d.waitForValue(x -> d.fragment(ConsentSettingsWebViewFragment.class), "consent page");
        WebView web = ViewTree.first(page.requireView(), WebView.class);
        String url = d.waitForValue(x -> shadowOf(web).getLastLoadedUrl(), "the consent page loading");
        assertTrue(url, url.contains("/consent?") && url.contains("event_id=" + NORTHWIND) && url.contains("platform=android"));
        d.waitFor(() -> badge.getVisibility() == View.GONE, "the badge hidden");
        d.waitFor(() -> lastOpened() > 0, "the opening time stored");

        shadowOf(web).getWebViewClient().onPageFinished(web, url); // the page has loaded
        d.settle(300);
        assertEquals("window.setToken(\"" + SessionManager.getInstance().getToken() + "\");",
                shadowOf(web).getLastEvaluatedJavascript());
    }

    private static long lastOpened() {
        try (Realm realm = Realm.getDefaultInstance()) {
            ConsentActionButtonSettings s = realm.where(ConsentActionButtonSettings.class).equalTo("eventId", NORTHWIND).findFirst();
            return s == null ? 0 : s.getLastOpenTimestamp();
        }
    }
}
