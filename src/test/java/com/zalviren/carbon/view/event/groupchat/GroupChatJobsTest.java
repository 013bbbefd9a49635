package com.zalviren.carbon.view.event.groupchat;

import com.google.firebase.firestore.DocumentSnapshot;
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

/** Encrypted group chat of a session. */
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

    /** The session detail's chat button opens the session's group chat (its document is the backend's); a message is sent, listed, and stored AES-encrypted in Firestore. */
    @Test
    public void sessionChatSendsAnEncryptedMessage() {
        FirestoreInteractor firestore = DataDriver.app().firestoreInteractor();
        d = SessionDriver.inEvent();
        d.settle(3000);
        d.tap("Agenda");
        d.tap("Live design critique");
        d.tap("text_button_chat");
        d.current(GroupChatActivity.class);
        // The session's group chat, which the backend keeps in Firestore.
        String chatId = DataDriver.await(firestore.getGroupChatId(EVENT, SESSION, null));

        String text = "Hello room " + System.nanoTime();
        d.type("messageInput", text);
        d.settle(1000); // the chat starts listening 700 ms after its first page
        d.tap("messageSendButton");
        d.waitFor(() -> SessionDriver.find(d.find("recyclerGroupChat"), text) != null, "the message listed");

        d.waitForValue(x -> {
            for (DocumentSnapshot doc : firestore.getGroupChatMessagesCollectionRef(EVENT)
                    .whereEqualTo("chat_id", chatId).get().getResult().getDocuments()) {
                GroupChatMessage message = doc.toObject(GroupChatMessage.class);
                if (!message.getBody().contains("Hello room") && text.equals(DataDriver.app().cryptoInteractor()
                        .decryptGroupChatMessage(doc.toObject(GroupChatMessage.class), COMPONENT).blockingGet().getBody())) {
                    return message;
                }
            }
            return null;
        }, "the message in Firestore, encrypted");
    }
}
