package com.zalviren.carbon.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.welcome.WelcomeActivity;
import com.zalviren.socio.testing.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The splash deciding welcome or home, the forced update, and the session gate. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SplashJobsTest {

    private AppDriver driver;

    @Before
    public void setUp() {
        driver = AppDriver.signedOut();
    }

    /** The manifest's launcher intent opens the splash, which goes on to welcome. */
    @Test
    public void launcherWithoutSessionReachesWelcomeEmailStep() {
        driver.launch();
        assertTrue(driver.current() instanceof SplashScreenActivity);

        driver.untilActivity(WelcomeActivity.class);
        assertNotNull(driver.find("textInputEmail"));
        assertNotNull(driver.find("btnContinue"));
    }

    /** With a stored session and a valid Firebase user the splash loads data and opens home. */
    @Test
    public void signedInUserGoesHome() {
        driver.signInWithCustomToken("seed-tomas");

        driver.launch().untilActivity(HomeActivity.class);
        assertNotNull(driver.find("bottom_navigation_view"));
    }

    /** The session gate: a stored session whose Firebase user is gone is cleared, with a dialog, then welcome. */
    @Test
    public void storedSessionWithoutFirebaseUserIsClearedAndGoesToWelcome() {
        driver.signInWithCustomToken("seed-tomas");
        FirebaseAuth.getInstance().signOut();

        driver.launch().untilText("Your session has expired. Please sign in again.");
        driver.tap("OK").untilActivity(WelcomeActivity.class);
        assertNull(CarbonApp.getInstance().getAppComponent().sessionManager().getToken());
    }

    /** Forced update: an installed version below the backend's minimum blocks the app with "Install". */
    @Test
    public void outdatedVersionShowsInstallDialogOpeningTheStore() {
        String pkg = driver.app().getPackageName();
        shadowOf(driver.app().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = "0.9.0";

        driver.launch().untilText("Update required");
        driver.tap("Install").until("the store opened", () -> !driver.outside.isEmpty());

        Intent store = driver.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://socio.example/get-the-app", String.valueOf(store.getData()));
        // The dialog stays up and the app goes nowhere.
        driver.settle(1500);
        assertTrue(driver.current() instanceof SplashScreenActivity);
        assertTrue(driver.showsText("Update required"));
    }
}
