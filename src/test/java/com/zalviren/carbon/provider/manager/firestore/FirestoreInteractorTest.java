/*
 * Follows a chat message from sender to listener against a running backend. A signed-up user
 * creates a conversation with member id 2, a snapshot listener is registered on that
 * conversation's messages collection, and a text message is sent through createTextMessage. The
 * listener adds each ADDED document to a list. The test polls until something arrives, matches it
 * to the sent message by id, and decrypts it with prepareMessage to compare the text. The listener
 * is removed at the end.
 */
package com.zalviren.carbon.provider.manager.firestore;

import static com.zalviren.socio.testing.DataDriver.app;
import static com.zalviren.socio.testing.DataDriver.await;
import static com.zalviren.socio.testing.DataDriver.signUp;
import static com.zalviren.socio.testing.DataDriver.unique;
import static com.zalviren.socio.testing.DataDriver.until;
import static org.junit.Assert.assertEquals;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.model.chatkit.MessageStateHolder;
import com.zalviren.carbon.model.chatkit.MessageStateListener;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.chatkit.Conversation;
import com.zalviren.carbon.provider.helper.FirestoreHelper;
import com.zalviren.socio.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A chat message written through FirestoreInteractorImpl reaches a snapshot listener. */
@RunWith(RobolectricTestRunner.class)
public class FirestoreInteractorTest {

    @Test
    public void aChatMessageReachesTheConversationsSnapshotListener() {
        Backend.ensureRunning();
        User me = signUp(unique("chat") + "@example.com", "secret123", "Cleo", "Chat");
        FirestoreInteractor firestore = app().firestoreInteractor();
        // The single member id is wrapped in a new ArrayList before it is passed to
        // createConversation.
        Conversation conversation = await(firestore.createConversation(new java.util.ArrayList<>(List.of(2L))));

        // A CopyOnWriteArrayList lets the snapshot callback add entries while the polling
        // condition reads the list.
        List<Message> received = new CopyOnWriteArrayList<>();
        // registered as the message list screen registers it
        ListenerRegistration registration = firestore.getMessagesCollectionRef(conversation.getId())
                .orderBy("updated_at", Query.Direction.DESCENDING)
                .whereGreaterThan("updated_at", 0L)
                .addSnapshotListener((snapshots, e) -> FirestoreHelper.INSTANCE.initDocumentChangeList(snapshots,
                        change -> {
                            // Only additions are collected, so a later modification of the same
                            // document does not add a second entry.
                            if (change.getType() == DocumentChange.Type.ADDED) {
                                received.add(FirestoreHelper.INSTANCE.toObject(Message.class, change.getDocument()));
                            }
                        }));
        // Both callbacks are empty; the test checks the message through the snapshot listener
        // instead of through these callbacks.
        MessageStateHolder holder = new MessageStateHolder(new MessageStateListener() {
            @Override
            public void onMessageCreated(Message message) {
            }

            @Override
            public void onMessageError(Message message) {
            }
        });

        Message sent = await(firestore.createTextMessage(conversation.getId(), conversation.getMemberIds(), me.getId(),
                "Hello from the test", holder));

        // Polls because snapshot delivery is asynchronous; get(0) runs only after at least one
        // message has arrived.
        until("the message at the listener", () -> !received.isEmpty());
        Message arrived = received.get(0);
        // Matching ids show that the listener received the message that was sent and not some
        // other document.
        assertEquals(sent.getId(), arrived.getId());
        // stored encrypted; the message list decrypts it as it arrives
        assertEquals("Hello from the test", await(firestore.prepareMessage(conversation.getId(), arrived, false)).getText());
        // Removes the snapshot listener so it stops receiving changes after the test.
        registration.remove();
    }
}
