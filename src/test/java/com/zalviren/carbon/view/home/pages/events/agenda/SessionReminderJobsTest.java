package com.zalviren.carbon.view.home.pages.events.agenda;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.provider.helper.ReminderHelper;
import com.zalviren.carbon.provider.widget.HorizontalDateView;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragment;
import com.zalviren.socio.testing.SessionDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.LocalDate;
import java.time.ZoneOffset;

/** Session reminder: the reminder chosen in the app's dialog when joining a session is stored for it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w480dp-h2400dp-xhdpi")
public class SessionReminderJobsTest {

    private SessionDriver d;

    @After
    public void tearDown() {
        if (d != null) d.finish();
    }

    /** Joining tomorrow's "Motion basics" with the 15-minute choice stores a 15-minute reminder for it. */
    @Test
    public void joiningWithAFifteenMinuteReminderStoresTheReminder() {
        // The device lets the app schedule exact alarms, so the dialog goes on without the settings screen.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        d = SessionDriver.inEvent();
        d.settle(3000);
        d.tap("Agenda");
        d.waitForText("Type on screens");

        // The "Agenda" page's day list (the first of the two pages; "My agenda" is the second).
        View agenda = d.waitForValue(x -> fragmentView(DayAgendaFragment.class), "the agenda's day list");
        pickDay(agenda, LocalDate.now(ZoneOffset.UTC).plusDays(1));
        View row = d.waitForValue(x -> SessionDriver.find(agenda, "Motion basics"), "Motion basics in the day list");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        SessionDriver.find(row, "image_session_add").performClick();
        d.tap("btnFifteenMinutes");

        d.waitFor(() -> ReminderHelper.getReminderTime(2007) != null, "a reminder stored for session 2007");
        d.settle(1000);
        assertEquals(Integer.valueOf(15), ReminderHelper.getReminderTime(2007));
    }

    /** Taps the day of the visible day strip showing {@code day}'s day of month. */
    private void pickDay(View agenda, LocalDate day) {
        HorizontalDateView strip = d.waitForValue(x -> SessionDriver.first(agenda, HorizontalDateView.class), "day strip");
        RecyclerView days = SessionDriver.first(strip, RecyclerView.class);
        for (int p = 0; p < days.getAdapter().getItemCount(); p++) {
            days.scrollToPosition(p);
            d.step();
            for (int i = 0; i < days.getChildCount(); i++) {
                TextView number = (TextView) SessionDriver.find(days.getChildAt(i), "text_day");
                if (number != null && Integer.parseInt(number.getText().toString()) == day.getDayOfMonth()) {
                    days.getChildAt(i).performClick();
                    d.step();
                    return;
                }
            }
        }
        throw new AssertionError("no day " + day + " in the day strip");
    }

    private View fragmentView(Class<? extends Fragment> type) {
        Fragment f = fragment(((FragmentActivity) d.current()).getSupportFragmentManager(), type);
        return f == null ? null : f.getView();
    }

    private static Fragment fragment(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return f;
            Fragment child = fragment(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }
}
