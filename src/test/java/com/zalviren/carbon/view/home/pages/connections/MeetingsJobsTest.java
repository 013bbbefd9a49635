package com.zalviren.carbon.view.home.pages.connections;

import com.zalviren.socio.testing.HomeDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J56 1:1 meetings: connection detail > Meet > chat > RequestMeetingFragment (issue 11) > offerMeeting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeetingsJobsTest {

    @Test
    public void meetFromConnectionDetailProposesAMeetingTheOtherSees() throws Exception {
        HomeDriver d = HomeDriver.signUp("Mae", "Meet");
        String last = "Mtg" + System.nanoTime() % 100000;
        String[] other = HomeDriver.otherUser("Ivo", last);
        HomeDriver.http("POST", "v1/connections", "{\"user_id\":" + d.user.getId() + "}", other[0]);
        HomeDriver.http("POST", "v1/connections", "{\"user_id\":" + other[2] + "}", d.uid);
        d.launch();
        d.tab(1);
        d.waitFor(() -> d.textsIn("recycler_connection_list").contains("Ivo " + last));
        d.tap("Ivo " + last);
        d.waitFor(() -> d.textsIn("frame_connection_detail_outer").contains("Ivo " + last));
        d.tap("text_meet");
        String title = "Coffee " + last;
        d.waitFor(() -> d.current().getClass().getSimpleName().equals("MessageListActivity") && d.view("edit_name") != null);
        d.type("edit_name", title);
        d.type("edit_meeting_location", "Sponsor lounge");
        d.tap("action_send");
        HomeDriver.until(() -> {
            try {
                return HomeDriver.http("GET", "v1/meetings", null, other[0]).contains(title);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        d.waitFor(() -> !d.shows("Sponsor lounge"));
    }
}
