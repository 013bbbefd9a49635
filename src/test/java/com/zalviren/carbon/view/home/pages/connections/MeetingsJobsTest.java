package com.zalviren.carbon.view.home.pages.connections;

import com.zalviren.socio.testing.HomeDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 1:1 meetings: a proposal from connection detail > Meet (RequestMeetingFragment), the
 * other's proposal answered from its message in the chat, and the accepted meeting cancelled from
 * its detail. The meeting messages and the meetings' sync notes are the backend's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeetingsJobsTest {

    @Test
    public void meetingIsProposedAnsweredFromTheChatAndCancelled() throws Exception {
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
        String coffee = "Coffee " + last;
        d.waitFor(() -> d.current().getClass().getSimpleName().equals("MessageListActivity") && d.view("edit_name") != null);
        d.type("edit_name", coffee);
        d.type("edit_meeting_location", "Sponsor lounge");
        d.tap("action_send");
        d.waitFor(() -> d.textsIn("message_list").contains(coffee));

        // Ivo proposes another meeting in the same conversation; Mae accepts it from its message.
        JSONObject offered = new JSONObject(HomeDriver.http("GET", "v1/meetings", null, d.uid)).getJSONArray("data").getJSONObject(0);
        String lunch = "Lunch " + last;
        JSONObject body = new JSONObject().put("target_id", d.user.getId()).put("name", lunch).put("duration", 45)
                .put("conversation_id", offered.getJSONObject("attributes").getString("conversation_id"))
                .put("start_time", System.currentTimeMillis() / 1000 + 86400).put("location", "Canteen");
        String lunchId = new JSONObject(HomeDriver.http("POST", "v1/meetings", body.toString(), other[0])).getJSONObject("data").getString("id");
        d.waitFor(() -> d.textsIn("message_list").contains(lunch));
        d.settle(2000); // she reads it first: a sync note of the offer would be in by then
        d.tap("accept_button");
        d.waitFor(() -> d.textsIn("message_list").contains("Meeting request for " + lunch + " is Accepted"));

        // Back to the connections, where Ivo's detail lists the meeting now.
        d.current().onBackPressed();
        d.waitFor(() -> d.current().getClass().getSimpleName().equals("HomeActivity"));
        d.tab(1);
        d.current().onBackPressed();
        d.tapIn("recycler_connection_list", "Ivo " + last);
        d.waitFor(() -> d.textsIn("frame_connection_detail_outer").contains(lunch));
        d.tap(lunch);
        d.tap("text_cancel_meeting");
        d.tap("button1");
        HomeDriver.until(() -> {
            try {
                HomeDriver.http("GET", "v1/meetings/" + lunchId, null, other[0]);
                return false;
            } catch (Exception | AssertionError e) {
                return e.getMessage().contains("404");
            }
        });
        d.waitFor(() -> !d.textsIn("frame_connection_detail_outer").contains(lunch));
    }
}
