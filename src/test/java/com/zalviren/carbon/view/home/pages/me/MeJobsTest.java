/*
 * Each test signs up a fresh user through HomeDriver, launches the app, opens tab 4 and works the
 * profile, social link, settings or language screens. It then checks what the screen shows and,
 * where it matters, what the backend returns through HomeDriver.http. Values the test types get a
 * nanoTime suffix, so the waits and the backend checks can only match what this run wrote. get
 * turns the backend call's checked exception into a RuntimeException so it can run inside the
 * polling lambdas. openAddDialog is shared by the three social link tests: it picks an account
 * type by id and returns the dialog that type opens.
 */
package com.zalviren.carbon.view.home.pages.me;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.manager.LocaleManager;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.socio.testing.ComposeText;
import com.zalviren.socio.testing.HomeDriver;
import com.zalviren.socio.testing.ViewTree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import io.realm.Realm;

/** Profile, social links, settings, logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeJobsTest {

    @Test
    public void meTabShowsMyProfile() throws Exception {
        // nanoTime % 100000 keeps at most five digits, so a nanoTime of 123456789 gives "Me56789"
        // and the expected full name is "Ada Me56789".
        String last = "Me" + System.nanoTime() % 100000;
        HomeDriver d = HomeDriver.signUp("Ada", last);
        d.launch();
        d.tab(4);
        // The check polls until the first and last name show joined by one space.
        d.waitFor(() -> ("Ada " + last).equals(((android.widget.TextView) d.view("text_full_name")).getText().toString()));
    }

    @Test
    public void logOutFromSettingsEndsTheSessionAndReturnsToWelcome() throws Exception {
        HomeDriver d = HomeDriver.signUp("Lou", "Out");
        d.launch();
        d.tab(4);
        d.tap("action_settings");
        // The entry is found by its resource string, so the tap matches whatever language the
        // screen is in.
        d.tapCompose(d.current().getString(com.zalviren.carbon.R.string.settings_log_out));
        d.waitFor(() -> d.current().getClass().getSimpleName().equals("WelcomeActivity"));
        org.junit.Assert.assertNull(com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser());
        // This passes if no user is stored, or if the stored user is not the one that signed up;
        // the second getCurrentUser call only runs when the first returned a user.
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

    /**
     * HomeDriver.http declares a checked Exception, so it is wrapped here for use in the waitFor
     * and HomeDriver.until lambdas below.
     */
    private static String get(String path, String uid) {
        try {
            return HomeDriver.http("GET", path, null, uid);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The edit link opens the profile form; the new name and summary are saved (PATCH v1/profiles) and shown. */
    @Test
    public void editingNameAndSummarySavesAndShowsThem() throws Exception {
        HomeDriver d = HomeDriver.signUp("Eda", "Edit");
        d.launch();
        d.tab(4);
        d.tap("action_edit");
        d.tap("text_edit_info");
        // Typing starts only once the form shows the stored first name, so it works on a loaded
        // form.
        d.waitFor(() -> "Eda".equals(((EditText) d.view("textInputFirstName")).getText().toString()));
        String bio = "Builds lighthouses " + System.nanoTime();
        d.type("textInputFirstName", "Edna");
        d.type("textInputBio", bio);
        d.tap("btnNext");
        // Both values must show at once, and the full name is the new first name with the
        // unchanged last name: "Edna Edit".
        d.waitFor(() -> "Edna Edit".equals(((TextView) d.view("text_full_name")).getText().toString())
                && bio.equals(((TextView) d.view("text_summary")).getText().toString()));
        String me = get("v1/users/me", d.uid);
        // The quotes around Edna match a whole JSON string value, not a longer name that merely
        // contains it.
        org.junit.Assert.assertTrue(me, me.contains("\"Edna\"") && me.contains(bio));
    }

    /**
     * A social link added on the Me tab reaches the backend and shows in my list of links; its
     * delete button deletes it on the backend, from the list and from the stored profile (the
     * profile used to keep it, so the row came back).
     */
    @Test
    public void addingASocialLinkSavesItAndShowsItInMyLinks() throws Exception {
        HomeDriver d = HomeDriver.signUp("Sol", "Links");
        d.launch();
        d.tab(4);
        AlertDialog dialog = openAddDialog(d, 2);
        // The handle gets at most six digits of suffix, e.g. "sol" + 123456.
        String handle = "sol" + System.nanoTime() % 1000000;
        // The handle is typed with a leading @, while the backend check looks for the bare handle
        // as a whole JSON string.
        ViewTree.first(dialog.getWindow().getDecorView(), EditText.class).setText("@" + handle);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HomeDriver.until(() -> get("v1/accounts", d.uid).contains("\"" + handle + "\""));
        d.waitFor(() -> ComposeText.texts(d.view("frame_my_accounts")).stream().anyMatch(t -> t.contains(handle)));

        d.tap("compose_delete_container");
        HomeDriver.until(() -> !get("v1/accounts", d.uid).contains("\"" + handle + "\""));
        // A Realm instance is opened and closed on every poll, and the first stored Profile must
        // end with no accounts.
        d.waitFor(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                return realm.where(Profile.class).findFirst().getAccounts().isEmpty();
            }
        });
        d.waitFor(() -> ComposeText.texts(d.view("frame_my_accounts")).stream().noneMatch(t -> t.contains(handle)));
    }

    /** A phone number given with its country code keeps the plus, so its call link dials it. */
    @Test
    public void aPhoneNumberKeepsItsCountryCodePlus() throws Exception {
        HomeDriver d = HomeDriver.signUp("Phil", "Phone");
        d.launch();
        d.tab(4);
        AlertDialog dialog = openAddDialog(d, 8);
        // The backend must store "+15551234567": the plus and the digits in order, with the
        // spaces, parentheses and dash gone.
        ViewTree.first(dialog.getWindow().getDecorView(), EditText.class).setText("+1 (555) 123-4567");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HomeDriver.until(() -> get("v1/accounts", d.uid).contains("\"+15551234567\""));
    }

    /** Opens the Me tab's "add account" screen and taps the row of that account type; returns its input dialog. */
    private static AlertDialog openAddDialog(HomeDriver d, int typeId) {
        d.tap("text_add_account_action");
        RecyclerView types = (RecyclerView) ViewTree.find(d.view("frame_add_accounts"), "recycler_account_list");
        // The row lookup below needs the account types loaded first.
        d.waitFor(() -> types.getAdapter().getItemCount() > 0);
        List<?> items = ((BaseRecyclerAdapter<?, ?>) types.getAdapter()).getItemList();
        int position = 0;
        while (((Account) items.get(position)).getTypeId() != typeId) position++;
        // Scrolling first gets the row laid out, because findViewHolderForAdapterPosition returns
        // null for rows that are not.
        types.scrollToPosition(position);
        d.settle(200);
        types.findViewHolderForAdapterPosition(position).itemView.performClick();
        d.settle(300);
        // The latest dialog Robolectric recorded is the one the tapped row opened.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Social link rule (AccountTypeRegex): a handle the type's pattern refuses is not sent; the dialog comes back with it. */
    @Test
    public void aLinkTheTypeRefusesIsNotSentAndTheDialogComesBack() throws Exception {
        HomeDriver d = HomeDriver.signUp("Bad", "Link");
        d.launch();
        d.tab(4);
        AlertDialog dialog = openAddDialog(d, 2);
        // The space in "two words" is what the type's pattern is expected to refuse.
        ViewTree.first(dialog.getWindow().getDecorView(), EditText.class).setText("two words");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        d.settle(1000);
        org.junit.Assert.assertEquals(d.current().getString(com.zalviren.carbon.R.string.account_add_error),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A new dialog instance must be showing, prefilled with the refused text.
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue(again != dialog && again.isShowing());
        org.junit.Assert.assertEquals("two words", ViewTree.first(again.getWindow().getDecorView(), EditText.class).getText().toString());
        org.junit.Assert.assertFalse(get("v1/accounts", d.uid).contains("two"));
    }

    /** Choosing another language stores it (LocaleManager) and restarts the app through splash in it: the screens read French. */
    @Test
    public void changingTheLanguageStoresItAndRestartsTheAppInIt() throws Exception {
        // The default Locale is saved and restored in finally, so a language change does not carry
        // over into later tests in the same process.
        java.util.Locale before = java.util.Locale.getDefault();
        try {
            HomeDriver d = HomeDriver.signUp("Lan", "Guage");
            d.launch();
            d.tab(4);
            d.tap("action_settings");
            // A reference to the settings screen is kept so the test can tell later that it has
            // finished.
            android.app.Activity settings = d.current();
            d.tapCompose(settings.getString(com.zalviren.carbon.R.string.settings_language));
            AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
            // The visible-name array's index of "Français" is used as the list position.
            int french = java.util.Arrays.asList(LocaleManager.getLanguageVisibleNameArray()).indexOf("Français");
            choices.getListView().performItemClick(null, french, french);
            choices.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            d.settle(300);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            // The wait ends only when settings is finishing and another activity is in front.
            d.waitFor(() -> settings.isFinishing() && d.current() != settings);
            android.content.Context app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
            org.junit.Assert.assertEquals("fr", LocaleManager.getLanguage(app));
            // The screen now in front must run with a French configuration, not just have the
            // language stored.
            d.waitFor(() -> "fr".equals(d.current().getResources().getConfiguration().getLocales().get(0).getLanguage()));
            d.waitFor(() -> d.current().getClass().getSimpleName().equals("HomeActivity") && d.shows("Moi") && d.shows("Accueil"));
            d.tab(4);
            d.tap("action_settings");
            d.waitFor(() -> d.shows("Paramètres")
                    && ComposeText.texts(d.current().getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Langue", "Se déconnecter")));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }
}
