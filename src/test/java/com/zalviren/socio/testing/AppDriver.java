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

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;

/**
 * Plays the device's part for the tests of the start, sign-in and home jobs (as LaunchApp does):
 * starts intents, follows the activities the app starts, idles the main looper while background
 * requests run, allows permission requests, and reads what is on screen.
 */
public final class AppDriver {

    public static final long TIMEOUT_MS = 30000;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents the app started that leave the app (browser, store, sign-in hubs). */
    public final List<Intent> outside = new ArrayList<>();

    /** A driver with the backend stand-in running and no stored session. */
    public static AppDriver signedOut() {
        Backend.ensureRunning();
        AppDriver d = new AppDriver();
        d.clearSession();
        return d;
    }

    public Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Starts the manifest's launcher intent, as the device's home screen does. */
    public AppDriver launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(launcher);
    }

    public AppDriver start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            c.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public Activity current() {
        while (!stack.isEmpty()) {
            Activity a = stack.get(stack.size() - 1).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
            stack.remove(stack.size() - 1);
        }
        throw new IllegalStateException("no activity left");
    }

    public <T extends Activity> T current(Class<T> type) {
        return type.cast(current());
    }

    /** The system recreates the activity in front with its saved state, as on a rotation. */
    public AppDriver recreate() {
        current();
        stack.get(stack.size() - 1).recreate();
        step();
        return this;
    }

    /** One round of the device: the main looper runs a little, started activities are opened. */
    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app().getPackageName())
                    && next.getComponent().getClassName().matches("com\\.(zalviren|drarerex)\\..*")) {
                start(next);
            } else if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                grantRequestedPermissions();
            } else {
                outside.add(next);
            }
        }
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the device until the condition holds; fails after the timeout. */
    public AppDriver until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            step();
            try {
                if (condition.getAsBoolean()) return this;
            } catch (RuntimeException ignored) {
                // the screen is still changing
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; on screen: "
                        + safeCurrentName() + " " + allTexts());
            }
        }
    }

    /** Runs the device for a while without waiting for anything. */
    public AppDriver settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do step(); while (System.currentTimeMillis() < end);
        return this;
    }

    public AppDriver untilActivity(Class<? extends Activity> type) {
        return until(type.getSimpleName(), () -> type.isInstance(current()));
    }

    public AppDriver untilText(String text) {
        return until("text \"" + text + "\"", () -> allTexts().stream().anyMatch(t -> t.contains(text)));
    }

    private String safeCurrentName() {
        try {
            return current().getClass().getSimpleName();
        } catch (RuntimeException e) {
            return "(none)";
        }
    }

    private void grantRequestedPermissions() {
        Activity a = current();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        if (request == null) return;
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }

    // ---- the screen

    /** Visible texts (and hints) of the current activity and of every showing dialog. */
    public List<String> allTexts() {
        List<String> out = new ArrayList<>();
        collect(current().getWindow().getDecorView(), out);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) collect(d.getWindow().getDecorView(), out);
        }
        return out;
    }

    public boolean showsText(String text) {
        return allTexts().stream().anyMatch(t -> t.contains(text));
    }

    public Dialog showingDialog() {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) found = d;
        return found;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            if (t != null && t.length() > 0) out.add(t.toString());
            else if (h != null && h.length() > 0) out.add(h.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The visible view with this id name, text or content description, on screen or in a dialog. */
    public View find(String key) {
        View v = find(current().getWindow().getDecorView(), key);
        if (v != null) return v;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                v = find(d.getWindow().getDecorView(), key);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static View find(View v, String key) { return ViewTree.find(v, key); }


    public AppDriver tap(String key) {
        View v = find(key);
        if (v == null) throw new AssertionError("no view " + key + " on " + safeCurrentName() + " " + allTexts());
        if (!v.performClick()) {
            View p = (View) v.getParent();
            while (p != null && !p.isClickable() && p.getParent() instanceof View) p = (View) p.getParent();
            if (p != null) p.performClick();
        }
        step();
        return this;
    }

    /** Taps the Compose node (on the current screen) whose merged text contains the given text. */
    public AppDriver tapCompose(String text) {
        androidx.compose.ui.semantics.SemanticsNode node = null;
        for (View v : all(current().getWindow().getDecorView())) {
            if (v instanceof androidx.compose.ui.node.RootForTest) {
                node = findClickable(((androidx.compose.ui.node.RootForTest) v).getSemanticsOwner().getRootSemanticsNode(), text);
                if (node != null) break;
            }
        }
        if (node == null) throw new AssertionError("no Compose button " + text);
        androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> click =
                node.getConfig().get(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick());
        click.getAction().invoke();
        step();
        return this;
    }

    private static androidx.compose.ui.semantics.SemanticsNode findClickable(androidx.compose.ui.semantics.SemanticsNode node, String text) {
        androidx.compose.ui.semantics.SemanticsConfiguration config = node.getConfig();
        if (config.contains(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick())
                && config.contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())
                && String.valueOf(config.get(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())).contains(text)) {
            return node;
        }
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) {
            androidx.compose.ui.semantics.SemanticsNode found = findClickable(child, text);
            if (found != null) return found;
        }
        return null;
    }

    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(all(g.getChildAt(i)));
        }
        return out;
    }

    public AppDriver type(String id, String text) {
        View v = find(id);
        if (!(v instanceof EditText)) throw new AssertionError("no field " + id + " on " + safeCurrentName());
        v.requestFocus();
        ((EditText) v).setText(text);
        step();
        return this;
    }

    // ---- session, as the app keeps it

    /** No signed-in user: Firebase signed out, the stored session and Realm emptied. */
    public void clearSession() {
        FirebaseAuth.getInstance().signOut();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.deleteAll());
        }
        SessionManager session = CarbonApp.getInstance().getAppComponent().sessionManager();
        session.setToken(null);
        await(session.clearSession());
    }

    /**
     * Signs a backend user in the way WelcomePresenterImpl does after a provider sign-in: Firebase
     * custom token, ID token, POST v1/users/login, then the session is stored.
     */
    public void signInWithCustomToken(String customToken) {
        CarbonApp app = CarbonApp.getInstance();
        SessionManager session = app.getAppComponent().sessionManager();
        UserInteractor users = userInteractor();
        await(app.getAppComponent().firebaseAuthInteractor().signInWithCustomToken(customToken)
                .flatMap(u -> app.getAppComponent().firebaseAuthInteractor().getAccessToken())
                .flatMap(token -> users.login(token.getToken(), "password"))
                .flatMap(session::setUserAsyncV2)
                .flatMapCompletable(u -> session.loadSession()));
    }

    /** A UserInteractor made as the app's Dagger graph makes it, over the component's singletons. */
    public static UserInteractor userInteractor() {
        com.zalviren.carbon.dagger.core.AppComponent c = CarbonApp.getInstance().getAppComponent();
        return com.zalviren.carbon.dagger.core.AppModule_ProvideUserInteractorFactory.provideUserInteractor(
                new com.zalviren.carbon.dagger.core.AppModule(), c.sessionManager(), c.realmInteractor(),
                c.carbonNetworkManagerSingle(), c.carbonTelemetryListener(), c.webexAuthInteractor());
    }

    /** Waits for a Completable while the main looper keeps running. */
    public void await(Completable completable) {
        await(completable.toSingleDefault(Boolean.TRUE));
    }

    public <T> T await(Single<T> single) {
        AtomicReference<Object> result = new AtomicReference<>();
        single.subscribeOn(Schedulers.io()).subscribe(result::set, result::set);
        until("a result", () -> result.get() != null);
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }
}
