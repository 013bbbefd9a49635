/*
 * Reads private injected fields through reflection to check that Dagger filled them. The first
 * test uses the app instance alone: it checks the generated component class, that nine CarbonApp
 * fields are set, and that three of them are the same objects the component hands out. The second
 * signs in a seeded user, opens HomeActivity and checks that the activity and its connections page
 * received their concrete presenters.
 */
package com.zalviren.carbon.dagger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.HomeActivityPresenterImpl;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsPresenterImpl;
import com.zalviren.socio.core.SocioApp;
import com.zalviren.socio.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;

/** DaggerAppComponent fills CarbonApp's fields; HomeActivity's component injects a screen's presenter. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DaggerWiringTest {

    /**
     * getDeclaredField finds only fields declared on owner itself, so owner must be the class that
     * declares the field, not a subclass.
     */
    private static Object field(Class<?> owner, Object target, String name) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(name);
        // Needed because the injected fields are not public.
        f.setAccessible(true);
        return f.get(target);
    }

    @Test
    public void socioAppStartFillsCarbonAppFieldsFromDaggerAppComponent() throws Exception {
        CarbonApp app = CarbonApp.getInstance();
        assertTrue(app instanceof SocioApp);
        AppComponent component = app.getAppComponent();
        // The component's runtime class is nested inside the generated DaggerAppComponent, so the
        // enclosing class's name is what is checked.
        assertEquals("DaggerAppComponent", component.getClass().getEnclosingClass().getSimpleName());

        for (String name : new String[]{"context", "realmInteractor", "gson", "frameActivityManager", "openUriProvider",
                "dialogManager", "carbonReviewManager", "firebaseAuthInteractor", "telemetry"}) {
            // The field name is the failure message, so a failing run shows which injection is
            // missing.
            assertNotNull(name, field(CarbonApp.class, app, name));
        }
        // Application-scoped bindings: the injected field is the component's one instance.
        assertSame(component.realmInteractor(), field(CarbonApp.class, app, "realmInteractor"));
        assertSame(component.dialogManager(), field(CarbonApp.class, app, "dialogManager"));
        assertSame(component.firebaseAuthInteractor(), field(CarbonApp.class, app, "firebaseAuthInteractor"));
    }

    @Test
    public void homeComponentInjectsActivityAndScreenPresenters() throws Exception {
        AppDriver driver = AppDriver.signedOut();
        // Signing in before launch makes the app open HomeActivity rather than the welcome screen.
        driver.signInWithCustomToken("seed-tomas");
        driver.launch().untilActivity(HomeActivity.class);

        HomeActivity home = driver.current(HomeActivity.class);
        assertTrue(field(HomeActivity.class, home, "presenter") instanceof HomeActivityPresenterImpl);
        // The activity's controller component is held statically for the screens it hosts.
        assertNotNull(HomeActivity.getHomeControllerComponent());

        ViewPager pager = (ViewPager) driver.find("view_pager_home");
        ConnectionsFragment connections = (ConnectionsFragment) pager.getAdapter().instantiateItem(pager, 1);
        // The fragment's presenter is checked only once its view exists, since it is read after
        // the fragment has been created.
        driver.until("the connections screen created", () -> connections.getView() != null);
        assertTrue(field(ConnectionsFragment.class, connections, "presenter") instanceof ConnectionsPresenterImpl);
    }
}
