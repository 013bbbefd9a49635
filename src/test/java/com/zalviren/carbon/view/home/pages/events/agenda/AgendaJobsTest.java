/*
 * Drives the event agenda through SessionDriver under a paused-looper Robolectric run and checks
 * it against the seeded sessions and the local Realm. Each test opens the event and taps into the
 * agenda. It then reads either the visible texts or the stored Session state. Helpers walk
 * fragment managers and view trees to find the fragment views, list rows and calendar cells to
 * inspect. Joins go through tapAdd, which also dismisses the reminder choice, and the joined state
 * is then polled from Realm rather than read from the screen.
 */
package com.zalviren.carbon.view.home.pages.events.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.CalendarView;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.helper.CalendarHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragment;
import com.zalviren.socio.testing.SessionDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.util.Set;
import java.util.TreeSet;

import io.realm.Realm;

/** Agenda: day list, month and year views, my agenda, session detail, joining and the time-conflict check. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w480dp-h2400dp-xhdpi")
public class AgendaJobsTest {

    /**
     * Assigned by each test and null until then; tearDown finishes it only when set, so a test
     * that fails midway still closes its screens.
     */
    private SessionDriver d;

    @After
    public void tearDown() {
        if (d != null) d.finish();
    }

    /** The day list shows today's sessions; the month view marks the session days. */
    @Test
    public void dayListAndMonthCalendarShowTheSessions() {
        d = openAgenda();
        assertTrue(d.texts().contains("Accessible interfaces"));
        assertTrue(d.texts().contains("Live design critique"));

        d.tap("Month");
        // The expected day numbers below are derived from this UTC date, so both sides of the
        // comparison use the same calendar day.
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        String monthTitle = CalendarHelper.getMonthTitleFormatter().format(YearMonth.from(today));
        // Retries monthItem until the CalendarView has laid out the item whose header equals the
        // formatted title of the current month.
        View month = d.waitForValue(x -> monthItem(x, monthTitle), "month " + monthTitle);

        // Sessions of the seeded agenda lie on yesterday, today, tomorrow and the day after.
        Set<Integer> expected = new TreeSet<>();
        // Only days inside the current month are expected. On the 31st, for example, offsets -1..2
        // give the 30th and 31st in this month, while the 1st and 2nd fall in the next month and
        // are dropped, leaving {30, 31}.
        for (int offset = -1; offset <= 2; offset++) {
            LocalDate day = today.plusDays(offset);
            if (YearMonth.from(day).equals(YearMonth.from(today))) expected.add(day.getDayOfMonth());
        }
        // Lets the calendar bind its cells and session dots before markedDays reads their
        // visibility.
        d.settle(500);
        assertEquals(expected, markedDays(month));
    }

    /** The year view marks the day picked in the day view, as the month view does. */
    @Test
    public void yearCalendarMarksTheSelectedDay() {
        d = SessionDriver.inEvent();
        d.settle(3000);
        // The organiser has the agenda open on its year view.
        try (Realm realm = Realm.getDefaultInstance()) {
            // Written before Agenda is tapped, so the agenda opens straight on the year view that
            // the following wait looks for.
            realm.executeTransaction(r -> r.where(Component.class).equalTo("id", 10202L).findFirst()
                    .getSettings().setDefaultCalendarView("year"));
        }
        d.tap("Agenda");
        d.waitFor(() -> fragmentView(YearAgendaFragment.class) != null, "the year view");

        LocalDate tomorrow = LocalDate.now(ZoneOffset.UTC).plusDays(1);
        d.tap("Day");
        d.tapAgendaDay(tomorrow);
        d.tap("Year");
        d.settle(1000);
        String day = String.valueOf(tomorrow.getDayOfMonth());
        // Passes once tomorrow's day number, e.g. "15", is among the cells drawn with a background
        // in any YearAgendaFragment of the current activity.
        d.waitFor(() -> markedCells(((FragmentActivity) d.current()).getSupportFragmentManager()).contains(day),
                "day " + day + " marked in the year view");
    }

    /** Tapping a session of the day list opens its detail with its name, place and overview. */
    @Test
    public void sessionDetailOpensFromTheList() {
        d = openAgenda();
        d.tap("Type on screens");
        d.waitForText("Reading comfort on small displays.");
        assertTrue(d.texts().contains("Type on screens"));
        assertTrue(d.texts().contains("Main hall"));
    }

    /** Joining a session stores the attendance; joining an overlapping one is refused with the conflict dialog. */
    @Test
    public void joiningASessionAndTheTimeConflict() {
        d = openAgenda();
        tapAdd("Type on screens");
        // Waits on the stored attendance rather than the list icon, so the join counts only once
        // Realm holds it.
        d.waitFor(() -> joined(2003), "session 2003 joined");

        tapAdd("Accessible interfaces");
        d.waitForText("This session overlaps a session in your agenda.");
        assertTrue(d.texts().contains("Time conflict"));
        d.settle(300);
        // The pause gives a refused join time to be written if it were going to be, so this check
        // is not passing merely because nothing has run yet.
        assertFalse(joined(2004));
        assertTrue(joined(2003));
    }

    /** A joined session appears under the toolbar's "My agenda" tab; a session not joined does not. */
    @Test
    public void myAgendaListsTheJoinedSessions() {
        d = openAgenda();
        tapAdd("Type on screens");
        d.waitFor(() -> joined(2003), "session 2003 joined");

        d.tap("My agenda");
        d.waitFor(() -> SessionDriver.find(fragmentView(MyAgendaListFragment.class), "Type on screens") != null,
                "my agenda listing the joined session");
        // The session that was not joined must be absent from the MyAgendaListFragment view, not
        // merely missing from the screen.
        assertNull(SessionDriver.find(fragmentView(MyAgendaListFragment.class), "Accessible interfaces"));
    }

    private View fragmentView(Class<? extends Fragment> type) {
        Fragment f = fragment(((FragmentActivity) d.current()).getSupportFragmentManager(), type);
        return f == null ? null : f.getView();
    }

    /**
     * Depth-first search over each fragment and then its child fragments, returning the first
     * instance of type, or null when none is attached.
     */
    private static Fragment fragment(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return f;
            Fragment child = fragment(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    private static SessionDriver openAgenda() {
        SessionDriver x = SessionDriver.inEvent();
        x.settle(3000);
        x.tap("Agenda");
        x.waitForText("Type on screens");
        return x;
    }

    /** Taps the join (add) icon of the list row showing {@code name}. */
    private void tapAdd(String name) {
        // Climbing the parents until the direct child of the RecyclerView isolates the row, so the
        // add icon is searched for only in the row of this session.
        View row = d.waitForView(name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        View add = SessionDriver.find(row, "image_session_add");
        if (add == null) throw new AssertionError("no add icon in the row of " + name);
        if (!add.performClick()) throw new AssertionError("add icon not clickable: " + name);
        // Runs the click's pending main-looper work before looking for the reminder dialog.
        d.step();
        // Before a session that is still ahead a reminder choice is asked first: take none.
        d.settle(300);
        if (d.find("btnNoReminder") != null) d.tap("btnNoReminder");
    }

    private static boolean joined(long sessionId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            Session s = realm.where(Session.class).equalTo("id", sessionId).findFirst();
            return SessionHelper.INSTANCE.isJoined(s);
        }
    }

    private static View monthItem(SessionDriver x, String title) {
        // Null until the CalendarView exists, which makes waitForValue try again.
        CalendarView calendar = SessionDriver.first(x.current().getWindow().getDecorView(), CalendarView.class);
        if (calendar == null) return null;
        for (int i = 0; i < calendar.getChildCount(); i++) {
            View item = calendar.getChildAt(i);
            View header = SessionDriver.find(item, "headerTextView");
            // contentEquals compares against the header's CharSequence without first converting it
            // to a String.
            if (header instanceof TextView && title.contentEquals(((TextView) header).getText())) return item;
        }
        return null;
    }

    /** Day numbers of this month's cells whose session dot is shown. */
    private static Set<Integer> markedDays(View v) {
        Set<Integer> out = new TreeSet<>();
        collectMarked(v, out);
        return out;
    }

    /** Texts of the year views' day cells drawn with a background (today's and the selected day's). */
    private static Set<String> markedCells(FragmentManager manager) {
        Set<String> out = new TreeSet<>();
        for (Fragment f : manager.getFragments()) {
            if (f instanceof YearAgendaFragment && f.getView() != null) out.addAll(markedCells(f.getView()));
            out.addAll(markedCells(f.getChildFragmentManager()));
        }
        return out;
    }

    private static Set<String> markedCells(View v) {
        Set<String> out = new TreeSet<>();
        // A day cell counts when it is a shown exOneDayText with a background. Such a cell ends
        // the descent; any other ViewGroup is searched child by child.
        if (v instanceof TextView && "exOneDayText".equals(SessionDriver.idName(v)) && v.isShown() && v.getBackground() != null) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(markedCells(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static void collectMarked(View v, Set<Integer> out) {
        if (!(v instanceof ViewGroup)) return;
        ViewGroup g = (ViewGroup) v;
        View text = g.findViewById(com.zalviren.carbon.R.id.exOneDayText);
        View dot = g.findViewById(com.zalviren.carbon.R.id.view_bottom_circle);
        // findViewById also matches deeper descendants. Requiring the text's parent to be g
        // therefore stops only at the group that directly holds a day's text, which is the day
        // cell. Higher containers recurse instead, so every cell is visited once.
        if (text != null && dot != null && text.getParent() == g) {
            CharSequence number = ((TextView) text).getText();
            // Cells with empty text, such as padding days outside the month, are skipped even when
            // a dot is visible.
            if (dot.getVisibility() == View.VISIBLE && text.getVisibility() == View.VISIBLE
                    && number.length() > 0) {
                out.add(Integer.parseInt(number.toString()));
            }
            return;
        }
        for (int i = 0; i < g.getChildCount(); i++) collectMarked(g.getChildAt(i), out);
    }
}
