/*
 * Drives the app under Robolectric the way a user and a device would. signUp creates a fresh
 * account and session through the app's own interactors, and launch starts the launcher activity.
 * step then repeatedly runs the main looper, destroys finishing activities, and turns each intent
 * the app starts into a new controller on the shared stack. The screen helpers search the current
 * activity and any showing dialogs to read and tap views or Compose nodes. The static until and
 * await only pump the looper, and http and otherUser call the backend directly to set up data for
 * other accounts.
 */
package com.zalviren.socio.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.model.entity.ProviderInfo;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Test driver of the home area: signs a user in through the app's own interactors, launches
 * the app from its launcher intent, follows the activities it starts, and reads the screens.
 */
public final class HomeDriver {

    /**
     * Wall-clock limit in milliseconds for waitFor and for the one-argument until.
     */
    public static final long TIMEOUT = 30_000;

    /**
     * Controllers in the order their activities were started, so the last entry is the newest.
     * Finishing entries stay here until step removes them, which is why current skips them instead
     * of taking the last element.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** The signed-up user's email and Firebase uid. */
    public String email;
    public String uid;
    /**
     * The user emitted at the end of the sign-up chain, after the session has stored it.
     */
    public User user;

    public static AppComponent app() {
        return CarbonApp.getInstance().getAppComponent();
    }

    /**
     * Builds a new interactor on each call from the app component's singletons, mapping the
     * network manager Single to its user service.
     */
    public static UserInteractor userInteractor() {
        AppComponent c = app();
        return new UserInteractorImpl(c.sessionManager(), c.realmInteractor(),
                c.carbonNetworkManagerSingle().flatMap(m -> Single.just(m.getUserService())),
                c.carbonTelemetryListener(), c.webexAuthInteractor());
    }

    /** Signs up a new user with the email flow (Firebase, then POST v1/users), and stores the session. */
    public static HomeDriver signUp(String firstName, String lastName) {
        // The activities an earlier test left are gone, as its process would be (they would still hear the app's events).
        if (last != null) last.finish();
        // Called before anything is deleted or signed up, since the creation call below needs the
        // backend.
        Backend.ensureRunning();
        // Clears the local database and the Firebase user so no earlier test's data or session
        // leaks into the new account.
        await(app().realmInteractor().deleteAll());
        FirebaseAuth.getInstance().signOut();
        HomeDriver d = new HomeDriver();
        // nanoTime keeps each address unique across tests in the same run, so sign-up never
        // collides with an existing account.
        d.email = "home-" + System.nanoTime() + "@socio.example";
        User user = new User();
        user.setEmail(d.email);
        Profile profile = new Profile();
        profile.setFirstName(firstName);
        profile.setLastName(lastName);
        user.setProfile(profile);
        SessionManager session = app().sessionManager();
        // The steps run in order: Firebase sign-up yields a token, the token goes on the user
        // before the create request, the session stores the created user, and the session is
        // reloaded before the user is emitted.
        d.user = await(app().firebaseAuthInteractor().signUpFirebase(d.email, "secret123")
                .flatMap(token -> {
                    user.setToken(token.getToken());
                    return userInteractor().createUser(user, new ProviderInfo("password", "secret123", null));
                })
                .flatMap(session::setUserAsyncV2)
                .flatMap(u -> session.loadSession().andThen(Single.just(u))));
        // Read only after the chain completes, when Firebase has a current user; it is the same
        // uid the backend saw in the token.
        d.uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        last = d;
        return d;
    }

    /**
     * The driver from the latest signUp, finished at the start of the next one.
     */
    private static HomeDriver last;

    /** Destroys the activities this driver started. */
    public void finish() {
        finish(stack);
    }

    /** Destroys the activities of a driver's stack, the newest first. */
    static void finish(List<ActivityController<? extends Activity>> stack) {
        // Walks from the newest entry down, so an activity is torn down before the one it covers.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            try {
                // Destroyed controllers are skipped, and a RuntimeException from a half-torn-down
                // activity is swallowed so the rest of the stack still goes.
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        // Emptied afterwards so a second finish, or a later start, begins from nothing.
        stack.clear();
    }

    /** Launches the app as the launcher does and waits for the home screen. */
    public HomeDriver launch() {
        Application application = ApplicationProvider.getApplicationContext();
        // The same intent a launcher would send, so the app's real entry activity decides where to
        // go next.
        start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        // The app may route through other activities first, and waitFor's steps start them until
        // HomeActivity is in front.
        waitFor(() -> current().getClass().getSimpleName().equals("HomeActivity"));
        // Gives the home screen half a second of steps to finish loading before the test reads it.
        settle(500);
        return this;
    }

    /**
     * Builds and fully sets up (create, start, resume) the activity named by the intent's
     * component. The intent must have an explicit component, otherwise this fails.
     */
    public void start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // As on a device, the activity underneath pauses while the new one is in front.
            if (!stack.isEmpty() && !current().isFinishing()) stack.get(stack.size() - 1).pause();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            // setup runs after the controller is on the stack, so anything it starts is seen by
            // the next step with the right activity in front.
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the newest activity that is neither finishing nor destroyed, and throws once none is
     * left.
     */
    public Activity current() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        throw new IllegalStateException("no activity left");
    }

    /** One step of the device: runs the main looper and starts the app's own activities. */
    public void step() {
        Application application = ApplicationProvider.getApplicationContext();
        // Advances the paused main looper by 50 ms of looper time, running posted and delayed work
        // that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Newest first, so removing index i does not shift the entries still to be visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            // Example: with three entries and the top one (i = 2) finishing, after removal the
            // size is 2, which equals i, so entry 1 resumes. If the middle one finishes instead, i
            // = 1 is not the size and nothing resumes.
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                stack.remove(i);
                c.pause().stop().destroy();
                // The activity now in front resumes, as on a device.
                if (i == stack.size() && i > 0 && !stack.get(i - 1).get().isFinishing()) stack.get(i - 1).resume();
            }
        }
        Intent next;
        // Drains every intent started since the last step. This includes ones started by
        // activities that setup just created, because start adds to the queue this loop keeps
        // reading.
        while ((next = shadowOf(application).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(application.getPackageName())) {
                start(next);
            } else if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                // A permission request shows up as a started intent with this action, and it is
                // answered in place instead of being recorded.
                grantRequestedPermissions(application);
            } else {
                outside.add(next);
            }
        }
        try {
            // Real sleep lets work on other threads, such as network callbacks, make progress
            // between looper runs.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The user allows what the app asks for in the system's permission dialog. */
    private void grantRequestedPermissions(Application application) {
        // Answers the request of the activity now in front. If no request is recorded, nothing
        // happens.
        Activity a = current();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        if (request == null) return;
        // Grants through the application shadow first so later permission checks pass.
        shadowOf(application).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED for every
        // requested permission.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }

    /** Intents the app sent outside itself (browser, mail, Play Store...). */
    public final List<Intent> outside = new ArrayList<>();

    /**
     * Keeps stepping for the given wall-clock time. The do-while always runs at least one step,
     * even for zero.
     */
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do step(); while (System.currentTimeMillis() < end);
    }

    public static void until(BooleanSupplier condition) {
        until(condition, TIMEOUT);
    }

    public static void until(BooleanSupplier condition, long timeout) {
        long end = System.currentTimeMillis() + timeout;
        while (true) {
            try {
                // A RuntimeException from the condition counts as not yet true, so it may read
                // views that do not exist yet.
                if (condition.getAsBoolean()) return;
            } catch (RuntimeException ignored) {
                // not yet
            }
            // The condition is checked before the deadline, so it always gets one last chance
            // after the time runs out.
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in " + timeout + " ms");
            // Only pumps the looper and never starts activities or resumes them. Use waitFor when
            // the screen can change activity.
            idleStep();
        }
    }

    private static HomeDriver idler;

    private static void idleStep() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Waits for a condition while also starting the app's activities. */
    public void waitFor(BooleanSupplier condition) {
        // Same loop as until, but each round is a full step, and a timeout reports the current
        // screen's texts.
        long end = System.currentTimeMillis() + TIMEOUT;
        while (true) {
            try {
                if (condition.getAsBoolean()) return;
            } catch (RuntimeException ignored) {
                // not yet
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met; screen " + current().getClass().getSimpleName() + " shows " + texts());
            }
            step();
        }
    }

    public static <T> T await(Single<T> single) {
        AtomicReference<Object> result = new AtomicReference<>();
        // A success is wrapped in an array so it stays apart from an error Throwable, even when
        // the value itself is a Throwable, and so any non-null entry marks completion.
        single.subscribe(v -> result.set(new Object[]{v}), result::set);
        // Polls with the looper only, allowing 20 seconds, which suits work that calls back on the
        // main thread.
        until(() -> result.get() != null, 20_000);
        // An error from the Single fails the test with that error as its cause.
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        @SuppressWarnings("unchecked") T value = (T) ((Object[]) result.get())[0];
        return value;
    }

    /**
     * Completion is turned into a Boolean so the Single version can wait for it.
     */
    public static void await(Completable completable) {
        await(completable.andThen(Single.just(Boolean.TRUE)));
    }

    // ------------------------------------------------------------------ screens

    public void tab(int index) {
        // Uses the first BottomNavigationView found in the current activity and selects by menu
        // position, so index 0 is the first tab.
        BottomNavigationView nav = first(current().getWindow().getDecorView(), BottomNavigationView.class);
        nav.setSelectedItemId(nav.getMenu().getItem(index).getItemId());
        settle(300);
    }

    /** The visible texts of the current activity and of a showing dialog. */
    public List<String> texts() {
        // Texts come in this order: activity, then the latest dialog, then dialog fragments.
        List<String> out = new ArrayList<>();
        collect(current().getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), out);
        // dialogRoots leaves out the latest dialog, so its texts are not collected twice.
        for (android.view.View root : dialogRoots()) collect(root, out);
        return out;
    }

    /**
     * Decor views of the showing dialogs owned by DialogFragments of the current activity. Only
     * activities built on FragmentActivity can contribute any.
     */
    private List<View> dialogRoots() {
        List<View> roots = new ArrayList<>();
        Activity a = current();
        if (a instanceof androidx.fragment.app.FragmentActivity) {
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f instanceof androidx.fragment.app.DialogFragment) {
                    Dialog d = ((androidx.fragment.app.DialogFragment) f).getDialog();
                    if (d != null && d.isShowing() && d != ShadowDialog.getLatestDialog()) roots.add(d.getWindow().getDecorView());
                }
            }
        }
        return roots;
    }

    /** The visible texts under the view with that id. */
    public List<String> textsIn(String id) {
        // Throws through view when the id is not found, rather than returning an empty list.
        List<String> out = new ArrayList<>();
        collect(view(id), out);
        return out;
    }

    /**
     * Matches a substring of any collected text, so "Save" also matches "Saved".
     */
    public boolean shows(String text) {
        for (String t : texts()) if (t.contains(text)) return true;
        return false;
    }

    public void waitForText(String text) {
        waitFor(() -> shows(text));
    }

    /**
     * Searches the activity first, then the latest dialog, then the dialog fragments, and returns
     * the first view found.
     */
    public View view(String key) {
        View v = find(current().getWindow().getDecorView(), key);
        if (v == null) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) v = find(dialog.getWindow().getDecorView(), key);
        }
        if (v == null) for (View root : dialogRoots()) if ((v = find(root, key)) != null) break;
        // The failure message names the current activity and lists what it shows, to help pick the
        // right key.
        if (v == null) throw new AssertionError("no view " + key + " on " + current().getClass().getSimpleName() + ": " + texts());
        return v;
    }

    public void tap(String key) {
        click(view(key));
    }

    /** Taps the view named {@code key} inside the view with that id (where other pages show the same text). */
    public void tapIn(String id, String key) {
        // Searches only below the view with that id, so equal texts elsewhere on screen are not
        // hit.
        View v = find(view(id), key);
        if (v == null) throw new AssertionError("no view " + key + " in " + id + ": " + textsIn(id));
        click(v);
    }

    private void click(View v) {
        // performClick returns false when the view has no click listener. The tap then goes to the
        // nearest clickable ancestor, as a touch would reach the enclosing row.
        if (!v.performClick()) {
            View p = (View) v.getParent();
            while (p != null && !p.isClickable() && p.getParent() instanceof View) p = (View) p.getParent();
            // When no clickable ancestor exists, the climb stops at the topmost View parent, and
            // that view is clicked.
            if (p != null) p.performClick();
        }
        // Lets the click's effects, including any activity it starts, run before the test
        // continues.
        settle(300);
    }

    public void type(String id, String text) {
        EditText e = (EditText) view(id);
        e.requestFocus();
        // Sets the text directly without steps, so listeners that post work run only at the next
        // step or settle.
        e.setText(text);
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, including children that are marked
        // visible.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Empty and null texts are skipped, so empty fields add nothing.
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Prints the current screen's view tree with ids and texts (for finding one's way). */
    public void dump() {
        dump(current().getWindow().getDecorView(), "");
        // Dialog fragment trees print after the activity, each line prefixed with "D ".
        for (View root : dialogRoots()) dump(root, "D ");
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Each line shows class, id name, quoted text for TextViews, and the content description
        // if set. Children are indented two more spaces.
        System.out.println(indent + v.getClass().getSimpleName() + " #" + name(v)
                + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "")
                + (v.getContentDescription() != null ? " cd=" + v.getContentDescription() : ""));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String name(View v) { return ViewTree.idName(v); }

    private static View find(View v, String key) { return ViewTree.find(v, key); }

    public static <T extends View> T first(View v, Class<T> type) { return ViewTree.first(v, type); }

    /** Taps the Compose node whose text is that string (settings are drawn with Compose). */
    public void tapCompose(String text) {
        // Searches every visible Compose root in the current activity's view tree.
        androidx.compose.ui.semantics.SemanticsNode node = composeNode(current().getWindow().getDecorView(), text);
        if (node == null) throw new AssertionError("no compose node " + text);
        // Invokes the node's OnClick semantics action directly instead of a touch, then settles so
        // the effects run.
        node.getConfig().get(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle(300);
    }

    static androidx.compose.ui.semantics.SemanticsNode composeNode(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // Searches the unmerged semantics tree, where the Text of each composable sits on its own
        // node rather than merged into its parent.
        if (v instanceof androidx.compose.ui.platform.ViewRootForTest) {
            androidx.compose.ui.semantics.SemanticsNode found =
                    composeNode(((androidx.compose.ui.platform.ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), text, false);
            // If nothing matches in this Compose root, the search goes on through the child views.
            if (found != null) return found;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                androidx.compose.ui.semantics.SemanticsNode found = composeNode(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The nearest clickable node at or above a node that shows the text. */
    private static androidx.compose.ui.semantics.SemanticsNode composeNode(androidx.compose.ui.semantics.SemanticsNode n, String text, boolean unused) {
        androidx.compose.ui.semantics.SemanticsConfiguration c = n.getConfig();
        // Text is a list of strings, and each entry is compared whole and exactly, unlike shows'
        // substring match.
        if (c.contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())) {
            for (Object t : c.get(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())) {
                if (text.equals(t.toString())) {
                    // Walks up from the matching node to the first node with an OnClick action.
                    // When there is none, the search goes on below this node.
                    for (androidx.compose.ui.semantics.SemanticsNode p = n; p != null; p = p.getParent()) {
                        if (p.getConfig().contains(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick())) return p;
                    }
                }
            }
        }
        // Depth first, so the first match in tree order wins.
        for (androidx.compose.ui.semantics.SemanticsNode child : n.getChildren()) {
            androidx.compose.ui.semantics.SemanticsNode found = composeNode(child, text, false);
            if (found != null) return found;
        }
        return null;
    }

    // ------------------------------------------------------------------ backend (test setup, other users)

    /** An unsigned ID token for a Firebase uid, as the backend stand-in reads it. */
    public static String idToken(String uid, String email) {
        // The payload carries only sub and email, built by string concatenation, so values
        // containing quotes would break the JSON.
        String payload = "{\"sub\":\"" + uid + "\",\"email\":\"" + email + "\"}";
        // URL-safe Base64 without line breaks or padding, as JWT segments use.
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        // Header and payload are joined by dots, and the trailing dot leaves the third, signature
        // segment empty.
        return Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), flags) + ".";
    }

    /** Another user made straight on the backend; returns {uid, email, user id}. */
    public static String[] otherUser(String firstName, String lastName) throws Exception {
        // The email is the uid plus the same domain that http uses for its Authorization token, so
        // later requests as this uid carry a matching email.
        String uid = "other" + System.nanoTime();
        String email = uid + "@socio.example";
        JSONObject body = new JSONObject().put("token", idToken(uid, email)).put("first_name", firstName)
                .put("last_name", lastName).put("provider", "password");
        // Sent without a uid, so there is no Authorization header; the ID token travels in the
        // body instead.
        JSONObject doc = new JSONObject(http("POST", "v1/users", body.toString(), null));
        // The new user's id is read from the response's data object.
        return new String[]{uid, email, doc.getJSONObject("data").getString("id")};
    }

    /** A raw request to the backend stand-in as the user with that uid (null: anonymous). */
    public static String http(String method, String path, String body, String uid) throws Exception {
        Backend.ensureRunning();
        java.util.Properties p = new java.util.Properties();
        // The path is relative to the working directory, so tests must run from the module folder.
        try (java.io.FileReader r = new java.io.FileReader("src/main/assets/url.properties")) {
            p.load(r);
        }
        String base = p.getProperty("base_url");
        // Ensures a trailing slash so paths like "v1/users" join correctly.
        if (!base.endsWith("/")) base += "/";
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/vnd.api+json");
        // The header holds the token itself, with no scheme prefix.
        if (uid != null) c.setRequestProperty("Authorization", idToken(uid, uid + "@socio.example"));
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        // For codes of 400 and up the body comes from the error stream, which may be null, so the
        // body is then empty.
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        if (in != null) in.transferTo(buffer);
        String text = buffer.toString(StandardCharsets.UTF_8.name());
        // Any error code fails the test with the method, path, code and body.
        if (code >= 400) throw new AssertionError(method + " " + path + " -> " + code + " " + text);
        return text;
    }
}
