package com.zalviren.carbon.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.TosVersion;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment;
import com.zalviren.carbon.view.home.pages.me.MeToolbarFragment;
import com.zalviren.carbon.view.home.pages.shake.ShakeFragment;
import com.zalviren.carbon.view.welcome.WelcomeActivity;
import com.zalviren.socio.testing.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The home shell with five tabs, terms re-acceptance, and forced sign-out. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeJobsTest {

    private AppDriver driver;

    @Before
    public void setUp() {
        driver = AppDriver.signedOut();
    }

    private Fragment page(int index) {
        ViewPager pager = (ViewPager) driver.find("view_pager_home");
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    /** The bottom navigation switches the pager between events, connections, shake, chat and me. */
    @Test
    public void fiveTabsSwitchPages() {
        driver.signInWithCustomToken("seed-tomas");
        driver.launch().untilActivity(HomeActivity.class);
        driver.settle(3000);

        BottomNavigationView nav = (BottomNavigationView) driver.find("bottom_navigation_view");
        ViewPager pager = (ViewPager) driver.find("view_pager_home");
        assertEquals(5, nav.getMenu().size());
        int[] ids = {R.id.events, R.id.connections, R.id.shake, R.id.chat};
        for (int i = 0; i < ids.length; i++) {
            nav.setSelectedItemId(ids[i]);
            driver.settle(100);
            assertEquals(i, pager.getCurrentItem());
        }
        nav.setSelectedItemId(nav.getMenu().getItem(4).getItemId());
        driver.settle(100);
        assertEquals(4, pager.getCurrentItem());

        assertTrue(page(0) instanceof EventsHomeToolbarFragment);
        assertTrue(page(1) instanceof ConnectionsFragment);
        assertTrue(page(2) instanceof ShakeFragment);
        assertEquals("ConversationListToolbarFragment", page(3).getClass().getSimpleName());
        assertTrue(page(4) instanceof MeToolbarFragment);
    }

    /**
     * A user whose accepted terms are older than the current ones gets the non-cancelable terms
     * popup; "Accept and continue" sends PUT v2/users/tos, after which the backend asks no more.
     * Mira's seeded acceptance is version 2 of 3; the backend stand-in is shared within a run, so
     * when she has already accepted them the popup must stay away.
     */
    @Test
    public void outdatedTermsAreReAcceptedThroughPopup() {
        driver.signInWithCustomToken("seed-mira");
        TosVersion before = driver.await(AppDriver.userInteractor().getTosVersions()).getSocioTosVersion();

        driver.launch().untilActivity(HomeActivity.class);
        if (before.isConfirmRequired()) {
            driver.untilText("Accept and continue");
            driver.tap("Accept and continue");
            driver.until("the terms accepted", () -> !driver.await(AppDriver.userInteractor().getTosVersions())
                    .getSocioTosVersion().isConfirmRequired());
            driver.settle(300);
        } else {
            driver.settle(2000);
        }
        assertFalse(driver.showsText("Accept and continue"));
        assertEquals("3", driver.await(AppDriver.userInteractor().getTosVersions()).getSocioTosVersion().getUserVersion());
    }

    /** When Firebase reports no user, home clears the session, says so, and goes back to welcome. */
    @Test
    public void firebaseSignOutEvictsToWelcome() {
        driver.signInWithCustomToken("seed-tomas");
        driver.launch().untilActivity(HomeActivity.class);
        driver.settle(3000);

        FirebaseAuth.getInstance().signOut();
        driver.untilText("Your session has expired. Please sign in again.");
        driver.tap("OK").untilActivity(WelcomeActivity.class);
        assertNull(CarbonApp.getInstance().getAppComponent().sessionManager().getToken());
    }
}
