package com.zalviren.carbon.view.home.pages.events.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.R;
import com.zalviren.socio.testing.SessionDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** Wall: writing a post that then shows in the wall list, and liking it; a post's comments and likers. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w480dp-h2400dp-xhdpi")
public class WallJobsTest {

    private SessionDriver d;

    @After
    public void tearDown() {
        if (d != null) d.finish();
    }

    @Test
    public void createPostThenLikeIt() {
        d = SessionDriver.inEvent();
        d.settle(3000);
        d.tap("Wall");
        d.waitForText("Who else is staying for the critique tonight?");

        // Write a post and send it from the create screen's toolbar.
        String caption = "Notes from the critique " + System.nanoTime();
        d.tap("edit_create_post");
        d.type("edit_post_caption", caption);
        menuAction(R.id.action_send);
        View row = d.waitForValue(x -> row(x, caption), "the new post in the wall list");

        // Like it; the row then counts one like.
        View like = SessionDriver.find(row, "linear_like");
        assertTrue(like.performClick());
        d.waitFor(() -> {
            View r = row(d, caption);
            TextView count = r == null ? null : (TextView) SessionDriver.find(r, "text_like_count");
            return count != null && count.getText().toString().contains("1");
        }, "one like on the new post");
        TextView count = (TextView) SessionDriver.find(row(d, caption), "text_like_count");
        assertEquals("1 like", count.getText().toString());
    }

    /** A post's detail shows its comments; a comment written there is listed, and its likers open from the like line. */
    @Test
    public void commentOnAPostAndSeeItsLikers() {
        d = SessionDriver.inEvent();
        d.settle(3000);
        d.tap("Wall");
        d.tap("Great first day! The color workshop was packed.");
        d.waitForText("It was. Great palette tips.");
        String comment = "Agreed, see you there " + System.nanoTime();
        d.type("edit_comment_input", comment);
        d.tap("text_send_comment");
        d.waitForText(comment);
        d.tap("relative_like_line");
        View likers = d.waitForView("frame_liker_list");
        d.waitFor(() -> SessionDriver.find(likers, "Tomas Lind") != null, "Tomas among the likers");
    }

    /** The wall list row showing {@code caption}, or null. */
    private static View row(SessionDriver x, String caption) {
        View v = x.find(caption);
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** Runs the toolbar menu item {@code id} of the screen in front, as a tap on it would. */
    private void menuAction(int id) {
        d.waitFor(() -> toolbarWith(d.current().getWindow().getDecorView(), id) != null, "toolbar item");
        Menu menu = toolbarWith(d.current().getWindow().getDecorView(), id);
        assertTrue(menu.performIdentifierAction(id, 0));
        d.step();
    }

    private static Menu toolbarWith(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof androidx.appcompat.widget.Toolbar) {
            Menu m = ((androidx.appcompat.widget.Toolbar) v).getMenu();
            if (m.findItem(id) != null) return m;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                Menu m = toolbarWith(g.getChildAt(i), id);
                if (m != null) return m;
            }
        }
        return null;
    }
}
