/*
 * Drives the app under Robolectric as a device and a user would, keeping its own list of activity
 * controllers as the back stack, with the front activity last. step() is the beat everything else
 * runs on: it advances the main looper by 50 ms, destroys finishing activities and resumes the one
 * beneath, then drains the intents the app started, launching in-app ones, granting permission
 * requests and keeping the rest in outside. waitFor and waitForValue repeat step until a condition
 * holds or 30 seconds of wall time pass. The view helpers search shown dialogs before the front
 * activity's window, and the factories build on each other: launched, then signedUp, then inEvent.
 */
package com.zalviren.socio.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.auth.FirebaseAuth;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import io.realm.Realm;

/**
 * Plays the device and the user for the agenda, media and engagement tests: launches the app from
 * its launcher intent, starts the activities the app asks for, idles the main looper while the
 * app's background work runs, and finds, taps and fills views by their text or id name.
 */
public final class SessionDriver {

    /**
     * Title of the event that signedUp waits for on the home list and that inEvent then taps by
     * its text.
     */
    public static final String EVENT = "Northwind Design Week";
    /**
     * Milliseconds of wall-clock time that waitFor allows, measured with System.currentTimeMillis
     * rather than looper time.
     */
    private static final long TIMEOUT = 30_000;

    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Controllers in the order their activities were started; entries for finished or destroyed
     * activities stay here until current() or step() removes them.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * System.nanoTime gives each driver built in the same run a different address, so repeated
     * sign-ups do not reuse one.
     */
    public final String email = "signup-" + System.nanoTime() + "@example.com";

    private SessionDriver() {
    }

    /** The app started from its launcher intent, as a tap on its icon does. */
    public static SessionDriver launched() {
        Backend.ensureRunning();
        // Whenever the T4LOG environment variable is set, whatever its value, Robolectric's log
        // output goes to standard out.
        if (System.getenv("T4LOG") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        SessionDriver d = new SessionDriver();
        d.start(d.app.getPackageManager().getLaunchIntentForPackage(d.app.getPackageName()));
        return d;
    }

    /** A new user signed up through the welcome screens, on the home screen. */
    public static SessionDriver signedUp() {
        SessionDriver d = launched();
        // Fills the welcome screens by id name in order: email, password twice, then names and the
        // terms checkbox. Each type and tap steps once after acting.
        d.type("textInputEmail", d.email);
        d.tap("btnContinue");
        d.type("textInputPassword", "secret123");
        d.type("textInputRepeatPassword", "secret123");
        d.tap("btnNext");
        d.type("textInputFirstName", "Ada");
        d.type("textInputLastName", "Tester");
        d.tap("checkbox_terms_webex_events");
        d.tap("btnNext");
        // The front activity is matched by its simple class name. If no activity is left,
        // current() throws, and waitFor counts that as not yet.
        d.waitFor(() -> d.current().getClass().getSimpleName().equals("HomeActivity") && d.find(EVENT) != null,
                "home with the event list");
        return d;
    }

    /** Signs up, opens the event from the home list and joins it, landing on its components. */
    public static SessionDriver inEvent() {
        SessionDriver d = signedUp();
        d.tap(EVENT);
        d.tap("button_join");
        // Joining returns to the same HomeActivity class, so the Agenda text, not the activity
        // type, shows that the event's landing screen is up.
        d.waitFor(() -> d.current().getClass().getSimpleName().equals("HomeActivity") && d.find("Agenda") != null,
                "event landing");
        return d;
    }

    // ---------------------------------------------------------------- activities

    public Activity current() {
        // Pops finishing or destroyed activities off the top until it finds a live one, so calling
        // this also prunes the stack.
        while (!stack.isEmpty()) {
            Activity a = stack.get(stack.size() - 1).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
            stack.remove(stack.size() - 1);
        }
        throw new IllegalStateException("no activity left");
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T current(Class<T> type) {
        // Steps until the front activity is of that type. The cast below then holds, because
        // current() returns the same activity with no step in between.
        waitFor(() -> type.isInstance(current()), type.getSimpleName());
        return (T) current();
    }

    /**
     * Counts every call to start over the driver's life, including reorders that build nothing.
     * The 41st call fails, which stops a test whose app keeps starting activities.
     */
    private int started;

    public void start(Intent intent) {
        if (++started > 40) throw new AssertionError("the app keeps starting activities: " + intent);
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                // Destroys from the top down, so the new activity becomes the only entry; with the
                // stack empty, the pause below is skipped.
                for (int i = stack.size() - 1; i >= 0; i--) destroy(stack.get(i));
                stack.clear();
            } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
                // Moves an existing, unfinished activity of the same class to the top and hands it
                // the intent through onNewIntent instead of building a new one. Returning right
                // after the remove and add means the loop's iterator is never used again on the
                // changed list.
                for (ActivityController<? extends Activity> c : stack) {
                    if (c.get().getClass() == cls && !c.get().isFinishing()) {
                        stack.remove(c);
                        stack.add(c);
                        c.newIntent(intent);
                        return;
                    }
                }
            }
            // As on a device, the activity underneath pauses while the new one is in front.
            if (!stack.isEmpty() && !current().isFinishing()) stack.get(stack.size() - 1).pause();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            // setup() takes the new activity through create, start, resume and visible.
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The system recreates the activity in front with its saved state, as on a rotation. */
    public void recreate() {
        // Called for its pruning: it drops finished entries so the last controller is the live
        // front activity, or it throws when none is left.
        current();
        stack.get(stack.size() - 1).recreate();
        step();
    }

    private static void destroy(ActivityController<? extends Activity> c) {
        try {
            // A controller that is already destroyed is skipped, and a RuntimeException from a
            // lifecycle call is swallowed.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        } catch (RuntimeException ignored) {
            // already gone
        }
    }

    /** One step of the device: runs the main looper a little and starts the activities asked for. */
    public void step() {
        // With a paused main looper, this advances its clock by 50 ms and runs each task due by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Walks from the top down, so removing by index does not skip the entry below.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                // For example, with [A, B] and B finishing at i = 1, the removal leaves size 1; i
                // equals it, so A is resumed. A finishing activity lower in the stack resumes
                // nothing.
                stack.remove(i);
                destroy(c);
                // The activity now in front resumes, as on a device.
                if (i == stack.size() && i > 0 && !stack.get(i - 1).get().isFinishing()) stack.get(i - 1).resume();
            }
        }
        Intent next;
        // Each recorded intent is returned once and removed, so this loop handles every
        // startActivity call made since the last step.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // Only an explicit intent for this package becomes an activity. Intents with no
            // component fall through to the checks below.
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
            } else if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                grantRequestedPermissions();
            } else {
                outside.add(next);
            }
        }
        try {
            // A real 20 ms pause gives the app's background threads time to run. It also means a
            // 30-second waitFor makes at most about 1500 steps.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Intents the app sent outside itself (browser, calendar, share ...). */
    public final List<Intent> outside = new ArrayList<>();

    private void grantRequestedPermissions() {
        Activity a = current();
        // Only the front activity's last permission request is answered; with none recorded,
        // nothing happens.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        if (request == null) return;
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // The new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The do-while runs at least one step even when millis is zero or negative.
        do step(); while (System.currentTimeMillis() < end);
    }

    public void waitFor(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (true) {
            // Steps before each check, so a condition that is already true still gets one step
            // first.
            step();
            try {
                // A RuntimeException from the condition, such as current() finding no activity or
                // a failed cast, counts as false.
                if (condition.getAsBoolean()) return;
            } catch (RuntimeException ignored) {
                // not there yet
            }
            // Time is checked only after the condition, so a condition that turns true on the last
            // step still passes. The failure message lists the screen's visible texts.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; screen: " + texts());
            }
        }
    }

    public <T> T waitForValue(Function<SessionDriver, T> value, String what) {
        // The one-element array lets the lambda keep what it computed. value is called once per
        // step, and its first non-null result is returned.
        Object[] holder = new Object[1];
        waitFor(() -> (holder[0] = value.apply(this)) != null, what);
        @SuppressWarnings("unchecked") T t = (T) holder[0];
        return t;
    }

    /** Destroys the activities and clears the stored session, so the next test starts signed out. */
    public void finish() {
        // Destroys from the top down, as a CLEAR_TASK start does, then signs out of Firebase and
        // deletes every object in the default Realm in one transaction. try-with-resources closes
        // that Realm instance.
        for (int i = stack.size() - 1; i >= 0; i--) destroy(stack.get(i));
        stack.clear();
        FirebaseAuth.getInstance().signOut();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    // ---------------------------------------------------------------- views

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Inserting each dialog at the front reverses the order getShownDialogs gives, and the
            // activity window comes last. As a result, find prefers a dialog's view over one in
            // the window behind it.
            if (d.isShowing() && d.getWindow() != null) roots.add(0, d.getWindow().getDecorView());
        }
        roots.add(current().getWindow().getDecorView());
        return roots;
    }

    /** The visible view whose text, content description or id name is {@code key}, or null. */
    /** The added fragment of that type anywhere in the current activity, or null. */
    public <T extends Fragment> T fragment(Class<T> type) {
        return fragment(((FragmentActivity) current()).getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        // Searches depth first, a fragment before its children. A fragment that is not added is
        // skipped together with its children.
        for (Fragment f : fragments) {
            if (!f.isAdded()) continue;
            if (type.isInstance(f)) return type.cast(f);
            T child = fragment(f.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }

    public View find(String key) {
        // The first root with a match wins. Within a root, ViewTree.find tries later children
        // before earlier ones.
        for (View root : roots()) {
            View v = find(root, key);
            if (v != null) return v;
        }
        return null;
    }

    public View waitForView(String key) {
        // Fails with an AssertionError after TIMEOUT if no such visible view appears.
        return waitForValue(d -> d.find(key), "view " + key);
    }

    public void waitForText(String text) {
        waitForView(text);
    }

    public void tap(String key) {
        View v = waitForView(key);
        // performClick returns false when the view has no click listener. The loop then climbs to
        // the nearest clickable ancestor and clicks it; if none is clickable, it clicks the
        // window's top view.
        if (!v.performClick()) {
            View p = (View) v.getParent();
            while (p != null && !p.isClickable() && p.getParent() instanceof View) p = (View) p.getParent();
            if (p != null) p.performClick();
        }
        step();
    }

    public void type(String id, String text) {
        View v = waitForView(id);
        // Only an EditText accepts text. Focus is requested first, as a tap would give it, and the
        // step afterwards lets posted work from text listeners run.
        if (!(v instanceof EditText)) throw new AssertionError("not a field: " + id);
        v.requestFocus();
        ((EditText) v).setText(text);
        step();
    }

    /** The visible texts of the current screen and its dialogs. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        try {
            for (View root : roots()) collect(root, out);
        } catch (IllegalStateException e) {
            out.add("<" + e.getMessage() + ">");
        }
        return out;
    }

    /** Scrolls the list that holds the view {@code itemInList} to its last item (e.g. the next page of a grid). */
    public void scrollListToEnd(String itemInList) {
        View v = waitForView(itemInList);
        while (!(v instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
        // Jumps to the last adapter position. settle then runs 300 ms of wall time, so loading
        // triggered by the scroll can happen.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(300);
    }

    /** Drags the list that holds the view {@code itemInList} up with a finger, as a user scrolls (a list loads its next page on that). */
    public void dragListUp(String itemInList) {
        View v = waitForView(itemInList);
        while (!(v instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        // The finger moves down the list's middle from 80% to 20% of its height. For example, on a
        // 1000-pixel list it goes from y 800 to 200, and the fifth move is at y 500 with event
        // time t + 80.
        float x = v.getWidth() / 2f, from = v.getHeight() * 0.8f, to = v.getHeight() * 0.2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        // Ten moves 16 ms apart in event time, then the up event at t + 176, which is 16 ms after
        // the last move.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * i, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 176, android.view.MotionEvent.ACTION_UP, x, to, 0));
        settle(300);
    }

    /** Taps a day of the agenda's day strip, e.g. yesterday (the My agenda page's strip takes no taps on days without my sessions). */
    public void tapAgendaDay(java.time.LocalDate day) {
        View cell = waitForValue(d -> {
            // Each step looks for the cell by day of month alone. When none is found, it scrolls
            // the day strips toward the date and returns null, so waitFor tries again on the next
            // step.
            View found = dayCell(d.current().getWindow().getDecorView(), String.valueOf(day.getDayOfMonth()));
            if (found == null) scrollDayStrips(d.current().getWindow().getDecorView(), day);
            return found;
        }, "day " + day);
        cell.performClick();
        settle(500);
    }

    private static void scrollDayStrips(View v, java.time.LocalDate day) {
        // A RecyclerView whose adapter is a CalendarAdapter counts as a day strip and is not
        // searched further. Any other ViewGroup is searched child by child.
        if (v instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter()
                instanceof com.zalviren.carbon.view.home.pages.events.agenda.calendar.CalendarAdapter) {
            androidx.recyclerview.widget.RecyclerView strip = (androidx.recyclerview.widget.RecyclerView) v;
            com.zalviren.carbon.view.home.pages.events.agenda.calendar.CalendarAdapter days =
                    (com.zalviren.carbon.view.home.pages.events.agenda.calendar.CalendarAdapter) strip.getAdapter();
            // Scrolls to every position whose day converts to the date, so the strip ends at the
            // last matching position.
            for (int i = 0; i < days.getItemCount(); i++) {
                if (com.zalviren.carbon.provider.helper.CalendarHelper.getLocalDateFromDay(days.getItemAtPosition(i).getDay()).equals(day)) {
                    strip.scrollToPosition(i);
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scrollDayStrips(((ViewGroup) v).getChildAt(i), day);
        }
    }

    private static View dayCell(View v, String dayOfMonth) {
        // A day cell is a view with a click listener and the id name linear_root whose text_day
        // child reads the day number after trimming. For example, a date on the 5th needs a
        // text_day reading 5.
        if (v.hasOnClickListeners() && "linear_root".equals(ViewTree.idName(v))) {
            View text = ViewTree.find(v, "text_day");
            if (text != null && dayOfMonth.equals(((TextView) text).getText().toString().trim())) return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) v).getChildAt(i), dayOfMonth);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the Compose node showing that text (or its nearest clickable parent), as a finger would. */
    public void tapCompose(String text) {
        androidx.compose.ui.semantics.SemanticsNode node =
                waitForValue(d -> HomeDriver.composeNode(d.current().getWindow().getDecorView(), text), "compose " + text);
        // A node marked Disabled fails the test instead of being tapped.
        if (node.getConfig().contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getDisabled())) {
            throw new AssertionError("compose " + text + " is disabled");
        }
        // Calls the node's OnClick semantics action directly; get throws IllegalStateException
        // when the node has no such action.
        node.getConfig().get(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        step();
    }

    private static void collect(androidx.compose.ui.semantics.SemanticsNode n, List<String> out) {
        // The Text property holds a list, and each entry is added as its own string. Because the
        // tree is unmerged, each node contributes only its own texts.
        if (n.getConfig().contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())) {
            for (Object t : n.getConfig().get(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())) out.add(t.toString());
        }
        for (androidx.compose.ui.semantics.SemanticsNode c : n.getChildren()) collect(c, out);
    }

    private static void collect(View v, List<String> out) {
        // An invisible or gone view hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // A Compose host adds its semantic texts, and its child views are still walked below.
        if (v instanceof androidx.compose.ui.platform.ViewRootForTest) {
            collect(((androidx.compose.ui.platform.ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    public static View find(View v, String key) { return ViewTree.find(v, key); }

    public static <T extends View> T first(View v, Class<T> type) { return ViewTree.first(v, type); }

    public static String idName(View v) {
        try {
            // Gives the numeric id as text when the id has no resource name, for example -1 for a
            // view without an id.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }
}
