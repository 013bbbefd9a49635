/*
 * Drives search inside the event from the toolbar's search action: a submitted query lists a
 * matching session, and clearing the field brings up a history that holds that query. A second
 * query finds a session row whose add button joins the session once a reminder choice is made, and
 * the row's count goes from "0 / 2" to "1 / 2".
 */
package com.zalviren.carbon.view.home.pages.events.landing.search;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.socio.testing.SessionDriver;
import com.zalviren.socio.testing.ViewTree;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Search inside the event, with its history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GlobalSearchJobsTest {

    private SessionDriver d;

    @After
    public void tearDown() {
        if (d != null) d.finish();
    }

    @Test
    public void searchFindsASessionAndKeepsTheQueryInItsHistory() {
        d = SessionDriver.inEvent();
        d.tap("action_search");
        SearchView search = (SearchView) d.waitForView("search_view");
        search.setQuery("keynote", true);
        d.waitForText("Opening keynote");
        // The empty query is not submitted, so the wait treats a missing history frame as not yet
        // shown.
        search.setQuery("", false);
        d.waitFor(() -> {
            View history = d.find("frame_search_history");
            return history != null && ViewTree.find(history, "keynote") != null;
        }, "the query in the search history");

        // A session row's add button joins it after the reminder choice (the reminder dialog
        // used to come up empty, with no width and no labels on its choices).
        search.setQuery("prototyping", true);
        View results = d.fragment(GlobalSearchToolbarFragment.class).requireView();
        View row = d.waitForValue(x -> ViewTree.find(results, "Prototyping lab"), "Prototyping lab found");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertEquals("0 / 2", ((TextView) ViewTree.find(row, "text_attendee_count")).getText().toString());
        ViewTree.find(row, "image_session_add").performClick();
        // Joining goes on only after a choice in the reminder dialog; this one sets no reminder.
        d.tap("No reminder");
        d.waitFor(() -> ViewTree.find(results, "1 / 2") != null, "the session joined");
    }
}
