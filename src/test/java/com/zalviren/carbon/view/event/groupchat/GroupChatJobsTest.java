package com.zalviren.carbon.view.event.groupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import com.zalviren.carbon.model.entity.GroupChat;
import com.zalviren.carbon.model.entity.GroupChatMessage;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.socio.testing.DataDriver;
import com.zalviren.socio.testing.SessionDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/** J49 encrypted group chat of a session. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w480dp-h2400dp-xhdpi")
public class GroupChatJobsTest {

    private static final long EVENT = 102;
    private static final long SESSION = 2005;
    private static final long COMPONENT = 10202;

    private SessionDriver d;

    @After
    public void tearDown() {
        if (d != null) d.finish();
    }

    /** J49: from the session detail's chat button a message is sent, listed, and stored AES-encrypted in Firestore. */
    @Test
    public void sessionChatSendsAnEncryptedMessage() {
        FirestoreInteractor firestore = DataDriver.app().firestoreInteractor();
        // The session's group chat, as the backend keeps it in Firestore.
        GroupChat chat = new GroupChat();
        String chatId = "chat-" + System.nanoTime();
        chat.setChatId(chatId);
        chat.getRelations().put("session_id", SESSION);
        firestore.getGroupChatsCollectionRef(EVENT).document(chatId).set(chat, SetOptions.merge());

        d = SessionDriver.inEvent();
        d.settle(3000);
        d.tap("Agenda");
        d.tap("Live design critique");
        d.tap("text_button_chat");
        d.current(GroupChatActivity.class);

        String text = "Hello room " + System.nanoTime();
        d.type("messageInput", text);
        d.settle(1000); // the chat starts listening 700 ms after its first page
        d.tap("messageSendButton");
        d.waitFor(() -> SessionDriver.find(d.find("recyclerGroupChat"), text) != null, "the message listed");

        List<GroupChatMessage> stored = d.waitForValue(x -> {
            List<GroupChatMessage> out = new ArrayList<>();
            for (DocumentSnapshot doc : firestore.getGroupChatMessagesCollectionRef(EVENT)
                    .whereEqualTo("chat_id", chatId).get().getResult().getDocuments()) {
                out.add(doc.toObject(GroupChatMessage.class));
            }
            return out.isEmpty() ? null : out;
        }, "the message in Firestore");
        assertEquals(1, stored.size());
        GroupChatMessage message = stored.get(0);
        assertFalse(message.getBody().contains("Hello room"));
        assertEquals(text, DataDriver.app().cryptoInteractor().decryptGroupChatMessage(message, COMPONENT).blockingGet().getBody());
    }
}
