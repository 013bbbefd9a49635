package com.zalviren.carbon.view.home.pages.chatkit;

import static com.zalviren.socio.testing.HomeDriver.app;
import static com.zalviren.socio.testing.HomeDriver.await;

import com.zalviren.carbon.model.chatkit.Conversation;
import com.zalviren.carbon.model.chatkit.MessageStateHolder;
import com.zalviren.carbon.model.chatkit.MessageStateListener;
import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.socio.testing.HomeDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** J58 conversation list (issue 11: the chat tab), J59 messages (issue 5: MessagesListAdapter). */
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

    /** A conversation with a message: the chat tab lists it with its last message; opened, its messages show and a sent one appears. */
    private HomeDriver chatWith(String text) throws Exception {
        HomeDriver d = HomeDriver.signUp("Cleo", "Chat");
        String[] other = HomeDriver.otherUser("Otto", "Peer" + System.nanoTime() % 100000);
        FirestoreInteractor firestore = app().firestoreInteractor();
        Conversation c = await(firestore.createConversation(new ArrayList<>(List.of(Long.parseLong(other[2])))));
        await(firestore.createTextMessage(c.getId(), c.getMemberIds(), d.user.getId(), text, HOLDER));
        d.launch();
        d.tab(3);
        return d;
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
}
