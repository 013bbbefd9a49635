package com.zalviren.carbon.view.home.pages.events.livestream;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.zalviren.carbon.view.amazon.AmazonPlayerActivity;
import com.zalviren.socio.testing.SessionDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** A live stream component's detail, its engagement buttons, and watching it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w480dp-h2400dp-xhdpi")
public class LiveStreamJobsTest {

    private SessionDriver d;

    @After
    public void tearDown() {
        if (d != null) d.finish();
    }

    /** The lobby's live stream opens its detail with chat, Q&A and polls; watching it opens the live player. */
    @Test
    public void openTheLiveStreamAndWatchIt() {
        d = SessionDriver.inEvent();
        d.settle(3000);
        d.tap("Lobby");
        d.tap("Main stage live");
        TextView title = (TextView) d.waitForView("text_live_stream");
        assertEquals("Main stage live", title.getText().toString());
        for (String button : new String[]{"text_button_chat", "text_button_q_a", "text_button_polling"}) {
            assertEquals(button, View.VISIBLE, d.waitForView(button).getVisibility());
        }
        d.tap("relative_button_live_stream");
        d.current(AmazonPlayerActivity.class);
    }
}
