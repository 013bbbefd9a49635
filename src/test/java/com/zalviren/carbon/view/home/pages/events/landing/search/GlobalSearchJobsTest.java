package com.zalviren.carbon.view.home.pages.events.landing.search;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.zalviren.socio.testing.SessionDriver;
import com.zalviren.socio.testing.ViewTree;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J24 search inside the event, with its history. */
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
        search.setQuery("", false);
        d.waitFor(() -> {
            View history = d.find("frame_search_history");
            return history != null && ViewTree.find(history, "keynote") != null;
        }, "the query in the search history");
    }
}
