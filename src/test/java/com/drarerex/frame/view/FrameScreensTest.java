/*
 * Robolectric tests on a paused main looper; each starts from a signed-out AppDriver whose until,
 * untilActivity and settle calls let the app run. One test opens ForgotPasswordFragment inside
 * NestActivity and checks its prefilled email. Two reach ConnectionsFragment on page 1 of the home
 * pager, for a seeded user with data or a freshly signed-up user without, and check the
 * multi-state layout. One shows a dialog through DialogManager and taps a button. texts collects
 * visible strings for the assertions.
 */
package com.drarerex.frame.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.view.activity.nest.NestActivity;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.zalviren.carbon.view.welcome.WelcomeActivity;
import com.zalviren.carbon.view.welcome.forgot.ForgotPasswordFragment;
import com.zalviren.socio.testing.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/** The framework's NestActivity, list fragment with MultiStateFrameLayout, and AlertDialogBuilder. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FrameScreensTest {

    private AppDriver driver;

    @Before
    public void setUp() {
        // A new signed-out driver before every test keeps one test's sign-in or sign-up from
        // carrying into the next.
        driver = AppDriver.signedOut();
    }

    /** NestActivity's Builder waits for the activity's ready event and opens the fragment inside it. */
    @Test
    public void nestActivityOpensFragmentInsideIt() {
        // NestActivity is started from WelcomeActivity, so the welcome screen must be up first to
        // serve as the starting context.
        driver.launch().untilActivity(WelcomeActivity.class);
        new NestActivity.Builder()
                .baseFragment(new ForgotPasswordFragment.Builder().email("nest@example.com").build())
                .start(driver.current());

        driver.untilActivity(NestActivity.class);
        // The fragment's views appear after the activity does, so the test waits for its reset
        // button as well.
        driver.until("the fragment inside", () -> driver.find("btnResetPassword") != null);
        assertTrue(driver.current(NestActivity.class).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ForgotPasswordFragment));
        // The prefilled text shows that the Builder's email reached the fragment's field.
        assertEquals("nest@example.com", ((EditText) driver.find("textInputEmail")).getText().toString());
    }

    /**
     * Signs in with the given token, opens home, moves the pager to page 1, takes the connections
     * fragment from the pager's adapter and waits until its view state equals the state asked for.
     */
    private ConnectionsFragment connectionsOfSignedIn(String customToken, int state) {
        driver.signInWithCustomToken(customToken);
        driver.launch().untilActivity(HomeActivity.class);
        ViewPager pager = (ViewPager) driver.find("view_pager_home");
        pager.setCurrentItem(1);
        ConnectionsFragment fragment = (ConnectionsFragment) pager.getAdapter().instantiateItem(pager, 1);
        driver.until("the connections list loaded", () -> fragment.getViewState() == state);
        return fragment;
    }

    /** The connections list (a BaseListFragment) shows data, and its layout switches loading / error / empty. */
    @Test
    public void listFragmentSwitchesBetweenLoadingDataEmptyAndError() {
        // The seeded user has a connection, so the list is expected to reach the content state.
        ConnectionsFragment fragment = connectionsOfSignedIn("seed-tomas", MultiStateFrameLayout.STATE_CONTENT);
        MultiStateFrameLayout layout = (MultiStateFrameLayout) fragment.getView().findViewById(R.id.multiStateFrameLayout_connection_list_inner);

        // Tomas is connected with Mira: data.
        assertEquals(MultiStateFrameLayout.STATE_CONTENT, fragment.getViewState());
        assertTrue(texts(fragment.getView()).stream().anyMatch(t -> t.contains("Mira")));

        // Each state call below drives the fragment directly; no request is made, and the layout
        // switches at once.
        fragment.onLoadState();
        assertEquals(MultiStateFrameLayout.STATE_LOAD, layout.getViewState());
        assertEquals(View.VISIBLE, layout.getView(MultiStateFrameLayout.STATE_LOAD).getVisibility());

        // The error message passed in is expected to appear as text inside the layout.
        fragment.onErrorState("Could not load");
        assertEquals(MultiStateFrameLayout.STATE_ERROR, layout.getViewState());
        assertTrue(texts(layout).contains("Could not load"));

        fragment.onNoDataState();
        assertEquals(MultiStateFrameLayout.STATE_NO_DATA, layout.getViewState());
        assertTrue(texts(layout).contains("No connections yet."));
        // Holds whether the error view is missing or merely hidden after switching to the empty
        // state.
        assertFalse(layout.getView(MultiStateFrameLayout.STATE_ERROR) != null
                && layout.getView(MultiStateFrameLayout.STATE_ERROR).getVisibility() == View.VISIBLE);
    }

    /** A user without connections gets the list's empty state with its text. */
    @Test
    public void listFragmentShowsEmptyStateWithoutData() {
        // nanoTime makes the address new on each run, so Continue leads to sign-up rather than
        // sign-in.
        String email = "frame" + System.nanoTime() + "@example.com";
        driver.launch().untilActivity(WelcomeActivity.class);
        driver.type("textInputEmail", email).tap("btnContinue");
        // The repeat-password field marks the sign-up variant of the password step.
        driver.until("the password step", () -> driver.find("textInputRepeatPassword") != null);
        driver.type("textInputPassword", "secret123").type("textInputRepeatPassword", "secret123").tap("btnNext");
        driver.until("the profile step", () -> driver.find("textInputFirstName") != null);
        // The terms checkbox is ticked before Next, along with both names.
        driver.type("textInputFirstName", "Fran").type("textInputLastName", "Empty")
                .tap("checkbox_terms_webex_events").tap("btnNext");
        driver.untilActivity(HomeActivity.class);

        ViewPager pager = (ViewPager) driver.find("view_pager_home");
        ConnectionsFragment fragment = (ConnectionsFragment) pager.getAdapter().instantiateItem(pager, 1);
        // A brand-new account has no connections, so the list must end in the no-data state.
        driver.until("the empty state", () -> fragment.getViewState() == MultiStateFrameLayout.STATE_NO_DATA);
        assertTrue(texts(fragment.getView()).contains("No connections yet."));
    }

    /** AlertDialogBuilder through the app's DialogManager: title, message, both buttons, and their listeners. */
    @Test
    public void alertDialogBuilderShowsButtonsThatCallBack() {
        driver.launch().untilActivity(WelcomeActivity.class);
        List<Integer> clicks = new ArrayList<>();
        AlertDialog dialog = CarbonApp.getInstance().getDialogManager().showDialog(new AlertDialogBuilder()
                .title(R.string.error)
                .message(R.string.error_generic)
                .cancelable(false)
                .onPositiveText(R.string.retry)
                .onPositiveClickListener((d, which) -> clicks.add(which))
                .onNegativeText(R.string.cancel)
                .onNegativeClickListener((d, which) -> clicks.add(which)));
        // With the looper paused, the dialog is shown only after queued work is allowed to run.
        driver.settle(100);

        assertTrue(dialog.isShowing());
        assertTrue(driver.showsText("Error"));
        assertTrue(driver.showsText("Something went wrong."));
        // Button labels resolve to the default English strings, "Retry" for the positive button
        // and "Cancel" for the negative one.
        assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle(100);
        // Only the positive listener fired, and it received BUTTON_POSITIVE as its which value.
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
        // Tapping a button also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    /**
     * Depth-first list of the text of every TextView under v, EditTexts included.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE is skipped together with all its children, even visible ones.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof android.widget.TextView) out.add(String.valueOf(((android.widget.TextView) v).getText()));
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(texts(g.getChildAt(i)));
        }
        return out;
    }
}
