package com.zalviren.carbon.view.event.learnmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;

import com.zalviren.carbon.R;
import com.zalviren.socio.testing.SessionDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** The "Learn more" screen (the what's-up refer card opens it) and the pages its two rows open. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
// A phone's screen: the attendee list's first page must run past it, as on a phone, or a drag moves nothing and no next page loads.
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LearnMoreJobsTest {

    private SessionDriver d;

    @After
    public void tearDown() {
        if (d != null) d.finish();
    }

    /** "Use the app for your event" opens the use page; "Refer the app" opens the refer page signed with the user's name and email. */
    @Test
    public void learnMoreOpensTheUseAndReferPages() {
        d = SessionDriver.signedUp();
        d.tap("Maker Jam Online"); // refer is on, and more than 30 others attend
        d.tap("button_join");
        d.tap("Jammers");
        d.waitFor(() -> {
            d.dragListUp("text_add_check"); // on to the next page of attendees
            return d.find("Wen Zhou") != null;
        }, "the last attendee");
        ((ComponentActivity) d.current()).getOnBackPressedDispatcher().onBackPressed();
        d.waitFor(() -> {
            d.scrollListToEnd("recycler_whats_up"); // the refer card comes last
            return d.find("image_money_bank") != null;
        }, "the refer card");
        d.tap("image_money_bank");
        d.current(LearnMoreActivity.class);
        d.waitForText("Run your own event with the app.");
        assertTrue(d.texts().toString(), d.texts().contains("Tell an organizer about the app."));

        d.tap("Use the app for your event");
        Uri use = opened();
        assertEquals(d.current().getString(R.string.events_use_socio_url), use.toString());

        d.tap("Refer the app");
        Uri refer = opened();
        assertTrue(refer.toString(), refer.toString().startsWith(d.current().getString(R.string.events_refer_socio_url) + "?"));
        assertEquals("Ada", refer.getQueryParameter("firstname"));
        assertEquals("Tester", refer.getQueryParameter("lastname"));
        assertEquals(d.email, refer.getQueryParameter("email"));
    }

    /** The page the app sent to the browser (a Custom Tab) next. */
    private Uri opened() {
        Intent view = d.waitForValue(x -> x.outside.isEmpty() ? null : x.outside.remove(0), "a page opened in the browser");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getData();
    }
}
