package com.zalviren.socio.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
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

import io.realm.Realm;

/**
 * Plays the device and the user for the event tests: starts the app from its launcher intent,
 * follows the activities it starts, signs a new user up through the welcome screens, and waits
 * (idling the main looper while the app's network calls run on their own threads) for what the
 * screen shows.
 */
public final class EventDriver {

    public static final long TIMEOUT = 30_000;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> outside = new ArrayList<>();

    /** Clears what the last test left in the static stores (Realm, Firebase's signed-in user). */
    public static void reset() {
        Backend.ensureRunning();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(Realm::deleteAll);
        realm.close();
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Destroys the activities the test left open, as the other drivers do: their presenters stay
     * subscribed to the app's event bus, which lives on in this JVM, and would answer the next
     * test's events (opening their own event landing and lists).
     */
    public void finish() {
        HomeDriver.finish(stack);
    }

    /** Launches the app and signs a new user up through the welcome screens; ends on home. */
    public EventDriver signUpToHome(String firstName) {
        reset();
        Application app = ApplicationProvider.getApplicationContext();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        waitFor(() -> find("textInputEmail") != null);
        String email = firstName.toLowerCase() + System.nanoTime() + "@test.example";
        type("textInputEmail", email);
        tap("btnContinue");
        waitFor(() -> find("textInputRepeatPassword") != null);
        type("textInputPassword", "secret123");
        type("textInputRepeatPassword", "secret123");
        tap("btnNext");
        waitFor(() -> find("checkbox_terms_webex_events") != null);
        settle(300);
        type("textInputFirstName", firstName);
        type("textInputLastName", "Tester");
        tap("checkbox_terms_webex_events");
        tap("btnNext");
        waitFor(() -> current().getClass().getSimpleName().equals("HomeActivity"));
        settle(500);
        return this;
    }

    /** Runs the main looper and starts the activities the app asks for, for a while. */
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Settles until the condition holds; fails after {@link #TIMEOUT}. */
    public void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (!safe(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; screen " + current().getClass().getSimpleName()
                        + " shows " + texts());
            }
            step();
        }
    }

    /** Waits until the top activity is the one with this simple class name. */
    public void waitForScreen(String simpleName) {
        waitFor(() -> current().getClass().getSimpleName().equals(simpleName));
    }

    /** Waits until some visible text of the screen (or its dialog) contains {@code text}. */
    public void waitForText(String text) {
        waitFor(() -> texts().contains(text));
    }

    private static boolean safe(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private void step() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
            } else if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                grantRequestedPermissions(app);
            } else {
                outside.add(next);
            }
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                try {
                    c.pause().stop().destroy();
                } catch (RuntimeException e) {
                    // already past that state
                }
            }
        }
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Intents the app sent outside itself (browser, share sheet, mail, ...). */
    public List<Intent> outsideIntents() {
        return outside;
    }

    /** A spoken query from a search view's voice button: the recognizer sends ACTION_SEARCH to the manifest's searchable activity. */
    public void speakSearch(String query) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent search = new Intent(Intent.ACTION_SEARCH).setPackage(app.getPackageName());
        String searchable = app.getPackageManager().queryIntentActivities(search, 0).get(0).activityInfo.name;
        start(search.setClassName(app, searchable).putExtra(SearchManager.QUERY, query));
    }

    /** Starts an activity as the system would, honouring singleTop/singleTask and the clear flags. */
    private void start(Intent intent) {
        Application app = ApplicationProvider.getApplicationContext();
        if (System.getenv("SHOW_STARTS") != null) System.out.println("START " + intent);
        int launchMode;
        try {
            launchMode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            launchMode = ActivityInfo.LAUNCH_MULTIPLE;
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) c.get().finish();
        } else {
            boolean clearTop = launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
            boolean singleTop = launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (a.isFinishing() || a.isDestroyed()) continue;
                if (a.getClass().getName().equals(intent.getComponent().getClassName())
                        && (clearTop || (singleTop && a == current()))) {
                    for (int j = stack.size() - 1; j > i; j--) stack.get(j).get().finish();
                    stack.get(i).newIntent(intent);
                    return;
                }
                if (!clearTop) break;
            }
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void grantRequestedPermissions(Application app) {
        Activity a = current();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        if (request == null) return;
        shadowOf(app).grantPermissions(request.requestedPermissions);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    /** The top activity that is not finishing. */
    public Activity current() {
        while (!stack.isEmpty()) {
            Activity a = stack.get(stack.size() - 1).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
            stack.remove(stack.size() - 1);
        }
        throw new IllegalStateException("no activity left");
    }

    /** Roots to search: the open dialogs first (dialog fragments and plain dialogs), then the activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Activity a = current();
        if (a instanceof FragmentActivity) {
            for (Fragment f : allFragments(((FragmentActivity) a).getSupportFragmentManager().getFragments())) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing()) {
                    roots.add(((DialogFragment) f).getDialog().getWindow().getDecorView());
                }
            }
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) roots.add(d.getWindow().getDecorView());
        roots.add(a.getWindow().getDecorView());
        return roots;
    }

    private static List<Fragment> allFragments(List<Fragment> fragments) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : fragments) {
            all.add(f);
            if (f.isAdded()) all.addAll(allFragments(f.getChildFragmentManager().getFragments()));
        }
        return all;
    }

    /** The added fragment of the given type, anywhere in the current activity, or null. */
    public <T extends Fragment> T fragment(Class<T> type) {
        Activity a = current();
        if (!(a instanceof FragmentActivity)) return null;
        for (Fragment f : allFragments(((FragmentActivity) a).getSupportFragmentManager().getFragments())) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        }
        return null;
    }

    /** The first visible view of the given type on the screen or its dialogs, or null. */
    public <T extends View> T view(Class<T> type) {
        for (View root : roots()) {
            T found = first(root, type);
            if (found != null) return found;
        }
        return null;
    }

    private static <T extends View> T first(View v, Class<T> type) { return ViewTree.first(v, type); }

    /** All visible texts of the current screen and its dialogs, one per line. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        for (View root : roots()) collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.append(t).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The visible view whose id name, text or content description is {@code key}. */
    public View find(String key) {
        for (View root : roots()) {
            View v = find(root, key);
            if (v != null) return v;
        }
        return null;
    }

    private static View find(View v, String key) { return ViewTree.find(v, key); }


    /** Taps the view (or its nearest clickable parent) found by {@link #find}; waits for it first. */
    public void tap(String key) {
        waitFor(() -> find(key) != null);
        View v = find(key);
        if (!v.isClickable()) {
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        }
        v.performClick();
        step();
    }

    /** Swipes the row of cards that holds {@code inRow} on, card by card, until {@code card} shows (a row's later events). */
    public void swipeRowTo(String inRow, String card) {
        waitFor(() -> find(inRow) != null);
        View v = find(inRow);
        while (!(v instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        androidx.recyclerview.widget.RecyclerView row = (androidx.recyclerview.widget.RecyclerView) v;
        for (int i = 0; find(card) == null && i < row.getAdapter().getItemCount(); i++) {
            row.scrollToPosition(i);
            settle(200);
        }
    }

    public void type(String id, String text) {
        waitFor(() -> find(id) instanceof EditText);
        EditText e = (EditText) find(id);
        e.requestFocus();
        e.setText(text);
    }

    /** Presses back on the current activity. */
    public void back() {
        Activity a = current();
        a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        step();
    }
}
