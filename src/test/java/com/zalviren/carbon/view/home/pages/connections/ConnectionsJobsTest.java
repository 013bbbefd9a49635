/*
 * Drives the connections screens and the contact export with a signed-up user and other users made
 * over HTTP, then checks the result both on screen and on the backend's connection endpoints. Two
 * users become connected when each posts a request naming the other, as the list, filter and
 * detail tests do before launching; a one-sided request stays pending for the request tests. The
 * export tests register the nested provider under the contacts authority, so the export helper's
 * queries, inserts and updates land in its static lists, which the assertions read once the
 * export's single completes.
 */
package com.zalviren.carbon.view.home.pages.connections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.widget.EditText;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.socio.testing.HomeDriver;
import com.zalviren.socio.testing.ViewTree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Connections list, requests accept/decline, connection detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ConnectionsJobsTest {

    /**
     * Sends the request as the user whose uid is entry 0 of the array; this is one half of a
     * mutual connection.
     */
    private static void request(String[] from, long toUserId) throws Exception {
        HomeDriver.http("POST", "v1/connections", "{\"user_id\":" + toUserId + "}", from[0]);
    }

    /**
     * Counts the entries of the "data" array in the GET response made as that uid.
     */
    private static int count(String path, String uid) throws Exception {
        return new org.json.JSONObject(HomeDriver.http("GET", path, null, uid)).getJSONArray("data").length();
    }

    @Test
    public void connectionsTabListsMyConnection() throws Exception {
        HomeDriver d = HomeDriver.signUp("Nia", "Net");
        String last = "Conn" + System.nanoTime() % 100000;
        String[] other = HomeDriver.otherUser("Olga", last);
        request(other, d.user.getId());
        // The reverse request from the signed-up user completes the pair, so the connection is
        // listed rather than left pending.
        HomeDriver.http("POST", "v1/connections", "{\"user_id\":" + other[2] + "}", d.uid);
        d.launch();
        d.tab(1);
        d.waitFor(() -> d.textsIn("recycler_connection_list").contains("Olga " + last));
    }

    /** Once the user has opened an event, the Connections tab offers the filter by event. */
    @Test
    public void connectionsTabOffersTheEventFilter() throws Exception {
        HomeDriver d = HomeDriver.signUp("Nia", "Net");
        String[] other = HomeDriver.otherUser("Fay", "Filter" + System.nanoTime() % 100000);
        request(other, d.user.getId());
        HomeDriver.http("POST", "v1/connections", "{\"user_id\":" + other[2] + "}", d.uid);
        d.launch();
        // Opening and joining an event, then waiting for its agenda, is what makes the filter
        // appear on the Connections tab.
        d.tap("Northwind Design Week");
        d.tap("button_join");
        d.waitForText("Agenda");
        d.tab(1);
        d.waitFor(() -> ViewTree.find(d.current().getWindow().getDecorView(), "image_filter") != null);
    }

    /** A request another user sends while Requests is open shows there (the backend's sync note), and Add connects. */
    @Test
    public void acceptingARequestConnectsOnTheBackend() throws Exception {
        HomeDriver d = HomeDriver.signUp("Nia", "Net");
        String last = "Req" + System.nanoTime() % 100000;
        String[] other = HomeDriver.otherUser("Rui", last);
        d.launch();
        d.tab(1);
        d.settle(1000);
        d.tap("image_notification");
        // The app's read mark is the second after it starts listening: notes from the one after on reach it.
        d.settle(2000);
        request(other, d.user.getId());
        d.waitForText("Rui " + last);
        d.tap("text_add_check");
        // Polls until the backend's connection list for the user holds the other user's id in
        // quotes; the lambda cannot throw checked exceptions, so they are wrapped.
        HomeDriver.until(() -> {
            try {
                return HomeDriver.http("GET", "v1/connections", null, d.uid).contains("\"" + other[2] + "\"");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Leaving Requests returns to the connections list, which must now show the accepted user.
        d.current().onBackPressed();
        d.settle(500);
        d.waitFor(() -> d.textsIn("recycler_connection_list").contains("Rui " + last));
    }

    @Test
    public void decliningARequestRemovesItOnTheBackend() throws Exception {
        HomeDriver d = HomeDriver.signUp("Nia", "Net");
        String last = "Dec" + System.nanoTime() % 100000;
        String[] other = HomeDriver.otherUser("Dan", last);
        request(other, d.user.getId());
        d.launch();
        d.tab(1);
        d.settle(1000);
        d.tap("image_notification");
        d.waitForText("Dan " + last);
        // the swipe on a request row
        ((com.zalviren.carbon.view.home.pages.connections.requests.adapter.RequestAdapter)
                ((androidx.recyclerview.widget.RecyclerView) d.view("recycler_request_list")).getAdapter()).onItemDismiss(0);
        d.settle(300);
        HomeDriver.until(() -> {
            try {
                // Waits for the incoming request to disappear on the backend, since the
                // dismissal's call finishes asynchronously.
                return count("v1/connections/incoming", d.uid) == 0;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // After the decline, neither the user's connections nor the sender's outgoing requests
        // hold anything.
        assertEquals(0, count("v1/connections", d.uid));
        assertEquals(0, count("v1/connections/outgoing", other[0]));
    }

    @Test
    public void connectionDetailShowsTheConnectionAndStarsIt() throws Exception {
        HomeDriver d = HomeDriver.signUp("Nia", "Net");
        String last = "Det" + System.nanoTime() % 100000;
        String[] other = HomeDriver.otherUser("Dora", last);
        request(other, d.user.getId());
        HomeDriver.http("POST", "v1/connections", "{\"user_id\":" + other[2] + "}", d.uid);
        d.launch();
        d.tab(1);
        d.waitFor(() -> d.textsIn("recycler_connection_list").contains("Dora " + last));
        d.tap("Dora " + last);
        d.waitFor(() -> d.textsIn("frame_connection_detail_outer").contains("Dora " + last));
        d.tap("action_star");
        // The star counts only once the backend reports the connection's bookmark attribute as
        // true.
        HomeDriver.until(() -> {
            try {
                return new org.json.JSONObject(HomeDriver.http("GET", "v1/connections/" + other[2], null, d.uid))
                        .getJSONObject("data").getJSONObject("attributes").getBoolean("bookmark");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // A written note comes back: the list's search finds the connection by it, the Note dialog shows it
        d.tap("action_note");
        d.type("edit_input", "Met at the keynote");
        d.tap("Save");
        d.current().onBackPressed();
        d.tap("search_button");
        d.type("search_src_text", "nothing like it");
        // A query that matches neither the name nor the note shows the empty text; "keynote" then
        // finds the connection through its note alone.
        d.waitForText("No connections yet.");
        d.type("search_src_text", "keynote");
        d.waitForText("Dora " + last);
        d.tap("Dora " + last);
        d.waitFor(() -> d.textsIn("frame_connection_detail_outer").contains("Dora " + last));
        d.tap("action_note");
        assertEquals("Met at the keynote", ((EditText) d.view("edit_input")).getText().toString());
    }

    /**
     * The phone's contacts, as its provider takes the export's writes: raw contacts 12 and 13
     * (of contact 7), and 12 holds the email tomas@example.com.
     */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Data rows inserted into the Data table, in insert order; static so a test can read them
         * after the export, and cleared by onCreate.
         */
        static final List<ContentValues> dataRows = new ArrayList<>();
        /**
         * Raw contact ids that each update matched, one entry per matched row.
         */
        static final List<Long> updatedRawContacts = new ArrayList<>();
        /**
         * The next id that insert hands out; starting at 100 means the first raw contact an export
         * creates gets id 100.
         */
        static long nextId = 100;

        @Override
        public boolean onCreate() {
            // Every test builds a fresh provider before exporting, so clearing here keeps one
            // test's rows out of the next.
            dataRows.clear();
            updatedRawContacts.clear();
            nextId = 100;
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only a lookup whose first selection argument is the known email returns a row; any
            // other query gives an empty cursor with the requested columns.
            if ("tomas@example.com".equals(args[0])) {
                Object[] row = new Object[projection.length];
                // The contact id column gets 7 and every other requested column 12, so a raw
                // contact id read from the row is 12.
                for (int i = 0; i < row.length; i++) row[i] = projection[i].equals(ContactsContract.Data.CONTACT_ID) ? 7 : 12;
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts to other URIs, such as a new raw contact, are not recorded but still get an
            // id, so the first one takes 100 and later ones 101 and up.
            if (uri.equals(ContactsContract.Data.CONTENT_URI)) dataRows.add(values);
            return ContentUris.withAppendedId(uri, nextId++);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // With no selection the update matches raw contacts 12 and 13; with one it matches
            // only the id in the first argument, so "12" gives [12].
            List<Long> matched = selection == null ? List.of(12L, 13L) : List.of(Long.parseLong(args[0]));
            updatedRawContacts.addAll(matched);
            return matched.size();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * Builds the profile to export with name, title, company and the given accounts, placed in a
     * new modifiable list.
     */
    private static Profile tomas(Account... accounts) {
        Profile profile = new Profile();
        profile.setFirstName("Tomas");
        profile.setLastName("Lind");
        profile.setTitle("Frontend engineer");
        profile.setCompany("Paperplane Labs");
        profile.setAccounts(new ArrayList<>(List.of(accounts)));
        return profile;
    }

    private static Activity withPhoneContacts() {
        // Registering under ContactsContract.AUTHORITY routes the helper's contacts calls to
        // PhoneContacts and runs its onCreate, which resets the lists.
        Robolectric.buildContentProvider(PhoneContacts.class).create(ContactsContract.AUTHORITY);
        // A set-up plain Activity serves as the context passed to the export.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Exported to the phone's contact that has the same email: only that raw contact changes, and the rows go to it. */
    @Test
    public void exportingToAnExistingContactWritesOnlyThatRawContact() {
        Activity activity = withPhoneContacts();
        ConnectionHelper.exportConnection(activity, tomas(new Account(5, "tomas@example.com"))).blockingGet();
        // Only raw contact 12 is updated, not both raw contacts of contact 7, so the export chose
        // the one whose email matched.
        assertEquals(List.of(12L), PhoneContacts.updatedRawContacts);
        // Four data rows are written, and the loop checks that each points at raw contact 12.
        assertEquals(4, PhoneContacts.dataRows.size());
        for (ContentValues row : PhoneContacts.dataRows) {
            assertEquals(12L, (long) row.getAsLong(ContactsContract.Data.RAW_CONTACT_ID));
        }
    }

    /** The single-insert export makes a new raw contact and writes one data row per kind and per account to it. */
    @Test
    public void exportingToANewContactWritesEachRowToIt() {
        Activity activity = withPhoneContacts();
        ConnectionHelper.exportToContact(activity, tomas(new Account(5, "lind@example.com"), new Account(8, "+46 8 123 45"))).blockingGet();
        List<String> rows = new ArrayList<>();
        for (ContentValues row : PhoneContacts.dataRows) {
            // Every row must point at 100, the first id insert hands out, that is, the newly
            // created raw contact.
            assertEquals(100L, (long) row.getAsLong(ContactsContract.Data.RAW_CONTACT_ID));
            // Each row becomes "mimetype data1" so the expected kinds can be compared as plain
            // strings.
            rows.add(row.getAsString(ContactsContract.Data.MIMETYPE) + " " + row.getAsString(ContactsContract.Data.DATA1));
        }
        assertTrue(rows.toString(), rows.containsAll(List.of(
                CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + " Tomas Lind",
                CommonDataKinds.Organization.CONTENT_ITEM_TYPE + " Paperplane Labs",
                CommonDataKinds.Email.CONTENT_ITEM_TYPE + " lind@example.com",
                CommonDataKinds.Phone.CONTENT_ITEM_TYPE + " +46 8 123 45")));
        // Exactly four rows: name, organization, and one per account, the email and the phone
        // number.
        assertEquals(4, rows.size());
    }
}
