package com.zalviren.carbon.view.home.pages.chatkit;

import static com.zalviren.socio.testing.HomeDriver.app;
import static com.zalviren.socio.testing.HomeDriver.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalviren.carbon.model.chatkit.Conversation;
import com.zalviren.carbon.model.chatkit.MessageStateHolder;
import com.zalviren.carbon.model.chatkit.MessageStateListener;
import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.view.videochat.VideoChatNestActivity;
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatFragment;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridFragment;
import com.zalviren.socio.testing.HomeDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.realm.Realm;

/** The conversation list (the chat tab), messages (MessagesListAdapter), details and members. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatJobsTest {

    private static final MessageStateHolder HOLDER = new MessageStateHolder(new MessageStateListener() {
        @Override
        public void onMessageCreated(Message message) {
        }

        @Override
        public void onMessageError(Message message) {
        }
    });

    /** The other member of the conversation {@link #chatWith} made: {uid, email, user id, full name}. */
    private String[] peer;

    /** A conversation with a message: the chat tab lists it with its last message; opened, its messages show and a sent one appears. */
    private HomeDriver chatWith(String text) throws Exception {
        return chatWithSignedIn(HomeDriver.signUp("Cleo", "Chat"), text);
    }

    private String conversationId;

    private HomeDriver chatWithSignedIn(HomeDriver d, String text) throws Exception {
        String last = "Peer" + System.nanoTime() % 100000;
        String[] other = HomeDriver.otherUser("Otto", last);
        peer = new String[]{other[0], other[1], other[2], "Otto " + last};
        FirestoreInteractor firestore = app().firestoreInteractor();
        Conversation c = await(firestore.createConversation(new ArrayList<>(List.of(Long.parseLong(other[2])))));
        conversationId = c.getId();
        await(firestore.createTextMessage(c.getId(), c.getMemberIds(), d.user.getId(), text, HOLDER));
        d.launch();
        d.tab(3);
        return d;
    }

    /** Opens the conversation showing {@code text} from the chat tab. */
    private static void open(HomeDriver d, String text) {
        d.waitForText(text);
        d.tap(text);
        d.waitFor(() -> d.current().getClass().getSimpleName().equals("MessageListActivity"));
    }

    @Test
    public void chatTabListsMyConversationWithItsLastMessage() throws Exception {
        String text = "Hi there " + System.nanoTime();
        HomeDriver d = chatWith(text);
        d.waitFor(() -> d.textsIn("dialog_list").contains(text));
    }

    @Test
    public void openedConversationShowsItsMessagesAndASentOne() throws Exception {
        String text = "First " + System.nanoTime();
        HomeDriver d = chatWith(text);
        d.waitForText(text);
        d.tap(text);
        d.waitFor(() -> d.current().getClass().getSimpleName().equals("MessageListActivity"));
        d.waitFor(() -> d.textsIn("message_list").contains(text));
        String reply = "Reply " + System.nanoTime();
        d.type("messageInput", reply);
        d.tap("messageSendButton");
        d.waitFor(() -> d.textsIn("message_list").contains(reply));
    }

    /** The conversation's details list its members; Add picks a connection, who becomes a member; Report opens the messenger. */
    @Test
    public void detailsListMembersAndAddAConnection() throws Exception {
        String last = "Friend" + System.nanoTime() % 100000;
        String[] friend = HomeDriver.otherUser("Fay", last);
        String text = "Group? " + System.nanoTime();
        HomeDriver me = HomeDriver.signUp("Dora", "Detail");
        HomeDriver.http("POST", "v1/connections", "{\"user_id\":" + me.user.getId() + "}", friend[0]);
        HomeDriver.http("POST", "v1/connections", "{\"user_id\":" + friend[2] + "}", me.uid);
        HomeDriver d = chatWithSignedIn(me, text);
        open(d, text);
        d.tap("action_details");
        d.waitFor(() -> d.textsIn("frame_conversation_detail_inner").contains(peer[3]));

        Activity chat = d.current();
        d.tap("action_add");
        d.waitFor(() -> d.current().getClass().getSimpleName().equals("SelectMembersActivity")
                && d.textsIn("recycler_participant_list").contains("Fay " + last));
        Activity picker = d.current();
        d.tap("Fay " + last);
        d.tap("fab_done");
        // The picker's result goes back to the chat, as the system does when it finishes.
        shadowOf(chat).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        d.waitFor(() -> d.current().getClass().getSimpleName().equals("MessageListActivity")
                && d.textsIn("frame_conversation_detail_inner").contains("Fay " + last));
        Conversation stored = await(app().firestoreInteractor().getConversation(conversationId));
        assertTrue(stored.getMemberIds().contains(Long.parseLong(friend[2])));

        ShadowLog.clear();
        d.tap("text_report_action");
        assertTrue(ShadowLog.getLogsForTag("Intercom").stream().anyMatch(l -> l.msg.startsWith("displayMessenger")));
    }

    /** Looking up a conversation's members, one of them a stored connection, leaves no Realm instance open behind it. */
    @Test
    public void memberLookupLeavesNoRealmOpen() throws Exception {
        HomeDriver.signUp("Lena", "Lookup");
        User user = new User();
        user.setId(424242);
        Connection connection = new Connection();
        connection.setId(424242);
        connection.setUser(user);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.insertOrUpdate(connection));
        }
        FirestoreInteractor firestore = app().firestoreInteractor();
        AtomicBoolean closed = new AtomicBoolean();
        Thread lookup = new Thread(() -> {
            Realm realm = Realm.getDefaultInstance();
            ConnectionHelper.fetchUnknownUserListAsync(firestore, List.of("424242")).blockingGet();
            realm.close();
            closed.set(realm.isClosed());
        });
        lookup.start();
        lookup.join();
        assertTrue(closed.get());
    }

    /**
     * In a 1:1 chat, "Start a video call" sends the call request to the backend, which posts
     * the call's message in the conversation; its Join opens the video chat screen, which joins
     * the call and shows its tile grid.
     */
    @Test
    public void videoCallFromChatReachesBackendAndJoinOpensTheCall() throws Exception {
        String text = "Call? " + System.nanoTime();
        HomeDriver d = chatWith(text);
        open(d, text);
        d.waitFor(() -> d.textsIn("message_list").contains(text));
        d.tap("attachmentButton");
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3);
        d.waitFor(() -> d.textsIn("message_list").contains("Video call"));
        d.tap("button_video_chat_request_join");
        d.waitFor(() -> d.current() instanceof VideoChatNestActivity
                && has(((VideoChatNestActivity) d.current()).getSupportFragmentManager(), OneOnOneVideoChatFragment.class)
                && has(((VideoChatNestActivity) d.current()).getSupportFragmentManager(), OneOnOneVideoChatGridFragment.class));
    }

    /** Whether a fragment of that type is added under the manager, at any depth. */
    static boolean has(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) || has(f.getChildFragmentManager(), type)) return true;
        }
        return false;
    }
}
