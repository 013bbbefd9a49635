/*
 * Rx contract for what chat keeps in Firestore: raw document writes, reference builders for users,
 * conversations, messages and per-event group chats, and the conversation, message and attendee
 * operations built on them. Most operations come as Single or Completable, while the Sync writes
 * hand back the Firestore Task itself, letting a caller wait on it outside Rx. Many methods are
 * overloads whose shorter forms leave out the user id, the paging cursor or the nullable group
 * chat scope ids.
 */
package com.zalviren.carbon.provider.manager.firestore;

import androidx.annotation.Nullable;
import com.zalviren.carbon.model.chatkit.Conversation;
import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.model.chatkit.MessageStateHolder;
import com.zalviren.carbon.model.chatkit.entity.Image;
import com.zalviren.carbon.model.chatkit.entity.TimeSolver;
import com.zalviren.carbon.model.entity.GroupChatMessage;
import com.zalviren.carbon.model.entity.MiniAttendee;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.groupchat.GroupChatMessageStateHolder;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Chat conversations and messages kept in Firestore.
 */
public interface FirestoreInteractor {

    <T> Single<T> setDocumentWithMergeAsync(T object, DocumentReference documentReference);

    <T> Single<T> setDocumentWithMergeAsyncWithoutWaiting(T object, DocumentReference documentReference);

    <T> Task<Void> setDocumentWithMergeSync(T object, DocumentReference documentReference);

    <T> Single<String> addDocumentDynamicallyAsync(T object, CollectionReference collectionReference);

    <T> Task<DocumentReference> addDocumentDynamicallySync(T object, CollectionReference collectionReference);

    /**
     * Completable form of the online flag write; updateUserOnlineStatus below returns void, so a
     * caller gets no result or error from it.
     */
    Completable updateUserOnlineStatusAsync(boolean online);

    void updateUserOnlineStatus(boolean online);

    Single<TimeSolver> getTimeSolver();

    DocumentReference getConversationDocumentRef(String conversationId);

    CollectionReference getConversationsCollectionRef();

    DocumentReference getMessageDocumentRef(String conversationId, String messageId);

    /**
     * User documents are addressed by a numeric id, while conversations and messages take String
     * ids.
     */
    DocumentReference getUserDocumentRef(long userId);

    CollectionReference getUsersCollectionRef();

    CollectionReference getMessagesCollectionRef(String conversationId);

    /**
     * Group chat references are scoped by event id alone, as is getGroupChatMessageDocumentRef.
     */
    CollectionReference getGroupChatsCollectionRef(long eventId);

    CollectionReference getGroupChatMessagesCollectionRef(long eventId);

    DocumentReference getGroupChatMessageDocumentRef(long eventId);

    Single<List<Conversation>> getConversationList();

    Single<List<Conversation>> getConversationList(long userId);

    /**
     * Paged form taking an afterUpdateAt cursor and a page limit; the userId overloads name whose
     * list is read.
     */
    Single<List<Conversation>> getConversationList(long afterUpdateAt, int limit);

    Single<List<Conversation>> getConversationList(long userId, long afterUpdateAt, int limit);

    Single<Conversation> getConversation(String conversationId);

    Completable updateConversationRead(Conversation conversation);

    /**
     * The read-mark overloads narrow from a whole Conversation to an explicit user, conversation
     * id and readTime value.
     */
    Completable updateConversationRead(long userId, Conversation conversation);

    Completable updateConversationRead(long userId, String conversationId, long readTime);

    /**
     * Two paging styles: by index, or by afterCreatedAt together with afterReadTime; both take a
     * limit.
     */
    Single<List<Message>> getMessageList(String conversationId, long index, int limit);

    Single<List<Message>> getMessageList(String conversationId, long afterCreatedAt, long afterReadTime, int limit);

    Single<Long> getConversationReadTime(Conversation conversation);

    Single<Long> getConversationReadTime(long userId, Conversation conversation);

    /**
     * Takes a Conversation already read and returns one through a Single; prepareConversationList
     * does the same for a list.
     */
    Single<Conversation> prepareConversation(Conversation conversation);

    Single<List<Conversation>> prepareConversationList(List<Conversation> conversations);

    Completable sendMyselfToFirestore(long attendeeId);

    /**
     * Group chat messages carry sessionId and eventId, while direct messages carry the member id
     * list of their conversation.
     */
    Single<GroupChatMessage> createGroupChatMessage(String chatId, String body, long senderId, long sessionId, long eventId, GroupChatMessageStateHolder holder);

    Single<Message> createImageMessage(String conversationId, List<Long> memberIds, long senderId, Image image, MessageStateHolder holder);

    /**
     * Text and image messages take the same arguments except the payload, and each takes a
     * MessageStateHolder.
     */
    Single<Message> createTextMessage(String conversationId, List<Long> memberIds, long senderId, String text, MessageStateHolder holder);

    Single<Message> getMessage(String conversationId, String messageId);

    Single<Message> prepareMessage(String conversationId, Message message, boolean markIsRead);

    /**
     * Adds updateIsRead alongside markIsRead; the three-flag-free form above passes only
     * markIsRead.
     */
    Single<Message> prepareMessage(String conversationId, Message message, boolean markIsRead, boolean updateIsRead);

    Single<GroupChatMessage> prepareGroupChatMessage(GroupChatMessage groupChatMessage, long sessionId);

    Single<List<GroupChatMessage>> prepareGroupChatMessages(long sessionId, List<GroupChatMessage> groupChatMessageList);

    Single<List<MiniAttendee>> fetchChatAttendeeUserList(long eventId, Set<Long> attendeeIds);

    /**
     * Varargs form of the Set overload; duplicate ids can be passed here but not through a Set.
     */
    Single<List<MiniAttendee>> fetchChatAttendeeUserList(long eventId, Long... attendeeIds);

    Single<List<User>> fetchMiniUserList(Set<Long> unknownUserIds);

    Single<User> getUser(long userId);

    Single<ArrayList<User>> getUsers(List<Long> userIds);

    Single<MiniAttendee> getMiniAttendee(long eventId, long attendeeId);

    Single<ArrayList<MiniAttendee>> getMiniAttendees(long eventId, List<Long> attendeeIds);

    /**
     * The fullest form; the shorter overloads drop videoRoomId, then itemId, and every scope id
     * but eventId is marked nullable.
     */
    Single<String> getGroupChatId(Long eventId, @Nullable Long sessionId, @Nullable Long liveStreamId, @Nullable Long itemId, @Nullable Long videoRoomId);

    Single<String> getGroupChatId(Long eventId, @Nullable Long sessionId, @Nullable Long liveStreamId, @Nullable Long itemId);

    Single<String> getGroupChatId(Long eventId, @Nullable Long sessionId, @Nullable Long liveStreamId);

    /**
     * lastCreatedAt is marked nullable, unlike the other arguments.
     */
    Single<List<GroupChatMessage>> getGroupChatMessages(Long eventId, Long sessionId, String chatId, int limit, @Nullable Long lastCreatedAt);

    Completable deleteConversation(String conversationId);

    Completable deleteMessage(String conversationId, String messageId);

    /**
     * Takes full Message objects rather than a single id, unlike deleteMessage.
     */
    Completable deleteMessageList(String conversationId, List<Message> messageList);

    /**
     * Member ids come as a List of Long or a String array; the named forms add a conversation name
     * and image url.
     */
    Single<Conversation> createConversation(List<Long> memberIds);

    Single<Conversation> createConversation(String[] memberIds);

    Single<Conversation> createConversation(String name, String imageUrl, String[] memberStringIds);

    Single<Conversation> createConversation(String name, String imageUrl, List<Long> memberIds);

    /**
     * Existing members always arrive as a List of Long, while new members may be a String array or
     * a List of Long.
     */
    Single<Conversation> addParticipantListToConversation(String conversationId, List<Long> conversationMemberIds, String[] newMemberStringIds);

    Single<Conversation> addParticipantListToConversation(String conversationId, List<Long> conversationMemberIds, List<Long> newMemberIds);

    Single<Conversation> reJoinConversation(Conversation conversation, long userId);

    /**
     * Returns a list rather than one conversation, so callers must handle any count of matches.
     */
    Single<List<Conversation>> checkConversationExistsWithParticipants(String[] participantStringIds);

    Single<List<Conversation>> checkConversationExistsWithParticipants(List<Long> participantIds);

    /**
     * The same field update in three forms: Completable, a WithoutWaiting Completable, and the raw
     * Task; updatesMap keys are Firestore field names.
     */
    Completable updateDocumentFieldsAsync(DocumentReference documentReference, Map<String, Object> updatesMap);

    Completable updateDocumentFieldsAsyncWithoutWaiting(DocumentReference documentReference, Map<String, Object> updatesMap);

    Task<Void> updateDocumentFieldsSync(DocumentReference documentReference, Map<String, Object> updatesMap);

    /**
     * isAdd chooses between adding and removing the typing mark; the answer comes as a Single of
     * Long.
     */
    Single<Long> updateConversationTypingStatus(String conversationId, boolean isAdd);
}
