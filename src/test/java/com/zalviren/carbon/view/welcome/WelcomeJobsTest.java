package com.zalviren.carbon.view.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.welcome.info.UserInfoFragment;
import com.zalviren.socio.testing.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.nio.charset.StandardCharsets;

/** Sign-in jobs on the welcome screen: continue, password, sign-up, SSO, forgot password. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WelcomeJobsTest {

    private AppDriver driver;

    @Before
    public void setUp() {
        driver = AppDriver.signedOut();
    }

    private static String newEmail(String name) {
        return name + System.nanoTime() + "@example.com";
    }

    private void openWelcome() {
        driver.start(new Intent(driver.app(), WelcomeActivity.class)).untilActivity(WelcomeActivity.class);
    }

    private void continueWithEmail(String email) {
        driver.type("textInputEmail", email).tap("btnContinue");
    }

    /** The README's sign-up: new email, password twice, names, the terms box. */
    private void signUpThroughScreens(String email, String password) {
        openWelcome();
        continueWithEmail(email);
        driver.until("the sign-up password step", () -> driver.find("textInputRepeatPassword") != null);
        driver.type("textInputPassword", password).type("textInputRepeatPassword", password).tap("btnNext");
        driver.until("the profile step", () -> driver.find("textInputFirstName") != null);
        driver.type("textInputFirstName", "Ada").type("textInputLastName", "Lovelace")
                .tap("checkbox_terms_webex_events");
        assertTrue("Continue enabled for a finger", driver.find("btnNext").isEnabled());
        driver.tap("btnNext").untilActivity(HomeActivity.class);
    }

    /** An email the backend doesn't know leads to the sign-up password step. */
    @Test
    public void continueWithNewEmailOpensSignUpPasswordStep() {
        openWelcome();
        continueWithEmail(newEmail("new"));

        driver.until("the password step", () -> driver.find("textInputPassword") != null);
        assertNotNull(driver.find("textInputRepeatPassword"));
        assertTrue(driver.showsText("Sign up"));
    }

    /** A known password account leads to the log-in step, with "forgot password". */
    @Test
    public void continueWithKnownEmailOpensLogInStep() {
        openWelcome();
        continueWithEmail("mira@socio.example");

        driver.until("the password step", () -> driver.find("textInputPassword") != null);
        assertNull(driver.find("textInputRepeatPassword"));
        assertNotNull(driver.find("textForgotPassword"));
        assertTrue(driver.showsText("Log in"));
    }

    /** Email rule: an invalid address is refused on the screen and nothing moves on. */
    @Test
    public void invalidEmailIsRefused() {
        openWelcome();
        continueWithEmail("not-an-email");
        driver.settle(500);

        assertTrue(driver.showsText("Please enter a valid email address."));
        assertNull(driver.find("textInputPassword"));
    }

    /** Signing up through the screens creates the account and opens the home shell. */
    @Test
    public void signUpThroughScreensReachesHomeWithFiveTabs() {
        String email = newEmail("ada");
        signUpThroughScreens(email, "secret123");

        BottomNavigationView nav = (BottomNavigationView) driver.find("bottom_navigation_view");
        assertEquals(5, nav.getMenu().size());
        User user = CarbonApp.getInstance().getAppComponent().sessionManager().getUser();
        assertEquals(email, user.getProfile().getUserEmail());
        assertEquals("Ada", user.getProfile().getFirstName());
    }

    /** The profile step, recreated by the system (a rotation), is still the sign-up step and signs the user up. */
    @Test
    public void signUpProfileStepRecreatedStillSignsUp() {
        String email = newEmail("turn");
        openWelcome();
        continueWithEmail(email);
        driver.until("the sign-up password step", () -> driver.find("textInputRepeatPassword") != null);
        driver.type("textInputPassword", "secret123").type("textInputRepeatPassword", "secret123").tap("btnNext");
        driver.until("the profile step", () -> driver.find("textInputFirstName") != null);

        driver.recreate();
        driver.until("the profile step", () -> driver.find("textInputFirstName") != null);
        driver.type("textInputFirstName", "Ada").type("textInputLastName", "Lovelace")
                .tap("checkbox_terms_webex_events");
        driver.tap("btnNext").untilActivity(HomeActivity.class);
        assertEquals(email, CarbonApp.getInstance().getAppComponent().sessionManager().getUser().getProfile().getUserEmail());
    }

    /** Backing out of the location picker on the profile step leaves the step as it was. */
    @Test
    public void backingOutOfLocationPickerKeepsProfileStep() {
        openWelcome();
        continueWithEmail(newEmail("loc"));
        driver.until("the sign-up password step", () -> driver.find("textInputRepeatPassword") != null);
        driver.type("textInputPassword", "secret123").type("textInputRepeatPassword", "secret123").tap("btnNext");
        driver.until("the profile step", () -> driver.find("textInputFirstName") != null);
        driver.tap("textInputLocation");
        driver.until("the place picker opened", () -> !driver.outside.isEmpty());

        shadowOf(driver.current()).receiveResult(driver.outside.get(0), Activity.RESULT_CANCELED, null);
        driver.settle(300);
        assertNotNull(driver.find("textInputFirstName"));
    }

    /** Email and password sign in (POST v1/users/login), then the splash opens home. */
    @Test
    public void signInWithEmailAndPasswordGoesHome() {
        String email = newEmail("grace");
        signUpThroughScreens(email, "secret123");
        driver.clearSession();

        openWelcome();
        continueWithEmail(email);
        driver.until("the log-in step", () -> driver.find("textForgotPassword") != null);
        driver.type("textInputPassword", "secret123").tap("btnNext");

        driver.untilActivity(HomeActivity.class);
        assertEquals(email, CarbonApp.getInstance().getAppComponent().sessionManager().getUser().getProfile().getUserEmail());
    }

    /** Password rule: a wrong password is refused by Firebase and the user stays on the log-in step. */
    @Test
    public void wrongPasswordIsRefused() {
        String email = newEmail("linus");
        signUpThroughScreens(email, "secret123");
        driver.clearSession();

        openWelcome();
        continueWithEmail(email);
        driver.until("the log-in step", () -> driver.find("textForgotPassword") != null);
        driver.type("textInputPassword", "wrong-pass").tap("btnNext");

        driver.untilText("The password is invalid");
        assertTrue(driver.current() instanceof WelcomeActivity);
        assertNull(CarbonApp.getInstance().getAppComponent().sessionManager().getToken());
    }

    /** The forgot-password step sends POST v1/users/forgot_password and shows the server's message. */
    @Test
    public void forgotPasswordSendsResetAndShowsServerMessage() {
        openWelcome();
        continueWithEmail("mira@socio.example");
        driver.until("the log-in step", () -> driver.find("textForgotPassword") != null);
        driver.tap("textForgotPassword");
        driver.until("the forgot-password step", () -> driver.find("btnResetPassword") != null);

        driver.tap("btnResetPassword");
        driver.untilText("We sent a link to reset the password to mira@socio.example.");
    }

    /** Forgot-password rule: an account that signs in with a provider has no password to reset. */
    @Test
    public void forgotPasswordForProviderAccountShowsServerError() {
        openWelcome();
        continueWithEmail("tomas@socio.example");
        driver.until("the log-in step", () -> driver.find("textForgotPassword") != null);
        driver.tap("textForgotPassword");
        driver.until("the forgot-password step", () -> driver.find("btnResetPassword") != null);

        driver.tap("btnResetPassword");
        driver.untilText("This account signs in with google, not with a password.");
    }

    private static Intent deepLink(String intentKey, String json) {
        String data = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        Uri uri = new Uri.Builder().scheme("socio").authority("auth")
                .appendQueryParameter("intentKey", intentKey).appendQueryParameter("data", data).build();
        return new Intent(Intent.ACTION_VIEW, uri).setClass(androidx.test.core.app.ApplicationProvider.getApplicationContext(), WelcomeActivity.class);
    }

    /** The SSO button opens the browser at the SSO page, asking to come back to the app. */
    @Test
    public void ssoButtonOpensBrowserAtSsoPage() {
        openWelcome();
        driver.tapCompose("Continue with single sign-on");
        driver.until("the browser opened", () -> !driver.outside.isEmpty());

        Uri url = driver.outside.get(0).getData();
        assertTrue(String.valueOf(url), String.valueOf(url).startsWith("http://127.0.0.1:8750/sso?"));
        assertEquals("popup", url.getQueryParameter("signInMethod"));
        assertEquals("sso", url.getQueryParameter("intentKey"));
    }

    /** The deep link back from SSO for a new account (sso_token, continue) opens the profile step. */
    @Test
    public void ssoDeepLinkForNewAccountOpensProfileStep() {
        String email = newEmail("sso");
        driver.start(deepLink("sso", "{\"uid\":\"sso-" + System.nanoTime() + "\",\"name\":\"Sol Sso\",\"email\":\""
                + email + "\",\"photoURL\":\"\",\"idToken\":\"id-token\"}"));

        driver.until("the profile step", () -> driver.find("textInputFirstName") != null);
        assertTrue(driver.current() instanceof WelcomeActivity);
        assertTrue(((WelcomeActivity) driver.current()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof UserInfoFragment));
    }

    /** The deep link back from SSO for an existing account signs in and goes home. */
    @Test
    public void ssoDeepLinkForExistingAccountSignsInAndGoesHome() {
        driver.start(deepLink("sso", "{\"uid\":\"sso-tomas\",\"name\":\"Tomas\",\"email\":\"tomas@socio.example\","
                + "\"photoURL\":\"\",\"idToken\":\"id-token\"}"));

        driver.untilActivity(HomeActivity.class);
        assertEquals("tomas@socio.example", CarbonApp.getInstance().getAppComponent().sessionManager().getUser().getProfile().getUserEmail());
    }

    /** SSO rule: a deep link carrying only an error shows the provider error and signs nobody in. */
    @Test
    public void ssoDeepLinkWithErrorShowsProviderError() {
        Uri uri = new Uri.Builder().scheme("socio").authority("auth").appendQueryParameter("intentKey", "sso")
                .appendQueryParameter("error", Base64.encodeToString("denied".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)).build();
        driver.start(new Intent(Intent.ACTION_VIEW, uri).setClass(driver.app(), WelcomeActivity.class));

        driver.untilText("Your details could not be read from SSO.");
        assertNull(CarbonApp.getInstance().getAppComponent().sessionManager().getToken());
    }

    /** The Google button opens Google's sign-in activity for a result (the app's part of it). */
    @Test
    public void googleButtonOpensGoogleSignIn() {
        openWelcome();
        driver.tapCompose("Continue with Google");
        driver.until("Google's sign-in opened", () -> !driver.outside.isEmpty());
        Intent google = driver.outside.get(0);
        assertTrue(String.valueOf(google.getComponent()), google.getComponent().getClassName().startsWith("com.google.android.gms.auth.api.signin"));
    }

    /** The LinkedIn button opens the LinkedIn sign-in dialog at LinkedIn's OAuth page. */
    @Test
    public void linkedInButtonOpensOAuthDialog() {
        openWelcome();
        driver.tapCompose("Continue with LinkedIn");
        driver.until("the LinkedIn dialog", () -> ((WelcomeActivity) driver.current()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.zalviren.carbon.view.welcome.linkedin.LinkedInLoginFragment));
        driver.until("the OAuth page", () -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                android.webkit.WebView web = firstWebView(d.getWindow().getDecorView());
                if (web != null) {
                    String url = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
                    return url != null && url.startsWith("https://www.linkedin.com/oauth/v2/authorization")
                            && url.contains("response_type=code");
                }
            }
            return false;
        });
    }

    private static android.webkit.WebView firstWebView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.webkit.WebView w = firstWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
