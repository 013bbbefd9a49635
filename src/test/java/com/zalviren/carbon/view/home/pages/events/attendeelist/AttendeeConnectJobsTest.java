package com.zalviren.carbon.view.home.pages.events.attendeelist;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.zalviren.socio.testing.HomeDriver;
import com.zalviren.socio.testing.SessionDriver;
import com.zalviren.socio.testing.ViewTree;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Connect with an attendee from the event's attendee list, or contact one who is no longer active. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AttendeeConnectJobsTest {

    private SessionDriver d;

    @After
    public void tearDown() {
        if (d != null) d.finish();
    }

    private static String outgoing(String uid) {
        try {
            return HomeDriver.http("GET", "v1/connections/outgoing", null, uid);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Taps the add button in the attendee's row. */
    private void tapAdd(String name) {
        View v = d.waitForView(name);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        ViewTree.find(v, "text_add_check").performClick();
        d.step();
    }

    @Test
    public void addOnAnAttendeeSendsAConnectionRequest() {
        d = SessionDriver.inEvent();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        d.tap("Attendees");
        tapAdd("Tomas Lind");
        HomeDriver.until(() -> outgoing(uid).contains("\"Tomas\""));
    }

    /** An attendee who is no longer active is contacted instead: the in-event search's "Contact" sends her a message. */
    @Test
    public void contactAnInactiveAttendeeFromTheSearch() {
        d = SessionDriver.inEvent();
        d.tap("action_search");
        ((SearchView) d.waitForView("search_view")).setQuery("Quinn", true);
        d.tap("Contact"); // her search result opens her profile
        d.waitForText("Quinn & Co");
        d.tap("Contact"); // the profile's own action, in front
        d.waitForText("Message Pat");
        SessionDriver.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)
                .setText("Are you coming to the closing party?");
        d.tap("Send");
        d.waitForText("Your message was sent.");
    }

    /** My own pending request is withdrawn by the same button (checkAction: pending and sent by me). */
    @Test
    public void addAgainOnMyPendingRequestWithdrawsIt() {
        d = SessionDriver.inEvent();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        d.tap("Attendees");
        tapAdd("Tomas Lind");
        HomeDriver.until(() -> outgoing(uid).contains("\"Tomas\""));
        d.settle(1000);
        tapAdd("Tomas Lind");
        HomeDriver.until(() -> !outgoing(uid).contains("\"Tomas\""));
    }
}
