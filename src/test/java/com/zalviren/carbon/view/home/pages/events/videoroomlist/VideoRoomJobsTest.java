package com.zalviren.carbon.view.home.pages.events.videoroomlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo;
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver;
import com.google.firebase.auth.FirebaseAuth;
import com.zalviren.carbon.model.entity.VideoChatParticipant;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.view.videochat.VideoChatNestActivity;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridFragment;
import com.zalviren.socio.testing.HomeDriver;
import com.zalviren.socio.testing.SessionDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/** Video rooms: an event's room list (kept up to date by the backend's notes), joining a room's call with its participants and chat, and the ban gate on coming back. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w480dp-h2400dp-xhdpi")
public class VideoRoomJobsTest {

    private SessionDriver d;

    @After
    public void tearDown() {
        if (d != null) d.finish();
    }

    /** Opens the event's "Video rooms" component and waits for its seeded rooms. */
    private void roomList() {
        d = SessionDriver.inEvent();
        // "Video rooms" is on the component grid's second page: page the grid to its end.
        View shown = d.waitForView("Challenge");
        while (!(shown instanceof RecyclerView)) shown = (View) shown.getParent();
        RecyclerView grid = (RecyclerView) shown;
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        d.settle(300);
        d.tap("Video rooms");
        d.waitForText("Hallway chat");
    }

    /** Taps Join on the "Hallway chat" row and waits for the room's video grid. */
    private void joinHallway() {
        assertTrue(SessionDriver.find(row("Hallway chat"), "button_video_room_join").performClick());
        d.waitFor(() -> d.current() instanceof VideoChatNestActivity
                && has(((VideoChatNestActivity) d.current()).getSupportFragmentManager(), VideoRoomVideoChatGridFragment.class),
                "the room's video grid");
    }

    /** Join on a room of the event's list joins its call on the backend, which counts the user in the room, and opens the room's video grid. */
    @Test
    public void joinOpensTheRoomsCall() throws Exception {
        roomList();
        joinHallway();
        String room = HomeDriver.http("GET", "v1/events/102/components/10224/video_rooms/981", null,
                FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertTrue(room, room.matches("(?s).*\"user_id\":\\s*" + SessionManager.getCurrentUser().getId() + "\\b.*"));
    }

    /** Another attendee joining a room shows on the list without a refresh (the backend's video_room note). */
    @Test
    public void theListShowsAParticipantJoiningARoom() throws Exception {
        roomList();
        RecyclerView images = (RecyclerView) SessionDriver.find(row("Portfolio reviews"), "recycler_video_room_participant_images");
        int before = images.getAdapter().getItemCount();
        String[] other = HomeDriver.otherUser("Rhea", "Room");
        HomeDriver.http("POST", "v1/events/102/join", "{}", other[0]);
        // The list listens from the second after it was shown.
        d.settle(2000);
        HomeDriver.http("POST", "v1/events/102/components/10224/video_rooms/982/join", null, other[0]);
        d.waitFor(() -> ((RecyclerView) SessionDriver.find(row("Portfolio reviews"), "recycler_video_room_participant_images"))
                .getAdapter().getItemCount() == before + 1, "the new participant on the room's row");
    }

    /** In the room, the participants panel lists the user, and the chat button opens the room's chat. */
    @Test
    public void theRoomShowsItsParticipantsAndItsChat() {
        roomList();
        joinHallway();
        d.tap("image_video_chat_participants_button");
        d.waitFor(() -> SessionDriver.find(d.find("recycler_attendee_list"), "Ada Tester") != null, "the user on the participants panel");
        d.current().onBackPressed();
        d.tap("image_video_chat_messages_button");
        String text = "Hi room " + System.nanoTime();
        d.type("messageInput", text);
        d.settle(1000); // the chat starts listening 700 ms after its first page
        d.tap("messageSendButton");
        d.waitFor(() -> SessionDriver.find(d.find("recyclerGroupChat"), text) != null, "the message in the room's chat");
    }

    /** Others joining and leaving the call leave the tiles already on the grid in their order. */
    @Test
    public void theGridKeepsItsTilesInOrderAsOthersJoinAndLeave() {
        roomList();
        joinHallway();
        VideoRoomVideoChatGridFragment grid = grid();
        d.waitFor(() -> tiles(grid).size() == 1, "the user's own tile");
        // The call tells of the others as they come and go.
        RealtimeObserver call = (RealtimeObserver) grid.presenter;
        for (int i = 1; i <= 5; i++) call.onAttendeesJoined(new AttendeeInfo[]{other(i)});
        d.settle(500);
        List<String> shown = tiles(grid);
        assertEquals(6, shown.size());

        call.onAttendeesLeft(new AttendeeInfo[]{other(3)});
        d.settle(500);
        shown.remove(other(3).getAttendeeId());
        assertEquals(shown, tiles(grid));

        call.onAttendeesJoined(new AttendeeInfo[]{other(6)});
        d.settle(500);
        List<String> after = tiles(grid);
        after.remove(other(6).getAttendeeId());
        assertEquals(shown, after);
    }

    private VideoRoomVideoChatGridFragment grid() {
        for (Fragment f : ((VideoChatNestActivity) d.current()).getSupportFragmentManager().getFragments()) {
            VideoRoomVideoChatGridFragment found = find(f);
            if (found != null) return found;
        }
        throw new AssertionError("no video grid");
    }

    private static VideoRoomVideoChatGridFragment find(Fragment f) {
        if (f instanceof VideoRoomVideoChatGridFragment) return (VideoRoomVideoChatGridFragment) f;
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            VideoRoomVideoChatGridFragment found = find(child);
            if (found != null) return found;
        }
        return null;
    }

    /** The attendee ids of the grid's tiles in the order its pages show them, without the empty ones. */
    private static List<String> tiles(VideoRoomVideoChatGridFragment grid) {
        List<String> ids = new ArrayList<>();
        List<VideoChatParticipant> items = grid.listadapter.getItemList();
        for (int i = 0; i < items.size(); i++) {
            VideoChatParticipant p = items.get(grid.listadapter.getItemPositionFromSpanIndex(i));
            if (!p.isDummy()) ids.add(p.getAttendeeId());
        }
        return ids;
    }

    private static AttendeeInfo other(int n) {
        return new AttendeeInfo("attendee-" + n, "{\"userId\":\"" + (9000 + n) + "\",\"profileId\":\"" + (9000 + n)
                + "\",\"fullName\":\"Guest " + n + "\",\"profilePicture\":null}");
    }

    /** The row of the room named so on the list. */
    private View row(String room) {
        View row = d.waitForView(room);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /**
     * The ban gate: removed from a room by its moderator (Mira, through the backend), the user is
     * taken out of the call and told "Removed from room" back on the list, as the ban is under a
     * minute old (hasBanIndicator).
     */
    @Test
    public void banInTheRoomIsShownBackOnTheList() throws Exception {
        roomList();
        joinHallway();
        HomeDriver.http("DELETE", "v1/events/102/components/10224/video_rooms/981/participants/"
                + SessionManager.getCurrentUser().getId(), null, "seed-mira");
        d.waitForText("Removed from room");
    }

    /** Whether a fragment of that type is added under the manager, at any depth. */
    private static boolean has(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) || has(f.getChildFragmentManager(), type)) return true;
        }
        return false;
    }
}
