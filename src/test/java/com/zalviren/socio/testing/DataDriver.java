package com.zalviren.socio.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.controller.home.DaggerHomeControllerComponent;
import com.zalviren.carbon.dagger.controller.home.HomeControllerComponent;
import com.zalviren.carbon.dagger.controller.home.HomeControllerModule;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.ProviderInfo;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.session.SessionManager;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;

/**
 * Shared steps for the data-layer tests: the app's own Dagger components, waiting on the Rx chains
 * the interactors return (their results arrive on the main looper, which is idled while waiting),
 * and signing a user up or in the way the welcome screens do.
 */
public final class DataDriver {

    public static final long TIMEOUT_MS = 30000;

    private DataDriver() {
    }

    public static AppComponent app() {
        return CarbonApp.getInstance().getAppComponent();
    }

    private static CarbonApp homeApp;
    private static HomeControllerComponent home;

    /** The home graph, built as HomeActivity.getHomeControllerComponent builds it, once per app. */
    public static HomeControllerComponent home() {
        if (home == null || homeApp != CarbonApp.getInstance()) {
            homeApp = CarbonApp.getInstance();
            home = DaggerHomeControllerComponent.builder()
                    .appComponent(app())
                    .homeControllerModule(new HomeControllerModule())
                    .build();
        }
        return home;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The value of the Single; its error is rethrown as is (wrapped when checked). */
    public static <T> T await(Single<T> single) {
        AtomicReference<Object> value = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        single.subscribe(v -> value.set(v == null ? NULL : v), error::set);
        until("result", () -> value.get() != null || error.get() != null);
        if (error.get() != null) throw rethrow(error.get());
        @SuppressWarnings("unchecked") T t = (T) (value.get() == NULL ? null : value.get());
        return t;
    }

    public static void await(Completable completable) {
        await(completable.toSingleDefault(Boolean.TRUE));
    }

    /** The error the Single ends with (fails when it succeeds). */
    public static Throwable awaitError(Single<?> single) {
        try {
            Object v = await(single);
            throw new AssertionError("expected an error, got " + v);
        } catch (Wrapped w) {
            return w.getCause();
        } catch (RuntimeException | Error e) {
            if (e instanceof AssertionError && e.getMessage() != null && e.getMessage().startsWith("expected an error")) throw e;
            return e;
        }
    }

    /** Signs up a new account with a password the way the sign-up screens do; returns the user. */
    public static User signUp(String email, String password, String firstName, String lastName) {
        HomeControllerComponent home = home();
        String token = await(app().firebaseAuthInteractor().signUpFirebase(email, password)).getToken();
        User user = new User();
        user.setEmail(email);
        Profile profile = new Profile();
        profile.setFirstName(firstName);
        profile.setLastName(lastName);
        user.setProfile(profile);
        user.setToken(token);
        User created = await(home.userInteractor().createUser(user, new ProviderInfo("password", password, null)));
        enterSession(created);
        return created;
    }

    /** Signs in with e-mail and password the way the welcome screen does; returns the user. */
    public static User signIn(String email, String password) {
        String token = await(app().firebaseAuthInteractor().signInFirebase(email, password)).getToken();
        User user = await(home().userInteractor().login(token, "password"));
        enterSession(user);
        return user;
    }

    private static void enterSession(User user) {
        SessionManager sessionManager = app().sessionManager();
        await(sessionManager.setUserAsyncV2(user));
        await(sessionManager.loadSession());
    }

    /** Opens the app from its launcher intent (a screen is on, as when the user works in it). */
    public static android.app.Activity openApp() {
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        android.content.Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends android.app.Activity> cls = Class.forName(launcher.getComponent().getClassName())
                    .asSubclass(android.app.Activity.class);
            android.app.Activity activity = org.robolectric.Robolectric.buildActivity(cls, launcher).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the app from its launcher intent and starts the app's activities as it asks for them
     * (the device's part) until one of the given class is on screen.
     */
    public static <A extends android.app.Activity> A openAppUntil(Class<A> screen) {
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        android.app.Activity current = openApp();
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!screen.isInstance(current)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("never reached " + screen.getSimpleName());
            idle();
            android.content.Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                try {
                    Class<? extends android.app.Activity> cls = Class.forName(next.getComponent().getClassName())
                            .asSubclass(android.app.Activity.class);
                    current = org.robolectric.Robolectric.buildActivity(cls, next).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return screen.cast(current);
    }

    public static String unique(String prefix) {
        return prefix + System.nanoTime();
    }

    /** Empties the app's offline store (it is static and outlives a test). */
    public static void clearStore() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    private static final Object NULL = new Object();

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) return (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        return new Wrapped(t);
    }

    /** A checked exception the chain ended with. */
    public static final class Wrapped extends RuntimeException {
        Wrapped(Throwable cause) {
            super(cause);
        }
    }
}
