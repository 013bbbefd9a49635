package com.zalviren.carbon.view.home.pages.events.agendadetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;

import androidx.compose.runtime.MutableFloatState;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.view.rating.base.BaseRatingDetailFragment;
import com.zalviren.carbon.view.rating.RatingDetailActivity;
import com.zalviren.socio.testing.SessionDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import io.realm.Realm;

/** From a session's detail: rating, note and its live stream. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w480dp-h2400dp-xhdpi")
public class SessionActionsJobsTest {

    private SessionDriver d;

    @After
    public void tearDown() {
        if (d != null) d.finish();
    }

    /** Rating the session from its detail sends the stars and review; the session then holds them. */
    @Test
    public void rateTheSession() throws Exception {
        d = openSession("Live design critique", "Main stage and online");
        d.tap("relative_rate_view");
        RatingDetailActivity screen = d.current(RatingDetailActivity.class);
        BaseRatingDetailFragment<?, ?> fragment = d.waitForValue(x -> ratingFragment(screen), "rating screen");
        d.waitForView("text_submit");
        // The star row is a Compose view; a tap on the fourth star stores 4 in its state.
        Field f = BaseRatingDetailFragment.class.getDeclaredField("ratingState");
        f.setAccessible(true);
        ((MutableFloatState) f.get(fragment)).setFloatValue(4f);
        d.type("edit_review", "Sharp and kind.");
        d.tap("text_submit");
        d.waitFor(() -> rating(2005) == 4, "rating stored");
        assertEquals("Sharp and kind.", review(2005));
    }

    /**
     * Joined from the session's menu, the note typed in its notes dialog is saved on the session, and
     * its calendar export asks the calendar to add it (the join's progress used to take the Note item's place).
     */
    @Test
    public void writeASessionNote() {
        d = openSession("Live design critique", "Main stage and online");
        d.tap("action_add"); // the session runs now: joined with no reminder to choose
        d.waitFor(() -> attending(2005), "session joined");
        d.tap("action_note");
        d.waitForText("Notes on Live design critique");
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = SessionDriver.first(dialog.getWindow().getDecorView(), EditText.class);
        field.setText("Bring the tablet");
        d.tap("Save");
        d.waitFor(() -> "Bring the tablet".equals(note(2005)), "note stored");
        SessionDriver.find(d.fragment(AgendaDetailToolbarFragment.class).requireView(), "action_share").performClick();
        d.waitFor(() -> d.outside.stream().anyMatch(i -> CalendarContract.Events.CONTENT_URI.equals(i.getData())
                && "Live design critique".equals(i.getStringExtra(CalendarContract.Events.TITLE))), "the calendar asked to add the session");
    }

    /** "Watch on desktop" in the session's stream block asks for the email to send the link to, filled with the user's. */
    @Test
    public void watchOnDesktop() {
        d = openSession("Live design critique", "Main stage and online");
        d.tap("Watch on desktop");
        d.waitForText("We will email you a link to watch this session on your computer.");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(d.email, SessionDriver.first(dialog.getWindow().getDecorView(), EditText.class).getText().toString());
        d.tap("Send");
        d.waitFor(() -> !dialog.isShowing(), "the dialog closed");
    }

    /**
     * The session's live stream opens the IVS player screen, whose player reaches its playing
     * state; captions switched on show the stream's live captions under the video, and the settings screen turns them off.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void joinTheLiveStream() throws Exception {
        d = openSession("Live design critique", "Main stage and online");
        d.tap("text_join_live_stream");
        com.zalviren.carbon.view.amazon.AmazonPlayerActivity screen =
                d.current(com.zalviren.carbon.view.amazon.AmazonPlayerActivity.class);
        Field f = com.zalviren.carbon.view.amazon.AmazonPlayerActivity.class.getDeclaredField("amazonPlayerInteractor");
        f.setAccessible(true);
        com.zalviren.carbon.provider.manager.amazonplayer.AmazonPlayerInteractor player =
                (com.zalviren.carbon.provider.manager.amazonplayer.AmazonPlayerInteractor) f.get(screen);
        d.waitFor(player::isPlaying, "live stream playing");
        d.tap("image_cc_show");
        d.waitFor(() -> ((android.widget.TextView) d.find("text_cc")).getText().toString().trim().length() > 0, "a caption shown");
        // taller than the room under the caption buttons, the sheet still peeks below them
        View sheet = d.find("bottom_sheet"), buttons = d.find("frame_cc_cta_root");
        d.waitFor(() -> sheet.getHeight() > ((View) sheet.getParent()).getHeight() - buttons.getBottom()
                && sheet.getTop() >= buttons.getBottom(), "a full caption sheet under the caption buttons");
        // Once the captions outgrow the peek, it shows their newest line above the sheet's edge.
        android.widget.TextView cc = (android.widget.TextView) d.find("text_cc");
        d.settle(10000);
        d.waitFor(() -> cc.getLayout().getHeight() > cc.getHeight(), "captions taller than the peek");
        d.settle(500);
        int[] at = new int[2], edge = new int[2];
        cc.getLocationInWindow(at);
        ((View) sheet.getParent()).getLocationInWindow(edge);
        int newestLineBottom = at[1] + cc.getTotalPaddingTop() + cc.getLayout().getLineBottom(cc.getLineCount() - 1) - cc.getScrollY();
        assertTrue(newestLineBottom <= edge[1] + ((View) sheet.getParent()).getHeight());
        // The settings control opens the player's settings screen, whose switch turns the captions off.
        d.tap("image_cc_settings");
        d.tap("switch_captions");
        d.waitFor(() -> !player.isCaptionVisible(), "captions off from the settings screen");
    }

    private static SessionDriver openSession(String name, String place) {
        return openSession(name, place, null);
    }

    private static SessionDriver openSession(String name, String place, String day) {
        SessionDriver x = SessionDriver.inEvent();
        x.settle(3000);
        x.tap("Agenda");
        if (day != null) {
            // A later day: scroll the day strip to its end and pick that day.
            View today = x.waitForView("TUE");
            while (!(today instanceof androidx.recyclerview.widget.RecyclerView)) today = (View) today.getParent();
            androidx.recyclerview.widget.RecyclerView strip = (androidx.recyclerview.widget.RecyclerView) today;
            strip.scrollToPosition(strip.getAdapter().getItemCount() - 1);
            x.settle(300);
            x.tap(day);
        }
        x.tap(name);
        x.waitForText(place);
        return x;
    }

    private static BaseRatingDetailFragment<?, ?> ratingFragment(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseRatingDetailFragment) return (BaseRatingDetailFragment<?, ?>) f;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof BaseRatingDetailFragment) return (BaseRatingDetailFragment<?, ?>) c;
            }
        }
        return null;
    }

    private static Session session(Realm realm, long id) {
        return realm.where(Session.class).equalTo("id", id).findFirst();
    }

    private static float rating(long id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            Session s = session(realm, id);
            return s == null || s.getSessionExchange() == null ? 0 : s.getSessionExchange().getRating();
        }
    }

    private static String review(long id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return session(realm, id).getSessionExchange().getReview();
        }
    }

    private static boolean attending(long id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            Session s = session(realm, id);
            return s != null && s.getSessionExchange() != null && s.getSessionExchange().isAttending();
        }
    }

    private static String note(long id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            Session s = session(realm, id);
            return s == null || s.getSessionExchange() == null ? null : s.getSessionExchange().getNote();
        }
    }
}
