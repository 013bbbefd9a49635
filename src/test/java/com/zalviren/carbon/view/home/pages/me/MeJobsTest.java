package com.zalviren.carbon.view.home.pages.me;

import com.zalviren.socio.testing.HomeDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J69 profile, J70 social links, J71 settings, J72 logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeJobsTest {

    @Test
    public void meTabShowsMyProfile() throws Exception {
        String last = "Me" + System.nanoTime() % 100000;
        HomeDriver d = HomeDriver.signUp("Ada", last);
        d.launch();
        d.tab(4);
        d.waitFor(() -> ("Ada " + last).equals(((android.widget.TextView) d.view("text_full_name")).getText().toString()));
    }

    @Test
    public void logOutFromSettingsEndsTheSessionAndReturnsToWelcome() throws Exception {
        HomeDriver d = HomeDriver.signUp("Lou", "Out");
        d.launch();
        d.tab(4);
        d.tap("action_settings");
        d.tapCompose(d.current().getString(com.zalviren.carbon.R.string.settings_log_out));
        d.waitFor(() -> d.current().getClass().getSimpleName().equals("WelcomeActivity"));
        org.junit.Assert.assertNull(com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser());
        org.junit.Assert.assertTrue(com.zalviren.carbon.provider.manager.session.SessionManager.getCurrentUser() == null
                || com.zalviren.carbon.provider.manager.session.SessionManager.getCurrentUser().getId() != d.user.getId());
    }

    @Test
    public void legalFromSettingsOpensTheTermsOfService() throws Exception {
        HomeDriver d = HomeDriver.signUp("Lea", "Gal");
        d.launch();
        d.tab(4);
        d.tap("action_settings");
        d.tapCompose(d.current().getString(com.zalviren.carbon.R.string.settings_legal));
        d.tap("text_terms_of_service_webex_events");
        // the terms page opens in the browser (the event platform's terms URL, or the app's own)
        d.waitFor(() -> d.outside.stream().anyMatch(i -> android.content.Intent.ACTION_VIEW.equals(i.getAction())
                && i.getData() != null && i.getData().getScheme().startsWith("http")));
    }
}
