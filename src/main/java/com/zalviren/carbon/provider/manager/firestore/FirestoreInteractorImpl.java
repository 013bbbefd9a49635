/*
 * Serves the app's chat data on Cloud Firestore: it builds paths under a configured root, reads
 * and writes conversations, messages, group chat messages, presence and typing state, and resolves
 * chat participants from Realm or the backend REST service. Firestore Tasks are wrapped in RxJava
 * Singles and Completables, the awaited ones with a 110-second timeout. Messages are encrypted
 * through cryptoInteractor before storage, and decrypted in prepareMessage or
 * prepareGroupChatMessage before they are returned. Writes named WithoutWaiting report success as
 * soon as the Firestore call is issued. getUsers and getMiniAttendees try Realm first, fetch the
 * rest remotely, store it locally and pad missing ids with placeholders.
 */
package com.zalviren.carbon.provider.manager.firestore;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.chatkit.ChatUser;
import com.zalviren.carbon.model.chatkit.Conversation;
import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.model.chatkit.MessageStateHolder;
import com.zalviren.carbon.model.chatkit.entity.Image;
import com.zalviren.carbon.model.chatkit.entity.NotificationPusher;
import com.zalviren.carbon.model.chatkit.entity.TimeSolver;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.ChatAttendeeUser;
import com.zalviren.carbon.model.entity.ChatAttendeeUserHolder;
import com.zalviren.carbon.model.entity.GroupChat;
import com.zalviren.carbon.model.entity.GroupChatMessage;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.entity.MiniAttendee;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.jsonapi.MiniAttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.UserJsonApi;
import com.zalviren.carbon.model.groupchat.GroupChatMessageStateHolder;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.ChatUserHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.FirestoreHelper;
import com.zalviren.carbon.provider.helper.ProfileHelper;
import com.zalviren.carbon.provider.helper.UserHelper;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.service.FirestoreService;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Every path is built from FirebaseFirestore.getInstance() on each call, so no Firestore handle is
 * kept in a field. The only state is the three injected collaborators, set once in the
 * constructor.
 */
public class FirestoreInteractorImpl implements FirestoreInteractor {
    private static final String TAG = "FirestoreInteractorImpl";
    /**
     * Deferred handle on the REST service. It is subscribed only inside the backend fetches for
     * unknown users and mini attendees, so constructing this class does not resolve it.
     */
    private final Single<FirestoreService> firestoreServiceSingle;
    private final UserInteractor userInteractor;
    /**
     * Encrypts outgoing one-to-one and group chat messages and decrypts them before they reach
     * callers. The group chat calls also pass the session id.
     */
    private final CryptoInteractor cryptoInteractor;

    public FirestoreInteractorImpl(Single<FirestoreService> firestoreServiceSingle,
                                   UserInteractor userInteractor,
                                   CryptoInteractor cryptoInteractor) {
        this.firestoreServiceSingle = firestoreServiceSingle;
        this.userInteractor = userInteractor;
        this.cryptoInteractor = cryptoInteractor;

        // Firestore client logging follows the is_developing bool resource. The setting is static
        // on FirebaseFirestore, so the instance constructed last decides it for the whole process.
        FirebaseFirestore.setLoggingEnabled(ResourceHelper.getBooleanById(R.bool.is_developing));
    }

    /**
     * Emits the same object it was given once the merge write succeeds. A write failure becomes
     * onError, and a write not acknowledged within 110 seconds fails with a timeout.
     * SetOptions.merge() leaves stored fields that the object does not carry untouched.
     */
    @Override
    public <T> Single<T> setDocumentWithMergeAsync(final T object, final DocumentReference documentReference) {
        Logger.d(TAG, "setDocumentWithMerge() called with: object = [" + object + "], documentReference = [" + documentReference.toString() + "]");

        return Single.<T>create(emitter -> this.setDocumentWithMergeSync(object, documentReference)
                .addOnSuccessListener(aVoid -> emitter.onSuccess(object))
                .addOnFailureListener(emitter::onError))
                .timeout(110, TimeUnit.SECONDS);
    }

    /**
     * The write is issued inside fromCallable and its Task is dropped, so the Single succeeds with
     * the object right after the call returns, whether or not the write later reaches the server.
     * A failed write never reaches the subscriber; only an exception thrown while issuing the call
     * becomes an error.
     */
    @Override
    public <T> Single<T> setDocumentWithMergeAsyncWithoutWaiting(final T object, final DocumentReference documentReference) {
        Logger.d(TAG, "setDocumentWithMerge() called with: object = [" + object + "], documentReference = [" + documentReference.toString() + "]");

        return Single.fromCallable(() -> {
            setDocumentWithMergeSync(object, documentReference);

            return object;
        });
    }

    /**
     * Returns the raw Task so callers can attach their own listeners. Both Single variants above
     * go through this method.
     */
    @Override
    public <T> Task<Void> setDocumentWithMergeSync(final T object, final DocumentReference documentReference) {
        return documentReference.set(object, SetOptions.merge());
    }

    /**
     * Lets Firestore generate the document id and emits that id string on success. Unlike the
     * merge helpers this one has no timeout, so it waits for as long as the Task stays pending.
     */
    @Override
    public <T> Single<String> addDocumentDynamicallyAsync(final T object, final CollectionReference collectionReference) {
        return Single.create(emitter -> this.addDocumentDynamicallySync(object, collectionReference)
                .addOnSuccessListener(documentReference -> {
                    Logger.d(TAG, "onSuccess() called with: documentReference = [" + documentReference.toString() + "]");
                    emitter.onSuccess(documentReference.getId());
                })
                .addOnFailureListener(e -> {
                    Logger.e(TAG, "onFailure: ", e);
                    emitter.onError(e);
                }));
    }

    @Override
    public <T> Task<DocumentReference> addDocumentDynamicallySync(final T object, final CollectionReference collectionReference) {
        return collectionReference.add(object);
    }

    /**
     * When the is_bypass bool resource is set, nothing is written. Otherwise
     * ChatUserHelper.initCurrentUser runs on the io scheduler, its online flag is set and the user
     * is merged into users/<id>. Completion is signalled once the write is issued, not once it is
     * stored, and arrives on the main thread.
     */
    @Override
    public Completable updateUserOnlineStatusAsync(boolean online) {
        if (ResourceHelper.getBooleanById(R.bool.is_bypass)) {
            return Completable.complete();
        }

        return Single.fromCallable(ChatUserHelper::initCurrentUser)
                .flatMapCompletable(user -> {
                    user.setOnline(online);

                    return setDocumentWithMergeAsyncWithoutWaiting(user, getUsersCollectionRef().document(user.getId()))
                            .ignoreElement();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same bypass check and merge as the Async variant, but run directly on the calling thread.
     * The Task is discarded, so the caller learns nothing about the outcome.
     */
    @Override
    public void updateUserOnlineStatus(boolean online) {
        if (ResourceHelper.getBooleanById(R.bool.is_bypass)) {
            return;
        }

        ChatUser user = ChatUserHelper.initCurrentUser();

        user.setOnline(online);

        setDocumentWithMergeSync(user, getUsersCollectionRef().document(user.getId()));
    }

    /**
     * Writes the device's current UTC time in seconds into time_solvers/<uid>, waits for that
     * write, then reads the same document back and emits it as a TimeSolver. A blank uid, or any
     * exception while building the reference, fails the Single before anything is written. The
     * write and the read each have their own 110-second limit.
     */
    @Override
    public Single<TimeSolver> getTimeSolver() {
        return Single.<DocumentReference>create(emitter -> {
            try {
                final String uid = getCurrentUser().getUid();

                if (TextUtilsFrame.isNotEmpty(uid)) {
                    emitter.onSuccess(getTimeSolverDocumentRef(uid));
                } else {
                    final NullPointerException exception = new NullPointerException("uid is null");

                    Logger.e(TAG, "getTimeSolver: subscribe: ", exception);

                    emitter.onError(exception);
                }
            } catch (Exception e) {
                Logger.e(TAG, "getTimeSolver: subscribe: ", e);

                emitter.onError(e);
            }
        })
                .flatMap(documentReference -> Completable.create(emitter -> {
                    final TimeSolver timeSolver = new TimeSolver();
                    timeSolver.setUserTimestamp(DateHelper.getNowSeconds("Etc/UTC"));

                    // Completion comes only from the Task listeners, so the read that follows
                    // starts after Firestore acknowledges this write.
                    setDocumentWithMergeSync(timeSolver, documentReference)
                            .addOnSuccessListener(aVoid -> emitter.onComplete())
                            .addOnFailureListener(emitter::onError);
                })
                        .timeout(110, TimeUnit.SECONDS)
                        .andThen(getObjectFromDocumentAsync(TimeSolver.class, documentReference)));
    }

    /**
     * Reads one document and converts it with FirestoreHelper.toObject. A null result from that
     * conversion becomes a NullPointerException naming the class. A read failure or a 110-second
     * wait also fails the Single.
     */
    private <T> Single<T> getObjectFromDocumentAsync(final Class<T> inputClass, final DocumentReference documentReference) {
        Logger.d(TAG, "getObjectFromDocument() called with: inputClass = [" + inputClass + "], documentReference = [" + documentReference.toString() + "]");
        return Single.<T>create(emitter -> documentReference.get()
                .addOnSuccessListener(documentSnapshot -> {
                    Logger.d(TAG, "onSuccess() called with: documentSnapshot = [" + documentSnapshot.toString() + "]");
                    final T object = FirestoreHelper.toObject(inputClass, documentSnapshot);
                    if (object != null) {
                        emitter.onSuccess(object);
                    } else {
                        emitter.onError(new NullPointerException("getObjectFromDocumentAsync: Couldn't convert object inputClass: " + inputClass));
                    }
                })
                .addOnFailureListener(emitter::onError))
                .timeout(110, TimeUnit.SECONDS);
    }

    /**
     * Runs the query once and maps the snapshot with FirestoreHelper.getList. Every list read in
     * this class goes through here, so all of them share the same 110-second timeout.
     */
    private <T> Single<List<T>> getListFromQuery(Class<T> inputClass, Query query) {
        return Single.<List<T>>create(emitter -> query.get()
                .addOnSuccessListener(querySnapshot -> emitter.onSuccess(FirestoreHelper.getList(inputClass, querySnapshot)))
                .addOnFailureListener(emitter::onError))
                .timeout(110, TimeUnit.SECONDS);
    }

    private User getCurrentUser() {
        return SessionManager.getCurrentUser();
    }

    /**
     * Always returns the default FirebaseFirestore instance, which every path below starts from.
     */
    private FirebaseFirestore getDatabase() {
        return FirebaseFirestore.getInstance();
    }

    /**
     * Push notification documents are keyed by message id, so each message maps to one such
     * document and repeated merge writes for it land on the same document.
     */
    private DocumentReference getPushNotificationDocumentRef(String messageId) {
        return getPushNotificationsCollectionRef().document(messageId);
    }

    @Override
    public DocumentReference getConversationDocumentRef(String conversationId) {
        return getConversationsCollectionRef().document(conversationId);
    }

    @Override
    public CollectionReference getConversationsCollectionRef() {
        return getRootDocumentRef().collection("conversations");
    }

    private DocumentReference getTimeSolverDocumentRef(String uid) {
        return getTimeSolversCollectionRef().document(uid);
    }

    private CollectionReference getPushNotificationsCollectionRef() {
        return getRootDocumentRef().collection("push_notifications");
    }

    private CollectionReference getTimeSolversCollectionRef() {
        return getRootDocumentRef().collection("time_solvers");
    }

    /**
     * Root of all one-to-one chat data: <realtime_database_ref string resource>/chat.
     * Conversations, users, push notifications and time solvers are collections under it. For
     * example, a conversation lives at <root>/chat/conversations/<conversationId> and its messages
     * in the messages subcollection beneath it.
     */
    private DocumentReference getRootDocumentRef() {
        return getDatabase().collection(ResourceHelper.getStringById(R.string.realtime_database_ref)).document("chat");
    }

    @Override
    public DocumentReference getMessageDocumentRef(String conversationId, String messageId) {
        return getMessagesCollectionRef(conversationId).document(messageId);
    }

    /**
     * Users are keyed by their numeric id in decimal, so id 42 maps to users/42.
     * sendMyselfToFirestore writes through this same reference.
     */
    @Override
    public DocumentReference getUserDocumentRef(long userId) {
        return getUsersCollectionRef().document(String.valueOf(userId));
    }

    @Override
    public CollectionReference getUsersCollectionRef() {
        return getRootDocumentRef().collection("users");
    }

    @Override
    public CollectionReference getMessagesCollectionRef(String conversationId) {
        return getConversationDocumentRef(conversationId).collection("messages");
    }

    @Override
    public CollectionReference getGroupChatsCollectionRef(long eventId) {
        // Group chats hang off the event-based root:
        // <ref>/event_based/events/<eventId>/group_chats. Group chat messages sit in a sibling
        // collection on the same event document, not under each group chat.
        return getEventDocumentRef(eventId).collection("group_chats");
    }

    private DocumentReference getEventDocumentRef(long eventId) {
        return getEventsCollectionRef().document(String.valueOf(eventId));
    }

    @Override
    public CollectionReference getGroupChatMessagesCollectionRef(long eventId) {
        return getEventDocumentRef(eventId).collection("group_chat_messages");
    }

    /**
     * document() with no path generates a fresh random id, so every call returns a different
     * reference. createGroupChatMessage takes one reference and uses it for both the id and the
     * write.
     */
    @Override
    public DocumentReference getGroupChatMessageDocumentRef(long eventId) {
        return getGroupChatMessagesCollectionRef(eventId).document();
    }

    private CollectionReference getEventsCollectionRef() {
        return getEventBasedRootDocumentRef().collection("events");
    }

    private DocumentReference getEventBasedRootDocumentRef() {
        return getDatabase().collection(ResourceHelper.getStringById(R.string.realtime_database_ref)).document("event_based");
    }

    @Override
    public Single<List<Conversation>> getConversationList() {
        return getConversationList(getCurrentUser().getId());
    }

    /**
     * Starts from the newest conversation and asks for 10. The cursor is Long.MAX_VALUE because
     * updated_at must be strictly less than it.
     */
    @Override
    public Single<List<Conversation>> getConversationList(long userId) {
        return getConversationList(userId, Long.MAX_VALUE, 10);
    }

    /**
     * Continues paging for the current user from an updated_at cursor. Passing the updated_at of
     * the last conversation already shown gets the next, older ones.
     */
    @Override
    public Single<List<Conversation>> getConversationList(long afterUpdateAt, int limit) {
        return getConversationList(getCurrentUser().getId(), afterUpdateAt, limit);
    }

    /**
     * It returns the visible conversations of the given user, newest first.
     *
     * @param userId        user id
     * @param afterUpdateAt cursor on updated_at
     * @param limit         the number of the output list
     * @return Single.just -> List\<Conversation \>
     */
    @Override
    public Single<List<Conversation>> getConversationList(long userId, long afterUpdateAt, int limit) {
        // A fresh accumulator list goes to the recursion, which appends each page to it and
        // finally emits it.
        return getConversationListRecursive(new ArrayList<>(), userId, afterUpdateAt, limit);
    }

    /**
     * Pages through the user's conversations, newest first, until limit visible ones are collected
     * or a page comes back empty. The member_uids filter needs the resolved user's Firebase uid,
     * so when getUser fails the whole list fails.
     */
    private Single<List<Conversation>> getConversationListRecursive(List<Conversation> conversations, long userId,
                                                                    long afterUpdateAt, int limit) {
        return getUser(userId)
                .flatMap(user -> Single.just(getConversationsCollectionRef().orderBy("updated_at", Query.Direction.DESCENDING).limit(limit)
                        .whereLessThan("updated_at", afterUpdateAt)
                        .whereArrayContains("member_uids", user.getUid())))
                .flatMap(query -> getListFromQuery(Conversation.class, query))
                .flatMap(retrievingConversations -> {
                    // An empty page ends paging and emits what has been gathered, which may be
                    // fewer than limit.
                    if (ListUtils.isListEmpty(retrievingConversations)) {
                        return Single.just(conversations);
                    }

                    // The cursor for the next page comes from the last raw result, before hidden
                    // conversations are filtered out, so hidden ones are stepped over rather than
                    // fetched again.
                    final long newAfterUpdateAt = retrievingConversations.get(retrievingConversations.size() - 1).getUpdatedAt();

                    // Example: limit 10, the page holds 10 conversations and 7 are visible to
                    // userId. Those 7 are prepared and added, and the next call asks for 3 more
                    // older than the 10th one's updated_at. A page with only hidden conversations
                    // adds nothing and asks again for the full remaining count.
                    return Observable.just(retrievingConversations).flatMapIterable(it -> it)
                            .filter(conversation -> conversation.isVisible(userId))
                            .toList()
                            .flatMap(this::prepareConversationList)
                            .flatMap(new_conversations -> {
                                conversations.addAll(new_conversations);

                                // newLimit counts the visible conversations kept from this page.
                                // Reaching limit stops paging; fewer continues with limit -
                                // newLimit. Each page is capped at the remaining count, so the
                                // accumulated list never exceeds the original limit.
                                int newLimit = new_conversations.size();
                                if (newLimit < limit) {
                                    return getConversationListRecursive(conversations, userId, newAfterUpdateAt, limit - newLimit);
                                } else {
                                    return Single.just(conversations);
                                }
                            });
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Conversation>> getConversationListFromQuery(Query query, long userId) {
        return getListFromQuery(Conversation.class, query)
                .flatMap(this::prepareConversationList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Dotted field paths into the group chat's relations map. getGroupChatId filters on exactly
     * one of them.
     */
    private String getSessionChatPath() {
        return "relations.session_id";
    }

    private String getItemChatPath() {
        return "relations.item_id";
    }

    private String getVideoRoomChatPath() {
        return "relations.video_room_id";
    }

    private String getLiveStreamChatPath() {
        return "relations.live_stream_id";
    }

    /**
     * Same paging scheme as the conversation list, over created_at. Each page holds messages
     * strictly between afterReadTime and afterCreatedAt, newest first. Example: afterCreatedAt
     * 500, afterReadTime 100, limit 20 gives created_at in (100, 500), at most 20 messages. If
     * only 15 survive the filter, the next page looks below the last raw message's created_at for
     * 5 more, with afterReadTime unchanged.
     */
    private Single<List<Message>> getMessageListRecursive(List<Message> messages, String conversationId, long afterCreatedAt, long afterReadTime, int limit) {
        return Single.fromCallable(() -> {
            getCurrentUser().getId();

            return getMessagesCollectionRef(conversationId)
                    .orderBy("created_at", Query.Direction.DESCENDING)
                    .limit(limit)
                    .whereLessThan("created_at", afterCreatedAt)
                    .whereGreaterThan("created_at", afterReadTime);
        })
                .flatMap(query -> getListFromQuery(Message.class, query))
                .flatMap(retrievingMessages -> {
                    // An empty page ends the recursion with the messages gathered so far.
                    if (ListUtils.isListEmpty(retrievingMessages)) {
                        return Single.just(messages);
                    }

                    final long currentUserId = getCurrentUser().getId();

                    final long newAfterCreatedAt = retrievingMessages.get(retrievingMessages.size() - 1).getCreatedAtLong();

                    // Messages the current user deleted are dropped before counting toward limit.
                    // The gathered list then goes through prepareMessageList, which attaches
                    // senders, marks messages read for the current user and decrypts them.
                    return Observable.just(retrievingMessages).flatMapIterable(it -> it)
                            .filter(message -> message.isNotDeleted(currentUserId))
                            .toList()
                            .flatMap(new_messages -> {
                                messages.addAll(new_messages);

                                int newLimit = new_messages.size();
                                if (newLimit < limit) {
                                    return getMessageListRecursive(messages, conversationId, newAfterCreatedAt, afterReadTime, limit - newLimit);
                                } else {
                                    return Single.just(messages);
                                }
                            });
                })
                .flatMap(retrievingMessages -> prepareMessageList(conversationId, retrievingMessages))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads one conversation document and fills in members, unread count and the prepared last
     * message through prepareConversation. A document that FirestoreHelper.toObject cannot convert
     * fails with the NullPointerException from getObjectFromDocumentAsync.
     */
    @Override
    public Single<Conversation> getConversation(final String conversationId) {
        return getObjectFromDocumentAsync(Conversation.class, getConversationDocumentRef(conversationId))
                .flatMap(this::prepareConversation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable updateConversationRead(Conversation conversation) {
        return updateConversationRead(getCurrentUser().getId(), conversation);
    }

    /**
     * The read time is the last message's updated_at. A conversation without a last message gives
     * 0, and the three-argument overload then completes without writing anything.
     */
    @Override
    public Completable updateConversationRead(long userId, Conversation conversation) {
        final Message lastMessage = conversation.getLastMessage();

        return updateConversationRead(userId, conversation.getId(),
                lastMessage != null ? lastMessage.getUpdatedAt() : 0);
    }

    /**
     * Only a positive readTime triggers a write. The update removes userId from the last message's
     * not_received_ids and not_read_ids arrays, through paths built by
     * ChatHelper.getLastMessageInnerFieldPath. It sets the last message's and the conversation's
     * updated_at to readTime and adds a "read" entry for userId via
     * FirestoreHelper.putActionForType. The update is issued without waiting for Firestore to
     * confirm it.
     */
    @Override
    public Completable updateConversationRead(long userId, final String conversationId, long readTime) {
        return Single.just(getConversationDocumentRef(conversationId))
                .flatMapCompletable(documentReference -> {
                    if (readTime > 0) {
                        Map<String, Object> updatesMap = new HashMap<>();
                        updatesMap.put(ChatHelper.getLastMessageInnerFieldPath("not_received_ids"), FieldValue.arrayRemove(userId));
                        updatesMap.put(ChatHelper.getLastMessageInnerFieldPath("not_read_ids"), FieldValue.arrayRemove(userId));
                        updatesMap.put(ChatHelper.getLastMessageInnerFieldPath("updated_at"), readTime);

                        FirestoreHelper.putActionForType(updatesMap, userId, "read", readTime, true);

                        updatesMap.put("updated_at", readTime);

                        return updateDocumentFieldsAsyncWithoutWaiting(documentReference, updatesMap);
                    }
                    return Completable.complete();
                });
    }

    @Override
    public Single<List<Message>> getMessageList(final String conversationId, long index, int limit) {
        // index becomes the created_at upper bound. An afterReadTime of 0 keeps only messages
        // whose created_at is above 0.
        return getMessageList(conversationId, index, 0, limit);
    }

    @Override
    public Single<List<Message>> getMessageList(final String conversationId,
                                                long afterCreatedAt, long afterReadTime,
                                                int limit) {
        Logger.d(TAG, "getMessageList() called with: conversationId = [" + conversationId + "], maxCreatedAt = [" + afterCreatedAt + "], limit = [" + limit + "]");

        return getMessageListRecursive(new ArrayList<>(), conversationId, afterCreatedAt, afterReadTime, limit);

    }

    /**
     * Builds one prepareMessage Single, with markIsRead set, for each message not deleted for the
     * current user, so preparing the list marks each one read. Before those run, one getUsers call
     * over the distinct sender ids is made and its result discarded. The LinkedHashSet keeps the
     * senders in first-seen order, and fetchMiniUserList inside getUsers saves remotely fetched
     * users to Realm.
     */
    private Single<List<Message>> prepareMessageList(String conversationId, List<Message> messages) {
        return Single.fromCallable(() -> messages)
                .flatMap(retrievingMessages -> {
                    List<Single<Message>> singleList = new ArrayList<>();

                    if (ListUtils.isListNotEmpty(retrievingMessages)) {
                        Set<Long> membersIds = new LinkedHashSet<>();

                        long currentUserId = getCurrentUser().getId();

                        for (Message message : retrievingMessages) {
                            if (message.isNotDeleted(currentUserId)) {
                                singleList.add(prepareMessage(conversationId, message, true));

                                membersIds.add(message.getSenderId());
                            }
                        }

                        if (ListUtils.isListNotEmpty(membersIds)) {
                            List<Long> membersIdsList = new ArrayList<>(membersIds);

                            // get members
                            return getUsers(membersIdsList)
                                    .ignoreElement()
                                    .andThen(Single.just(singleList));
                        }
                    }

                    return Single.just(singleList);
                })
                .flatMap(possibleSingleList -> {
                    if (ListUtils.isListNotEmpty(possibleSingleList)) {
                        // Single.zip keeps the input order and fails as a whole if any message
                        // fails to prepare. The empty case skips zip and emits a new empty list.
                        return Single.zip(possibleSingleList, objects -> {
                            List<Message> list = new ArrayList<>();
                            for (Object object : objects) {
                                list.add((Message) object);
                            }
                            return list;
                        });
                    } else {
                        return Single.just(new ArrayList<>());
                    }
                });
    }

    @Override
    public Single<Long> getConversationReadTime(Conversation conversation) {
        return getConversationReadTime(getCurrentUser().getId(), conversation);
    }

    /**
     * Reads the time of userId's "read" entry on the conversation through
     * FirestoreHelper.getDesiredActionTakenAt. With no entry the result is 0, so any conversation
     * with a positive updated_at counts as unread.
     */
    @Override
    public Single<Long> getConversationReadTime(long userId, Conversation conversation) {
        return Single.fromCallable(() -> {
            // The helper's result is cast to Long, so a stored value of another numeric type would
            // fail the Single with ClassCastException.
            final Long updatedAt = (Long) FirestoreHelper.getDesiredActionTakenAt(conversation, userId, "read");

            return updatedAt != null ? updatedAt : 0;
        });
    }

    /**
     * Attaches member ChatUsers, adjusts the unread count from the current user's read time, then
     * prepares the last message with markIsRead false. Example: read time 100 and updated_at 150
     * take the unread count from its loaded value n to n + 1. A read time of 150 or more sets it
     * to 0. A conversation without a last message keeps its unread count as loaded.
     */
    @Override
    public Single<Conversation> prepareConversation(Conversation conversation) {
        return getChatUsers(conversation.getMemberIds())
                .flatMap(memberList -> {
                    conversation.setMembers(memberList);

                    return Single.just(conversation);
                })
                .flatMap(newConversation -> getConversationReadTime(newConversation)
                        .flatMap(readTime -> {
                            final Message lastMessage = newConversation.getLastMessage();
                            if (lastMessage != null) {
                                if (readTime < conversation.getUpdatedAt()) {
                                    newConversation.setUnreadCount(newConversation.getUnreadCount() + 1);
                                } else {
                                    newConversation.setUnreadCount(0);
                                }

                                // Preparing the last message can still mark it received for the
                                // current user, because prepareMessage falls back to that when
                                // markIsRead is false.
                                return prepareMessage(newConversation.getId(), lastMessage)
                                        .flatMap(message -> {
                                            newConversation.setLastMessage(message);

                                            return Single.just(newConversation);
                                        });
                            }

                            return Single.just(newConversation);
                        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same shape as prepareMessageList: one prepareConversation Single per conversation, preceded
     * by one discarded getUsers call over the union of all member ids. The results are zipped back
     * in input order, and any failing conversation fails the whole list.
     */
    @Override
    public Single<List<Conversation>> prepareConversationList(List<Conversation> conversations) {
        return Single.fromCallable(() -> conversations)
                .flatMap(retrievingConversations -> {
                    List<Single<Conversation>> conversationList = new ArrayList<>();

                    if (ListUtils.isListNotEmpty(retrievingConversations)) {

                        Set<Long> membersIds = new LinkedHashSet<>();
                        for (final Conversation conversation : retrievingConversations) {
                            conversationList.add(prepareConversation(conversation));

                            membersIds.addAll(conversation.getMemberIds());
                        }

                        if (ListUtils.isListNotEmpty(membersIds)) {
                            List<Long> membersIdsList = new ArrayList<>(membersIds);

                            // get members
                            return getUsers(membersIdsList)
                                    .ignoreElement()
                                    .andThen(Single.just(conversationList));
                        }
                    }

                    return Single.just(conversationList);
                })
                .flatMap(possibleConversationList -> {
                    if (ListUtils.isListNotEmpty(possibleConversationList)) {
                        return Single.zip(possibleConversationList, objects -> {
                            List<Conversation> list = new ArrayList<>();
                            for (Object object : objects) {
                                list.add((Conversation) object);
                            }
                            return list;
                        });
                    } else {
                        return Single.just(new ArrayList<>());
                    }
                });
    }

    /**
     * Publishes the signed-in user into users/<userId>. A lookup on the numeric id field decides
     * between an in-place field update and a first-time merge write.
     */
    @Override
    public Completable sendMyselfToFirestore(long attendeeId) {
        return Single.fromCallable(SessionManager::getCurrentUser)
                .flatMapCompletable(user -> {
                    final long userId = user.getId();

                    final Profile profile = user.getProfile();

                    return getChatAttendeeUserListWithUserId(userId)
                            .flatMapCompletable(attendeeUserList -> {
                                final DocumentReference documentReference = getUserDocumentRef(userId);
                                // Existing user: individual fields are updated in place, and
                                // attendeeId goes into attendee_ids through FieldValue.arrayUnion, so
                                // attendee ids recorded earlier are not overwritten by this call.
                                // The update is awaited.
                                if (ListUtils.isListNotEmpty(attendeeUserList)) {
                                    final Map<String, Object> updatesMap = new HashMap<>();

                                    updatesMap.put("id", userId);

                                    updatesMap.put("profile_id", profile.getId());
                                    updatesMap.put("firebase_id", user.getUid());
                                    updatesMap.put("first_name", profile.getFirstName());
                                    updatesMap.put("last_name", profile.getLastName());
                                    updatesMap.put("picture_url", profile.getPictureUrl());
                                    updatesMap.put("title", profile.getTitle());
                                    updatesMap.put("company", profile.getCompany());

                                    updatesMap.put("attendee_ids", FieldValue.arrayUnion(attendeeId));

                                    return updateDocumentFieldsAsync(documentReference, updatesMap);
                                }

                                // No record with this id was found, so ChatAttendeeUser.fromUser
                                // builds the full record carrying attendeeId and it is merged into
                                // users/<userId>. The write is awaited.
                                return setDocumentWithMergeAsync(ChatAttendeeUser.fromUser(attendeeId, user), documentReference)
                                        .ignoreElement();
                            });
                });
    }

    /**
     * Gets the base message from FirestoreHelper.createBaseGroupChatMessageAsync for chatId and
     * senderId and sets the body. The private overload then stores it under the event.
     */
    @Override
    public Single<GroupChatMessage> createGroupChatMessage(String chatId, String body, long senderId, long sessionId, long eventId, GroupChatMessageStateHolder holder) {
        return FirestoreHelper.createBaseGroupChatMessageAsync(chatId, senderId)
                .flatMap(groupChatMessage -> {
                    groupChatMessage.setBody(body);

                    return Single.just(groupChatMessage);
                })
                .flatMap(newGroupChatMessage -> createGroupChatMessage(newGroupChatMessage, sessionId, eventId, holder));
    }

    /**
     * The message reference is taken first so its generated id is on the message before
     * holder.onMessageCreated sees it. The message is then encrypted with the session id, merged
     * into Firestore with the write awaited, and decrypted again for the caller. Any error along
     * the way, including a 110-second write timeout, is replaced by whatever
     * holder.onMessageErrorAsync returns.
     */
    private Single<GroupChatMessage> createGroupChatMessage(GroupChatMessage groupChatMessage, long sessionId, long eventId, GroupChatMessageStateHolder holder) {
        final DocumentReference messageDocumentReference = getGroupChatMessageDocumentRef(eventId);

        return Single.fromCallable(() -> {
            groupChatMessage.setId(messageDocumentReference.getId());

            holder.onMessageCreated(groupChatMessage);

            return groupChatMessage;
        })
                .flatMap(encryptGroupChatMessage -> cryptoInteractor.encryptGroupChatMessage(encryptGroupChatMessage, sessionId))
                .flatMap(encryptGroupChatMessage -> setDocumentWithMergeAsync(encryptGroupChatMessage, messageDocumentReference))
                .flatMap(encryptGroupChatMessage -> prepareGroupChatMessage(encryptGroupChatMessage, sessionId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(error -> holder.onMessageErrorAsync(error));
    }

    /**
     * Builds a base message with type code 2 for the members and attaches the image. The holder
     * can replace it through onMessageCreatedAsync, and the result is stored and sent through
     * createMessage. An error from any step goes to holder.onMessageErrorAsync, whose Single
     * becomes the result.
     */
    @Override
    public Single<Message> createImageMessage(String conversationId, List<Long> memberIds, long senderId, Image image, MessageStateHolder holder) {
        return FirestoreHelper.createBaseMessageAsync(senderId, 2, memberIds)
                .flatMap(message -> {
                    message.setImage(image);

                    return Single.just(message);
                })
                .flatMap(holder::onMessageCreatedAsync)
                .flatMap(newMessage -> createMessage(conversationId, memberIds, newMessage))
                .onErrorResumeNext(error -> holder.onMessageErrorAsync(error));
    }

    /**
     * Text counterpart of createImageMessage, with type code 1. The message returned by the
     * holder's onMessageCreatedAsync, not the original one, is what gets encrypted and sent.
     */
    @Override
    public Single<Message> createTextMessage(String conversationId, List<Long> memberIds, long senderId, String text, MessageStateHolder holder) {
        return FirestoreHelper.createBaseMessageAsync(senderId, 1, memberIds)
                .flatMap(message -> {
                    message.setText(text);

                    return Single.just(message);
                })
                .flatMap(holder::onMessageCreatedAsync)
                .flatMap(newMessage -> createMessage(conversationId, memberIds, newMessage))
                .onErrorResumeNext(error -> holder.onMessageErrorAsync(error));
    }

    /**
     * Every one-to-one message passes through this pipeline. It encrypts the message, writes the
     * message document, updates the conversation's last_message, updated_at and the sender's
     * "read" entry, writes a push notification document, and then prepares the message for
     * display. The message and conversation writes are not awaited, so the result can be emitted
     * before Firestore has stored them.
     */
    private Single<Message> createMessage(String conversationId, List<Long> memberIds, Message message) {
        return cryptoInteractor.encryptMessage(message)
                .flatMap(encryptedMessage -> {
                    // The document id comes from FirestoreHelper.getDynamicId with the current
                    // user's id and the message's created_at, not from Firestore's id generator.
                    final DocumentReference messageDocumentReference = getMessageDocumentRef(conversationId,
                            FirestoreHelper.getDynamicId(getCurrentUser().getId(), encryptedMessage.getCreatedAtLong()));

                    return setDocumentWithMergeAsyncWithoutWaiting(encryptedMessage, messageDocumentReference);
                })
                .flatMap(newMessage -> {
                    final long senderId = newMessage.getSenderId();
                    final long updatedAt = newMessage.getUpdatedAt();

                    // set updated at to conversation
                    Map<String, Object> updatesMap = new HashMap<>();
                    // newMessage is the encrypted message returned by the write, so the
                    // conversation's last_message holds the encrypted form. Plain content only
                    // comes back when prepareMessage decrypts at the end.
                    updatesMap.put("last_message", newMessage);
                    updatesMap.put("updated_at", updatedAt);

                    // The sender's "read" entry gets the same time as the conversation's
                    // updated_at. prepareConversation reads that entry back through
                    // getDesiredActionTakenAt, so for the sender its readTime < updatedAt test is
                    // false.
                    FirestoreHelper.putActionForType(updatesMap, senderId, "read", updatedAt, true);

                    // After this update is issued, sendNotificationPusher runs; a failure
                    // resolving the sender there fails the whole send. The final prepareMessage
                    // call has markIsRead and updateIsRead both set. If the sender is listed in
                    // not_read_ids or not_received_ids, it is removed and the conversation read
                    // time is advanced too.
                    return updateDocumentFieldsAsyncWithoutWaiting(getConversationDocumentRef(conversationId), updatesMap)
                            .andThen(Single.just(newMessage));
                })
                .flatMap(sentMessage -> sendNotificationPusher(conversationId, memberIds, sentMessage)
                        .toSingleDefault(sentMessage))
                .flatMap(sentMessage -> prepareMessage(conversationId, sentMessage, true, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sets only the conversation's updated_at and emits the same value. deleteMessage uses it so
     * the conversation sorts by the deletion time. The write is not awaited.
     */
    private Single<Long> updateConversationUpdatedAt(String conversationId, long updatedAt) {
        return Single.just(getConversationDocumentRef(conversationId))
                .flatMap(documentReference -> {
                    // set updated at to conversation
                    Map<String, Object> updatesMap = new HashMap<>();
                    updatesMap.put("updated_at", updatedAt);

                    return updateDocumentFieldsAsyncWithoutWaiting(documentReference, updatesMap)
                            .andThen(Single.just(updatedAt));
                });
    }

    /**
     * mark who received the message
     *
     * @param conversationId conversation id
     * @param messageId      message id
     * @param updatedAt      message updated at
     * @return updated at
     */
    private Single<Long> updateMessageReceived(String conversationId,
                                               final String messageId, long updatedAt) {
        Logger.d(TAG, "updateMessageReceived() called with: conversationId = [" + conversationId + "], messageId = [" + messageId + "], updatedAt = [" + updatedAt + "]");

        // Removes the current user from the message's not_received_ids and writes the given
        // updated_at back. Its only caller passes the message's existing updated_at, so the
        // timestamp does not move.
        return Single.just(getMessageDocumentRef(conversationId, messageId))
                .flatMap(documentReference -> {
                    // {"not_received_ids": FieldValue.arrayRemove(currentUserId)}
                    final Map<String, Object> updatesMap = new HashMap<>();
                    updatesMap.put("not_received_ids", FieldValue.arrayRemove(getCurrentUser().getId()));
                    updatesMap.put("updated_at", updatedAt);

                    return updateDocumentFieldsAsyncWithoutWaiting(documentReference, updatesMap)
                            .andThen(Single.just(updatedAt));
                });
    }

    /**
     * Like updateMessageReceived, but also removes the current user from not_read_ids. updated_at
     * keeps the value passed in.
     */
    private Single<Long> updateMessageRead(String conversationId, final String messageId, long updatedAt) {
        Logger.d(TAG, "updateMessageRead() called with: conversationId = [" + conversationId + "], messageId = [" + messageId + "], updatedAt = [" + updatedAt + "]");

        return Single.just(getMessageDocumentRef(conversationId, messageId))
                .flatMap(documentReference -> {
                    // {"not_received_ids": FieldValue.arrayRemove(currentUserId)}, {"not_read_ids": FieldValue.arrayRemove(currentUserId)}
                    final Map<String, Object> updatesMap = new HashMap<>();
                    final long userId = getCurrentUser().getId();
                    updatesMap.put("not_received_ids", FieldValue.arrayRemove(userId));
                    updatesMap.put("not_read_ids", FieldValue.arrayRemove(userId));
                    updatesMap.put("updated_at", updatedAt);

                    return updateDocumentFieldsAsyncWithoutWaiting(documentReference, updatesMap)
                            .andThen(Single.just(updatedAt));
                });
    }

    /**
     * Mirrors the Firestore change on the local Message object, so the caller sees the updated
     * lists without re-reading the document.
     */
    private Single<Message> updateMessageReceived(String conversationId, Message message) {
        return updateMessageReceived(conversationId, message.getId(), message.getUpdatedAt())
                .flatMap(updatedAt -> {
                    message.removeNotReceivedId(getCurrentUser().getId());
                    message.setUpdatedAt(updatedAt);

                    return Single.just(message);
                });
    }

    /**
     * Same local mirroring for the read case: both id lists lose the current user and updated_at
     * is set from the emitted value.
     */
    private Single<Message> updateMessageRead(String conversationId, Message message) {
        return updateMessageRead(conversationId, message.getId(), message.getUpdatedAt())
                .flatMap(updatedAt -> {
                    final long userId = getCurrentUser().getId();

                    message.removeNotReceivedId(userId);
                    message.removeNotReadId(userId);
                    message.setUpdatedAt(updatedAt);

                    return Single.just(message);
                });
    }

    /**
     * Fetches one message. A message the current user deleted becomes an error instead of being
     * prepared. Any other message is prepared with markIsRead false, so it may be marked received
     * but not read.
     */
    @Override
    public Single<Message> getMessage(String conversationId, String messageId) {
        return getObjectFromDocumentAsync(Message.class, getMessageDocumentRef(conversationId, messageId))
                .flatMap(message -> {
                    if (message.isNotDeleted(getCurrentUser().getId())) {
                        return prepareMessage(conversationId, message);
                    } else {
                        return Single.error(new NullPointerException("message with id: " + messageId + " is deleted"));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Message> prepareMessage(String conversationId, Message message) {
        return prepareMessage(conversationId, message, false);
    }

    @Override
    public Single<Message> prepareMessage(String conversationId, Message message, boolean markIsRead) {
        return prepareMessage(conversationId, message, markIsRead, false);
    }

    /**
     * Resolves the sender's ChatUser, updates delivery state for the current user, then decrypts
     * the message object those updates returned. updateIsRead also moves the conversation read
     * time to this message's updated_at, but only on the branch that marks the message read.
     */
    @Override
    public Single<Message> prepareMessage(String conversationId, Message message, boolean markIsRead, boolean updateIsRead) {
        return getChatUser(message.getSenderId())
                .flatMap(newUser -> {
                    message.setUser(newUser);

                    return Single.just(message);
                })
                .flatMap(possibleMessage -> {
                    final long userId = getCurrentUser().getId();

                    final List<Long> notReceivedIds = possibleMessage.getNotReceivedIds();
                    final List<Long> notReadIds = possibleMessage.getNotReadIds();

                    // Example: user 7 is in not_read_ids only. With markIsRead true, both lists
                    // lose 7; with markIsRead false, nothing is written. The else branch marks the
                    // message received when not_received_ids lists the user and the read branch
                    // was not taken.
                    if (markIsRead && (notReadIds.contains(userId) || notReceivedIds.contains(userId))) {
                        return updateMessageRead(conversationId, possibleMessage)
                                .flatMap(newMessage -> {
                                    if (updateIsRead) {
                                        return updateConversationRead(userId, conversationId, message.getUpdatedAt())
                                                .toSingleDefault(newMessage);
                                    } else {
                                        return Single.just(newMessage);
                                    }
                                });
                    } else if (notReceivedIds.contains(userId)) {
                        return updateMessageReceived(conversationId, possibleMessage);
                    }

                    return Single.just(possibleMessage);
                })
                .flatMap(cryptoInteractor::decryptMessage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<GroupChatMessage> prepareGroupChatMessage(GroupChatMessage groupChatMessage, long sessionId) {
        return cryptoInteractor.decryptGroupChatMessage(groupChatMessage, sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds one decrypt Single per message for the given session.
     */
    @Override
    public Single<List<GroupChatMessage>> prepareGroupChatMessages(long sessionId, List<GroupChatMessage> groupChatMessageList) {
        List<Single<GroupChatMessage>> singleList = new ArrayList<>();

        for (final GroupChatMessage groupChatMessage : groupChatMessageList) {
            singleList.add(prepareGroupChatMessage(groupChatMessage, sessionId));
        }

        // Single.concat decrypts the messages one after another, and toList keeps their input
        // order. An empty input yields an empty list.
        return Single.concat(singleList)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The set's iteration order becomes the array order used to split the ids into query slices.
     */
    @Override
    public Single<List<MiniAttendee>> fetchChatAttendeeUserList(long eventId, Set<Long> attendeeIds) {
        return fetchChatAttendeeUserList(eventId, attendeeIds.toArray(new Long[0]));
    }

    /**
     * Resolves attendee ids to MiniAttendees with known profiles, using the chat attendee users
     * from Firestore plus Realm. For a user whose attendee_ids holds a pending id, the sources are
     * tried in order: a Realm Attendee with a known profile, a stored MiniAttendee with a known
     * profile, a profile built from the user record, and a Realm Profile for the user's id. Ids
     * that fail all of these go to the backend.
     */
    @Override
    public Single<List<MiniAttendee>> fetchChatAttendeeUserList(long eventId, Long... attendeeIds) {
        return getChatAttendeeUserHolder(attendeeIds)
                .flatMap(chatAttendeeUserHolder -> Single.just(chatAttendeeUserHolder.getChatAttendeeUserList())
                        .flatMap(chatAttendeeUserList -> {
                            final List<MiniAttendee> miniAttendees = new ArrayList<>();
                            // attendeeIdsSet tracks ids not yet resolved. Removing an id keeps a
                            // later user from claiming it again.
                            final Set<Long> attendeeIdsSet = new HashSet<>(Arrays.asList(attendeeIds));
                            final Set<Long> possibleUnknownIds = new HashSet<>();

                            try (Realm realm = Realm.getDefaultInstance()) {
                                // Every path after the removal returns from the lambda, so the set
                                // is never iterated again after it changes, and each user resolves
                                // at most one attendee id.
                                chatAttendeeUserList.forEach(user -> {
                                    for (final long attendeeId : attendeeIdsSet) {
                                        if (user.getAttendeeIds().contains(attendeeId)) {
                                            attendeeIdsSet.remove(attendeeId);

                                            // copy attendee from realm
                                            final Attendee attendee = RealmInteractorImpl.copyObjectProperties(realm,
                                                    realm.where(Attendee.class)
                                                            .equalTo("id", attendeeId)
                                                            .equalTo("eventId", eventId)
                                                            .findFirst());

                                            if (attendee != null) {
                                                final Profile profile = attendee.getProfile();

                                                if (!profile.isUnknown()) {
                                                    final MiniAttendee miniAttendee = AttendeeHelper.prepareEventMiniAttendee(eventId, attendee.getId(), profile.getId());

                                                    miniAttendees.add(miniAttendee);

                                                    return;
                                                }
                                            }

                                            // Fallback to any stored MiniAttendee for this
                                            // attendee and event. The first one with a known
                                            // profile is taken.
                                            final RealmResults<MiniAttendee> miniAttendees1 = realm.where(MiniAttendee.class)
                                                    .equalTo("attendeeId", attendeeId)
                                                    .equalTo("eventId", eventId)
                                                    .findAll();

                                            for (final MiniAttendee miniAttendee1 : RealmInteractorImpl.copyArrayListProperties(realm, miniAttendees1)) {
                                                final Profile profile = miniAttendee1.getProfile();

                                                if (!profile.isUnknown()) {
                                                    miniAttendees.add(miniAttendee1);

                                                    return;
                                                }
                                            }

                                            // A positive profile id on the Firestore record lets a
                                            // profile be built from it, saved to Realm and
                                            // attached to a new mini attendee.
                                            if (user.getProfileId() > 0) {
                                                final Profile profile = Profile.fromChatAttendeeUser(user);

                                                if (!profile.isUnknown()) {
                                                    RealmInteractorImpl.copyToRealmOrUpdateSync(profile);

                                                    final MiniAttendee miniAttendee1 =
                                                            AttendeeHelper.prepareEventMiniAttendee(eventId, attendeeId, profile.getId());

                                                    miniAttendee1.setProfile(profile);

                                                    miniAttendees.add(miniAttendee1);

                                                    return;
                                                }
                                            }

                                            final long userId = user.getId();
                                            // Last local source is a Realm profile for the user's
                                            // id. When that is missing or unknown, the attendee id
                                            // is queued for the backend fetch.
                                            final Profile profile =
                                                    RealmInteractorImpl.copyObjectProperties(realm,
                                                            realm.where(Profile.class)
                                                                    .equalTo("userId", userId)
                                                                    .findFirst());

                                            if (profile != null && !profile.isUnknown()) {
                                                final MiniAttendee miniAttendee1 = AttendeeHelper.prepareEventMiniAttendee(eventId, attendeeId, profile.getId());

                                                miniAttendees.add(miniAttendee1);
                                            } else {
                                                possibleUnknownIds.add(attendeeId);
                                            }

                                            return;
                                        }
                                    }
                                });

                                // Locally resolved mini attendees are saved before the Realm
                                // instance closes at the end of the try block. Backend results are
                                // saved by fetchMiniAttendeeList itself.
                                RealmInteractorImpl.copyToRealmOrUpdateSync(miniAttendees);
                            }

                            // fetchMiniAttendeeList falls back to an empty list on any error, so
                            // this step always emits the locally resolved attendees, followed by
                            // whatever the backend returned.
                            return fetchMiniAttendeeList(eventId, possibleUnknownIds)
                                    .flatMap(possibleMiniAttendees -> {
                                        miniAttendees.addAll(possibleMiniAttendees);

                                        return Single.just(miniAttendees);
                                    });
                        }));
    }

    /**
     * An empty input returns an empty list without a request. Otherwise the ids are fetched and
     * converted with MiniAttendee.fromJsonApi for the event. Their profiles are merged with local
     * data and stored, the mini attendees are stored too, and any error yields an empty list.
     */
    private Single<List<MiniAttendee>> fetchMiniAttendeeList(long eventId, Set<Long> unknownAttendeeIds) {
        if (ListUtils.isListEmpty(unknownAttendeeIds)) {
            return Single.just(new ArrayList<>());
        }

        // The TreeSet sorts the ids ascending, so the same set always reaches
        // EventHelper.prepareUnknownIds in the same order, whatever its iteration order was.
        return Single.fromCallable(() -> new TreeSet<>(unknownAttendeeIds))
                .flatMap(sortedUnknownAttendeeIds ->
                        firestoreServiceSingle.flatMap(firestoreService ->
                                getWholeMiniAttendeeListJsonApi(eventId, EventHelper.prepareUnknownIds(sortedUnknownAttendeeIds))))
                .flatMap(miniAttendeeJsonApis ->
                        Single.just(MiniAttendee.fromJsonApi(miniAttendeeJsonApis, "event", eventId))
                                .flatMap(miniAttendees -> {
                                    // set mini profile from realm
                                    final List<Profile> profiles = miniAttendees.stream()
                                            .map(miniAttendee -> miniAttendee.getProfileHolder().getProfile())
                                            .collect(Collectors.toList());

                                    // Backend profiles are merged with local data by
                                    // ProfileHelper.updateMiniProfileListFromLocal before being
                                    // saved over the stored copies.
                                    if (ListUtils.isListNotEmpty(profiles)) {
                                        ProfileHelper.updateMiniProfileListFromLocal(profiles);

                                        RealmInteractorImpl.copyToRealmOrUpdateSync(profiles);
                                    }

                                    // The list then goes to
                                    // RealmInteractorImpl.copyToRealmOrUpdateAsync, and that
                                    // Single's value is what the method emits.
                                    return Single.just(miniAttendees);
                                }))
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "fetchMiniAttendeeList: ", throwable);
                    return Single.just(new ArrayList<>());
                });
    }

    /**
     * Fetches users the device does not know yet from the backend and merges local connection
     * details into them through UserHelper.updateConnectionDetailFromLocal. They are then saved to
     * Realm. Unlike fetchMiniAttendeeList this has no error fallback; getUsers catches its errors.
     */
    @Override
    public Single<List<User>> fetchMiniUserList(Set<Long> unknownUserIds) {
        if (ListUtils.isListEmpty(unknownUserIds)) {
            return Single.just(new ArrayList<>());
        }

        return firestoreServiceSingle.flatMap(firestoreService ->
                        getWholeMiniUserListJsonApi(EventHelper.prepareUnknownIds(unknownUserIds)))
                .flatMap(userJsonApis -> Single.just(User.fromJsonApi(userJsonApis)))
                .flatMap(users -> {
                    if (ListUtils.isListNotEmpty(users)) {
                        UserHelper.updateConnectionDetailFromLocal(users);

                        RealmInteractorImpl.copyToRealmOrUpdateSync(users);
                    }

                    return Single.just(users);
                });
    }

    /**
     * singleOrError needs the service's Observable to emit exactly one response. None fails with
     * NoSuchElementException, and more than one fails with IllegalArgumentException.
     */
    private Single<CarbonArrayDocument<MiniAttendeeJsonApi>> getMiniAttendeeListJsonApi(final String unknownAttendeeIds) {
        return firestoreServiceSingle.flatMap(firestoreService -> firestoreService.getAttendeeUserList(unknownAttendeeIds)
                .singleOrError());
    }

    private Single<CarbonArrayDocument<UserJsonApi>> getMiniUserListJsonApi(final String unknownUserIds) {
        return firestoreServiceSingle.flatMap(firestoreService -> firestoreService.getUserList(unknownUserIds)
                .singleOrError());
    }

    /**
     * Hands EventHelper.getWholeUnknownChildListJsonApi the endpoint path and a fetcher for an id
     * string. For example, eventId 42 gives the path "v1/events/42/attendee_profiles".
     */
    private Single<List<MiniAttendeeJsonApi>> getWholeMiniAttendeeListJsonApi(final long eventId, String unknownAttendeeIds) {
        return EventHelper.getWholeUnknownChildListJsonApi(unknownAttendeeIds, new OnAsyncGetter<String, Void>() {
            @Override
            public String onGet() {
                return String.format("v1/events/%1$s/attendee_profiles", eventId);
            }
        }, new OnAsyncGetter<Single<CarbonArrayDocument<MiniAttendeeJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<MiniAttendeeJsonApi>> onGet(String possibleUnknownAttendeeIds) {
                return getMiniAttendeeListJsonApi(possibleUnknownAttendeeIds);
            }
        });
    }

    /**
     * Same arrangement for users, with the fixed path "v1/users" and getMiniUserListJsonApi as the
     * fetcher.
     */
    private Single<List<UserJsonApi>> getWholeMiniUserListJsonApi(String unknownUserIds) {
        return EventHelper.getWholeUnknownChildListJsonApi(unknownUserIds, new OnAsyncGetter<String, Void>() {
            @Override
            public String onGet() {
                return "v1/users";
            }
        }, new OnAsyncGetter<Single<CarbonArrayDocument<UserJsonApi>>, String>() {
            @Override
            public Single<CarbonArrayDocument<UserJsonApi>> onGet(String possibleUnknownUserIds) {
                return getMiniUserListJsonApi(possibleUnknownUserIds);
            }
        });
    }

    /**
     * getUsers pads every requested id with a placeholder, so an empty list here only comes from
     * its error fallback. That case becomes a NullPointerException naming the id.
     */
    @Override
    public Single<User> getUser(long userId) {
        return getUsers(Collections.singletonList(userId))
                .flatMap(userList -> {
                    if (ListUtils.isListEmpty(userList)) {
                        return Single.error(new NullPointerException("Couldn't fetch unknown user by id: " + userId));
                    }

                    return Single.just(userList.get(0));
                });
    }

    /**
     * Resolves ids through EventHelper.prepareItemList, which gets a Realm lookup per id and
     * fetchMiniUserList for a set of ids. Each requested id missing afterwards gets a
     * User.getUnknownUser placeholder. Example: ids [5, 7, 9] resolve to users 5 and 9, so a
     * placeholder for 7 is appended at the end. Any error yields an empty list.
     */
    @Override
    public Single<ArrayList<User>> getUsers(List<Long> userIds) {
        return RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap(realm -> EventHelper.prepareItemList(userIds, new OnAsyncGetter<User, Long>() {
                    @Override
                    public User onGet(Long userId) {
                        return UserHelper.getUser(realm, userId);
                    }
                }, new OnAsyncGetter<Single<List<User>>, Set<Long>>() {
                    @Override
                    public Single<List<User>> onGet(Set<Long> possibleUniqueUserIds) {
                        return fetchMiniUserList(possibleUniqueUserIds);
                    }

                }))
                .flatMap(newMiniAttendees -> {
                    // The HashSet collapses repeated ids, so a duplicated requested id gets at
                    // most one placeholder.
                    final Set<Long> userIdsSet = new HashSet<>(userIds);

                    for (User newMiniAttendee : newMiniAttendees) {
                        userIdsSet.remove(newMiniAttendee.getId());
                    }

                    for (long userId : userIdsSet) {
                        newMiniAttendees.add(User.getUnknownUser(userId));
                    }

                    return Single.just(newMiniAttendees);
                })
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "getUsers: ", throwable);
                    return Single.just(new ArrayList<>());
                });
    }

    /**
     * Builds one getChatUser Single per member id and zips them, so the output follows memberIds
     * order. Anything that is not a ChatUser is skipped, and one failing lookup fails the whole
     * list. No ids gives an empty list without calling zip.
     */
    public Single<ArrayList<ChatUser>> getChatUsers(List<Long> memberIds) {
        final List<Single<ChatUser>> chatUserList = new ArrayList<>();

        final int size = memberIds.size();
        for (int i = 0; i < size; i++) {
            chatUserList.add(getChatUser(memberIds.get(i)));
        }

        if (ListUtils.isListNotEmpty(chatUserList)) {
            return Single.zip(chatUserList, objects -> {
                ArrayList<ChatUser> users = new ArrayList<>();
                for (Object object : objects) {
                    if (object instanceof ChatUser) {
                        users.add((ChatUser) object);
                    }
                }

                return users;
            });
        } else {
            return Single.just(new ArrayList<>());
        }
    }

    /**
     * ChatUserHelper.fromId builds the ChatUser, which the overload below fills from the User
     * found under its primary id.
     */
    private Single<ChatUser> getChatUser(long userId) {
        return Single.fromCallable(() -> ChatUserHelper.fromId(userId))
                .flatMap(this::getChatUser);
    }

    /**
     * The profile's full name becomes the display name and its picture URL the avatar. getUser's
     * not-found error propagates, so an unresolvable sender fails the message or conversation
     * being prepared.
     */
    private Single<ChatUser> getChatUser(ChatUser chatUser) {
        return getUser(chatUser.getPrimaryId())
                .flatMap(possibleUser -> {
                    final Profile profile = possibleUser.getProfile();

                    chatUser.setName(profile.getFullName());
                    chatUser.setAvatar(new Image(profile.getPictureUrl()));

                    return Single.just(chatUser);
                });
    }

    /**
     * The padding in getMiniAttendees means an empty list only comes from its error fallback. That
     * case becomes a NullPointerException naming the attendee id.
     */
    @Override
    public Single<MiniAttendee> getMiniAttendee(final long eventId, final long attendeeId) {
        return getMiniAttendees(eventId, Collections.singletonList(attendeeId))
                .flatMap(miniAttendees -> {
                    if (ListUtils.isListEmpty(miniAttendees)) {
                        return Single.error(new NullPointerException("Couldn't fetch unknown mini attendee by attendeeId: " + attendeeId));
                    }

                    return Single.just(miniAttendees.get(0));
                });
    }

    /**
     * Resolves locally first. An Attendee whose profile exists in Realm yields a fresh mini
     * attendee; failing that, a stored MiniAttendee whose profile exists is reused. null marks the
     * id as unknown for fetchChatAttendeeUserList. Errors yield an empty list.
     */
    @Override
    public Single<ArrayList<MiniAttendee>> getMiniAttendees(long eventId, List<Long> attendeeIds) {
        return RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap(realm -> EventHelper.prepareItemList(attendeeIds, new OnAsyncGetter<MiniAttendee, Long>() {
                    @Override
                    public MiniAttendee onGet(Long attendeeId) {
                        final Attendee attendee = AttendeeHelper.getAttendee(realm, attendeeId);

                        if (attendee != null) {
                            final Profile profile = ProfileHelper.getProfile(realm, attendee.getProfile().getId());

                            if (profile != null) {
                                return AttendeeHelper.prepareEventMiniAttendee(eventId, attendee.getId(), profile.getId());
                            }
                        }

                        final MiniAttendee miniAttendee = AttendeeHelper.getMiniAttendee(realm, attendeeId);

                        if (miniAttendee != null) {
                            final Profile profile = ProfileHelper.getProfile(realm, miniAttendee.getProfileId());

                            if (profile != null) {
                                return miniAttendee;
                            }
                        }

                        return null;
                    }
                }, new OnAsyncGetter<Single<List<MiniAttendee>>, Set<Long>>() {
                    @Override
                    public Single<List<MiniAttendee>> onGet(Set<Long> possibleUnknownAttendeeIds) {
                        return fetchChatAttendeeUserList(eventId, possibleUnknownAttendeeIds);
                    }
                }))
                .flatMap(newMiniAttendees -> {
                    final Set<Long> attendeeIdsSet = new HashSet<>(attendeeIds);

                    for (final MiniAttendee newMiniAttendee : newMiniAttendees) {
                        attendeeIdsSet.remove(newMiniAttendee.getId());
                    }

                    for (long attendeeId : attendeeIdsSet) {
                        // Requested ids not covered by a result's id get a placeholder for the
                        // event with profile id -1, so there is one entry per uncovered id.
                        newMiniAttendees.add(AttendeeHelper.prepareEventMiniAttendee(eventId, attendeeId, -1));
                    }

                    return Single.just(newMiniAttendees);
                })
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "getMiniAttendees: ", throwable);
                    return Single.just(new ArrayList<>());
                });
    }

    private Single<ChatAttendeeUserHolder> getChatAttendeeUserHolder(final Set<Long> attendeeIds) {
        return getChatAttendeeUserHolder(attendeeIds.toArray(new Long[0]));
    }

    /**
     * Splits the ids into slices of 10, runs one Firestore query per slice, and zips the results
     * into one list held by a new ChatAttendeeUserHolder. Example: 23 ids give slices [0,10),
     * [10,20) and [20,23), so three queries. A failing slice contributes nothing and sets
     * stopFetchingFromBackend on the holder instead of failing the lookup.
     */
    private Single<ChatAttendeeUserHolder> getChatAttendeeUserHolder(final Long... attendeeIds) {
        return Single.fromCallable(() -> attendeeIds)
                .flatMap(newAttendeeIds -> {
                    final ChatAttendeeUserHolder chatAttendeeUserHolder = new ChatAttendeeUserHolder();

                    final List<Single<List<ChatAttendeeUser>>> singleList = new ArrayList<>();

                    final int length = newAttendeeIds.length;
                    final int rangeLength = 10;

                    for (int i = 0; i < length; i += rangeLength) {
                        final Long[] ids = Arrays.copyOfRange(newAttendeeIds, i, Math.min(length, i + rangeLength));

                        singleList.add(getChatAttendeeUserList(ids).onErrorResumeNext(error -> {
                            chatAttendeeUserHolder.setStopFetchingFromBackend(true);

                            return Single.just(new ArrayList<>());
                        }));
                    }

                    // zip emits once every slice has answered. The combined list follows slice
                    // order, and non-list results are skipped.
                    return Single.zip(singleList, objects -> {
                        ArrayList<ChatAttendeeUser> list = new ArrayList<>();
                        for (Object object : objects) {
                            if (object instanceof List) {
                                list.addAll((List<ChatAttendeeUser>) object);
                            }
                        }
                        return list;
                    })
                            .flatMap(chatAttendeeUserList -> {
                                chatAttendeeUserHolder.setChatAttendeeUserList(chatAttendeeUserList);

                                return Single.just(chatAttendeeUserHolder);
                            });
                });
    }

    /**
     * Queries users whose attendee_ids array contains any of the given ids, ordered by numeric id
     * ascending.
     */
    private Single<List<ChatAttendeeUser>> getChatAttendeeUserList(Long... attendeeIds) {
        return Single.fromCallable(() -> getUsersCollectionRef()
                .orderBy("id", Query.Direction.ASCENDING)
                .whereArrayContainsAny("attendee_ids", Arrays.asList(attendeeIds)))
                .flatMap(query -> getListFromQuery(ChatAttendeeUser.class, query));
    }

    /**
     * An equality query on the numeric id field. sendMyselfToFirestore uses it to tell whether the
     * user record already exists.
     */
    private Single<List<ChatAttendeeUser>> getChatAttendeeUserListWithUserId(final long userId) {
        return Single.fromCallable(() -> getUsersCollectionRef()
                .whereEqualTo("id", userId))
                .flatMap(query -> getListFromQuery(ChatAttendeeUser.class, query));
    }

    /**
     * Exactly one relation decides the match, checked in the order session, item, video room, live
     * stream. A value counts only when it is non-null and positive, and the live stream branch is
     * taken whenever the others are not, even for null. Example: sessionId 0 and itemId 12 filter
     * on relations.item_id == 12. With no match, get(0) throws inside map and the Single fails
     * with IndexOutOfBoundsException.
     */
    @Override
    public Single<String> getGroupChatId(Long eventId, @Nullable Long sessionId, @Nullable Long liveStreamId,
                                         @Nullable Long itemId, @Nullable Long videoRoomId) {
        // fromCallable defers building the query until subscription, which runs on the io
        // scheduler.
        return Single.fromCallable(() -> {
            final Query query = getGroupChatsCollectionRef(eventId);

            if (sessionId != null && sessionId > 0) {
                return query.whereEqualTo(getSessionChatPath(), sessionId).limit(1);
            } else if (itemId != null && itemId > 0) {
                return query.whereEqualTo(getItemChatPath(), itemId).limit(1);
            } else if (videoRoomId != null && videoRoomId > 0) {
                return query.whereEqualTo(getVideoRoomChatPath(), videoRoomId).limit(1);
            } else {
                return query.whereEqualTo(getLiveStreamChatPath(), liveStreamId).limit(1);
            }
        })
                .flatMap(query -> getListFromQuery(GroupChat.class, query))
                .map(groupChats -> groupChats.get(0).getChatId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<String> getGroupChatId(Long eventId, @Nullable Long sessionId, @Nullable Long liveStreamId,
                                         @Nullable Long itemId) {
        return getGroupChatId(eventId, sessionId, liveStreamId, itemId, null);
    }

    @Override
    public Single<String> getGroupChatId(Long eventId, @Nullable Long sessionId, @Nullable Long liveStreamId) {
        return getGroupChatId(eventId, sessionId, liveStreamId, null);
    }

    /**
     * Fetches a page of non-deleted messages (deleted_at == -1) for one group chat, newest first,
     * then returns the page oldest first. lastCreatedAt, when given, keeps only older messages.
     * Example: limit 3 and stored created_at values 10, 20, 30, 40. The query returns 40, 30, 20,
     * and the caller gets 20, 30, 40.
     */
    @Override
    public Single<List<GroupChatMessage>> getGroupChatMessages(Long eventId, Long sessionId,
                                                               String chatId,
                                                               int limit, @Nullable Long lastCreatedAt) {
        Query query = getGroupChatMessagesCollectionRef(eventId)
                .whereEqualTo("chat_id", chatId)
                .whereEqualTo("deleted_at", -1)
                .orderBy("created_at", Query.Direction.DESCENDING)
                .limit(limit);

        if (lastCreatedAt != null) {
            query = query.whereLessThan("created_at", lastCreatedAt);
        }

        return getListFromQuery(GroupChatMessage.class, query)
                .flatMap(groups -> {
                    // Collections.reverse changes the list from FirestoreHelper.getList in place,
                    // so that list must be modifiable.
                    Collections.reverse(groups);

                    List<Single<GroupChatMessage>> singles = new ArrayList<>();

                    for (GroupChatMessage group : groups) {
                        singles.add(cryptoInteractor.decryptGroupChatMessage(group, sessionId));
                    }

                    // concat decrypts one message at a time and keeps the reversed order.
                    return Single.concat(singles).toList();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletion is per user: the conversation document stays, and only gains a "deleted" entry for
     * the current user and a new updated_at.
     */
    @Override
    public Completable deleteConversation(String conversationId) {
        return updateConversationDeleted(conversationId)
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Long> updateConversationDeleted(String conversationId) {
        return updateConversationDeleted(conversationId, getCurrentUser().getId());
    }

    /**
     * correctServerDiffAsync completes before getNowForChat is read, so the deletion time is taken
     * after the correction. The same value is written as the entry time and as updated_at, and is
     * emitted. The write is not awaited.
     */
    private Single<Long> updateConversationDeleted(String conversationId, long userId) {
        return ChatHelper.correctServerDiffAsync()
                .andThen(Single.just(getConversationDocumentRef(conversationId)))
                .flatMap(documentReference -> {
                    final long deletedAt = ChatHelper.getNowForChat();

                    Map<String, Object> updatesMap = new HashMap<>();
                    FirestoreHelper.putActionForType(updatesMap, userId, "deleted", deletedAt, true);

                    updatesMap.put("updated_at", deletedAt);

                    return updateDocumentFieldsAsyncWithoutWaiting(documentReference, updatesMap)
                            .andThen(Single.just(deletedAt));
                });
    }

    /**
     * Marks the message deleted for the current user, then moves the conversation's updated_at to
     * that same deletion time.
     */
    @Override
    public Completable deleteMessage(String conversationId, String messageId) {
        return updateMessageDeleted(conversationId, messageId)
                .flatMapCompletable(updatedAt -> updateConversationUpdatedAt(conversationId, updatedAt).ignoreElement())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All deletions start together under zip. The Completable finishes when every one has
     * finished, or fails at the first failure. An empty list completes at once.
     */
    @Override
    public Completable deleteMessageList(String conversationId, List<Message> messageList) {
        if (ListUtils.isListNotEmpty(messageList)) {
            final List<Single<Boolean>> booleanSingleList = new ArrayList<>();

            for (final Message message : messageList) {
                booleanSingleList.add(deleteMessage(conversationId, message.getId()).toSingleDefault(true));
            }

            return Single.zip(booleanSingleList, objects -> true)
                    .ignoreElement();
        } else {
            return Completable.complete();
        }
    }

    private Single<Long> updateMessageDeleted(String conversationId, String messageId) {
        return updateMessageDeleted(conversationId, messageId, getCurrentUser().getId());
    }

    /**
     * Removes userId from not_deleted_list and records a "deleted" entry at the corrected current
     * time, which is also written to updated_at. The value is emitted for
     * updateConversationUpdatedAt.
     */
    private Single<Long> updateMessageDeleted(String conversationId, String messageId, long userId) {
        return ChatHelper.correctServerDiffAsync()
                .andThen(Single.just(getMessageDocumentRef(conversationId, messageId)))
                .flatMap(documentReference -> {
                    final long deletedAt = ChatHelper.getNowForChat();

                    Map<String, Object> updatesMap = new HashMap<>();
                    updatesMap.put("not_deleted_list", FieldValue.arrayRemove(userId));

                    FirestoreHelper.putActionForType(updatesMap, userId, "deleted", deletedAt, true);

                    updatesMap.put("updated_at", deletedAt);

                    return updateDocumentFieldsAsyncWithoutWaiting(documentReference, updatesMap)
                            .andThen(Single.just(deletedAt));
                });
    }

    /**
     * The default name is "Chat - " followed by DateHelper.getDateAsString(), with an empty image
     * URL.
     */
    @Override
    public Single<Conversation> createConversation(List<Long> memberIds) {
        final String name = "Chat - " + DateHelper.getDateAsString();
        return createConversation(name, "", memberIds);
    }

    @Override
    public Single<Conversation> createConversation(String[] memberIds) {
        final String name = "Chat - " + DateHelper.getDateAsString();
        return createConversation(name, "", memberIds);
    }

    /**
     * Parses the string ids with Long.parseLong inside create, so an unparsable id or an empty
     * array fails the Single instead of throwing to the caller.
     */
    @Override
    public Single<Conversation> createConversation(String name, String imageUrl, String[] memberStringIds) {
        return Single.<List<Long>>create(emitter -> {
            if (ListUtils.isListEmpty(memberStringIds)) {
                emitter.onError(new RuntimeException("Participant list can not be empty"));

                return;
            }

            List<Long> memberIds = new ArrayList<>();

            for (final String memberStringId : memberStringIds) {
                memberIds.add(Long.parseLong(memberStringId));
            }

            emitter.onSuccess(memberIds);
        })
                .flatMap(memberIds -> createConversation(name, imageUrl, memberIds));
    }

    /**
     * The current user's id is appended to memberIds itself, so the caller's list must be
     * modifiable and ends up changed.
     */
    @Override
    public Single<Conversation> createConversation(String name, String imageUrl, List<Long> memberIds) {
        if (ListUtils.isListEmpty(memberIds)) {
            return Single.error(new RuntimeException("Participant list can not be empty"));
        }

        return Single.fromCallable(SessionManager::getCurrentUser)
                .flatMap(currentUser -> {
                    final long currentUserId = currentUser.getId();

                    memberIds.add(currentUserId);

                    // The server time correction finishes before getNowForChat is read. The
                    // resulting createdAt feeds the document id (through
                    // FirestoreHelper.getDynamicId with the creator's id) as well as created_at
                    // and updated_at. The creator is the only admin. member_uids comes from
                    // ChatHelper.getMemberUids over the resolved users; getConversationList
                    // matches on it with whereArrayContains.
                    return ChatHelper.correctServerDiffAsync()
                            .andThen(getUsers(memberIds))
                            .flatMap(ChatHelper::getMemberUids)
                            .flatMap(memberUids -> {
                                final long createdAt = ChatHelper.getNowForChat();

                                final Conversation conversation = new Conversation();
                                conversation.setId(FirestoreHelper.getDynamicId(currentUserId, createdAt));
                                conversation.setName(name);
                                conversation.setImage(new Image(imageUrl));
                                conversation.setMemberIds(memberIds);
                                conversation.setAdminIds(Collections.singletonList(currentUserId));
                                conversation.setCreatedAt(createdAt);
                                conversation.setUpdatedAt(createdAt);
                                // set member uids
                                conversation.setMemberUids(memberUids);

                                // The merge write of this conversation is awaited before
                                // prepareConversation runs, so an emitted conversation has been
                                // acknowledged by Firestore.
                                return Single.just(conversation);
                            });
                })
                .flatMap(newConversation -> setDocumentWithMergeAsync(newConversation, getConversationDocumentRef(newConversation.getId())))
                .flatMap(this::prepareConversation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Conversation> addParticipantListToConversation(String conversationId, List<Long> conversationMemberIds,
                                                                 String[] newMemberStringIds) {
        return addParticipantListToConversation(conversationId, conversationMemberIds, ListUtils.stringArrayToLongList(newMemberStringIds));
    }

    /**
     * Clones conversationMemberIds so the caller's list is untouched, appends the new ids, and
     * replaces member_ids and member_uids wholesale. It records one "added" entry per new member
     * at a single corrected timestamp and sets updated_at to the same time. The update waits for
     * Firestore and fails if the document does not exist; the conversation is then re-read and
     * prepared.
     */
    @Override
    public Single<Conversation> addParticipantListToConversation(String conversationId, List<Long> conversationMemberIds,
                                                                 List<Long> newMemberIds) {
        return ChatHelper.correctServerDiffAsync()
                .andThen(Single.just(getConversationDocumentRef(conversationId)))
                .flatMapCompletable(documentReference -> {
                    final List<Long> memberIds = ListUtils.cloneListProperties(conversationMemberIds, Long.class);

                    memberIds.addAll(newMemberIds);

                    return getUsers(memberIds)
                            .flatMap(ChatHelper::getMemberUids)
                            .flatMapCompletable(memberUids -> {
                                final long updatedAt = ChatHelper.getNowForChat();

                                Map<String, Object> updatesMap = new HashMap<>();
                                for (final long newMemberId : newMemberIds) {
                                    FirestoreHelper.putActionForType(updatesMap, newMemberId, "added", updatedAt, true);
                                }

                                // set ids
                                updatesMap.put("member_ids", memberIds);
                                // set member uids
                                updatesMap.put("member_uids", memberUids);

                                updatesMap.put("updated_at", updatedAt);

                                return updateDocumentFieldsAsync(documentReference, updatesMap);
                            });
                })
                .andThen(getConversation(conversationId));
    }

    /**
     * A user who left the conversation is added back to its members; for a member the
     * conversation is given as it is.
     */
    @Override
    public Single<Conversation> reJoinConversation(Conversation conversation, long userId) {
        final List<Long> memberIds = conversation.getMemberIds();
        if (memberIds != null && memberIds.contains(userId)) {
            return Single.just(conversation);
        }
        // A null member list is treated as empty, so the update writes member_ids holding only
        // userId.
        return addParticipantListToConversation(conversation.getId(),
                memberIds != null ? memberIds : new ArrayList<>(), Collections.singletonList(userId));
    }

    @Override
    public Single<List<Conversation>> checkConversationExistsWithParticipants(String[] participantStringIds) {
        return checkConversationExistsWithParticipants(ListUtils.stringArrayToLongList(participantStringIds));
    }

    /**
     * Looks for the newest conversation whose member_uids equals exactly the uids of the
     * participants plus the current user. Firestore array equality also compares element order.
     * The result holds at most one conversation, not prepared; no participants gives an empty
     * list.
     */
    @Override
    public Single<List<Conversation>> checkConversationExistsWithParticipants(List<Long> participantIds) {
        if (ListUtils.isListEmpty(participantIds)) {
            return Single.just(new ArrayList<>());
        }

        return Single.fromCallable(SessionManager::getCurrentUser)
                .flatMap(currentUser -> {
                    final long currentUserId = currentUser.getId();

                    // Cloning leaves participantIds unchanged when the current user is appended.
                    final List<Long> memberIds = ListUtils.cloneListProperties(participantIds, Long.class);

                    memberIds.add(currentUserId);

                    return Single.just(memberIds);
                })
                .flatMap(this::getUsers)
                .flatMap(ChatHelper::getMemberUids)
                .flatMap(memberUids -> Single.just(getConversationsCollectionRef()
                        .whereEqualTo("member_uids", memberUids)
                        .orderBy("updated_at", Query.Direction.DESCENDING)
                        .limit(1)))
                .flatMap(query -> getListFromQuery(Conversation.class, query))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a meeting whose id is the negated ChatHelper.getNowForChat() value, so 1700000 gives
     * -1700000. It is sent as a message with type code 3 between the current user and targetId,
     * with the meeting name as its text.
     */
    @Deprecated
    private Completable requestMeeting(List<Long> memberIds, final long targetId, final String conversationId,
                                       final String meetingName, final long requestTime, final long duration,
                                       final String location, final String timezone) {
        final long sourceId = getCurrentUser().getId();

        return Single.fromCallable(() -> {
            Meeting meeting = new Meeting();
            meeting.setId(ChatHelper.getNowForChat() * -1);
            meeting.setSourceId(sourceId);
            meeting.setTargetId(targetId);
            meeting.setConversationId(conversationId);
            meeting.setName(meetingName);
            meeting.setStartTime(requestTime);
            meeting.setDuration(duration);
            meeting.setLocation(location);
            meeting.setTimezone(timezone);

            return meeting;
        })
                .flatMapCompletable(meeting ->
                        FirestoreHelper.createBaseMessageAsync(sourceId, 3, Arrays.asList(sourceId, targetId))
                                .flatMap(message -> {
                                    message.setMeeting(meeting);
                                    message.setText(meeting.getName());

                                    return createMessage(conversationId, memberIds, message);
                                })
                                .ignoreElement());
    }

    /**
     * Flags the meeting response path on the message and records a "meeting_response" entry for
     * the current user with isAccept as its value. It then posts a follow-up text message.
     * Example: meeting name "Sync" with isAccept true gives "Meeting request for Sync is
     * Accepted".
     */
    @Deprecated
    private Completable respondMeeting(String conversationId, Message message, boolean isAccept) {
        return ChatHelper.correctServerDiffAsync()
                .andThen(Single.just(getMessageDocumentRef(conversationId, message.getId())))
                .flatMapCompletable(messageDocumentReference -> {
                    final long updatedAt = ChatHelper.getNowForChat();
                    final long currentUserId = getCurrentUser().getId();

                    Map<String, Object> updatesMap = new HashMap<>();
                    updatesMap.put(FirestoreHelper.getMeetingResponsePath(), true);

                    FirestoreHelper.putActionForType(updatesMap, currentUserId, "meeting_response", updatedAt, isAccept);

                    updatesMap.put("updated_at", updatedAt);

                    return updateDocumentFieldsAsyncWithoutWaiting(messageDocumentReference, updatesMap);
                })
                .andThen(Single.just(message.getMeeting()))
                .flatMapCompletable(meeting -> {
                    String text = isAccept ? "Meeting request for %1$s is Accepted" :
                            "Meeting request for %1$s is Declined";

                    text = String.format(text, meeting.getName());

                    return createMeetingResponseMessage(conversationId,
                            Arrays.asList(meeting.getSourceId(), meeting.getTargetId()),
                            meeting, text, isAccept)
                            .ignoreElement();
                });
    }

    /**
     * The follow-up is created with the meeting's target as sender and carries a
     * "meeting_response" action on the message itself before going through createMessage.
     */
    private Single<Message> createMeetingResponseMessage(String conversationId,
                                                         List<Long> memberIds, Meeting meeting,
                                                         String text, boolean isAccepted) {
        return Single.just(meeting.getTargetId())
                .flatMap(targetId -> FirestoreHelper.createBaseMessageAsync(targetId, 1, memberIds)
                        .flatMap(message -> {
                            long updatedAt = ChatHelper.getNowForChat();

                            message.setText(text);

                            message.addAction(FirestoreHelper.prepareActionForType(targetId, "meeting_response", updatedAt, isAccepted), targetId);

                            return Single.just(message);
                        }))
                .flatMap(message -> createMessage(conversationId, memberIds, message));
    }

    /**
     * Resolves the sender to get its Firebase uid, then merges a NotificationPusher into
     * push_notifications/<messageId> without waiting. The recipients are the members minus the
     * sender.
     */
    private Completable sendNotificationPusher(String conversationId, List<Long> memberIds, Message message) {
        final long senderId = message.getSenderId();

        return getUser(senderId)
                .flatMap(sender -> {
                    NotificationPusher notificationPusher = new NotificationPusher();
                    notificationPusher.setMessageId(message.getId());
                    notificationPusher.setConversationId(conversationId);
                    notificationPusher.setSenderId(senderId);
                    notificationPusher.setType(message.getType());
                    notificationPusher.setText(message.getText());
                    List<Long> recipientIds = new ArrayList<>(memberIds);
                    // senderId is a long, not an int, so this resolves to List.remove(Object) with
                    // a boxed Long. It drops the first entry equal to the sender rather than
                    // removing by index.
                    recipientIds.remove(senderId);
                    notificationPusher.setMemberIds(recipientIds);
                    notificationPusher.setSenderUid(sender.getUid());

                    return Single.just(notificationPusher);
                })
                .flatMap(notificationPusher -> setDocumentWithMergeAsyncWithoutWaiting(notificationPusher,
                        getPushNotificationDocumentRef(notificationPusher.getMessageId())))
                .ignoreElement();
    }

    /**
     * Waits up to 110 seconds for the update Task. Firestore's update changes only the listed
     * fields and fails when the document does not exist, so it never creates a document.
     */
    @Override
    public Completable updateDocumentFieldsAsync(DocumentReference documentReference,
                                                 Map<String, Object> updatesMap) {
        return Completable.create(emitter -> documentReference.update(updatesMap)
                .addOnSuccessListener(aVoid -> emitter.onComplete())
                .addOnFailureListener(emitter::onError))
                .timeout(110, TimeUnit.SECONDS);
    }

    /**
     * Completes as soon as the update call returns. The Task is discarded, so a rejected update is
     * not reported to the subscriber.
     */
    @Override
    public Completable updateDocumentFieldsAsyncWithoutWaiting(final DocumentReference documentReference,
                                                               final Map<String, Object> updatesMap) {
        return Completable.create(emitter -> {
            updateDocumentFieldsSync(documentReference, updatesMap);

            emitter.onComplete();
        });
    }

    @Override
    public Task<Void> updateDocumentFieldsSync(DocumentReference documentReference,
                                               Map<String, Object> updatesMap) {
        return documentReference.update(updatesMap);
    }

    /**
     * Issues the delete and completes at once, without waiting for its result.
     */
    private Completable deleteDocument(DocumentReference documentReference) {
        return Completable.create(emitter -> {
            documentReference.delete();
            emitter.onComplete();
        });
    }

    @Override
    public Single<Long> updateConversationTypingStatus(final String conversationId, boolean isAdd) {
        // With is_bypass set, nothing is written, but the current chat time is still emitted so
        // callers get a timestamp either way.
        if (ResourceHelper.getBooleanById(R.bool.is_bypass)) {
            return Single.just(ChatHelper.getNowForChat());
        }

        return Single.just(getConversationDocumentRef(conversationId))
                .flatMap(documentReference -> {
                    final long userId = getCurrentUser().getId();
                    final long typedAt = ChatHelper.getNowForChat();

                    final Map<String, Object> updatesMap = new HashMap<>();
                    // isAdd selects FieldValue.arrayUnion for the current user's id in typing_ids, and
                    // FieldValue.arrayRemove otherwise. updated_at is set to the same time that is emitted.
                    updatesMap.put("typing_ids", isAdd ? FieldValue.arrayUnion(userId) : FieldValue.arrayRemove(userId));
                    updatesMap.put("updated_at", typedAt);

                    // Not awaited: the emitted time does not mean the typing state has reached
                    // Firestore.
                    return updateDocumentFieldsAsyncWithoutWaiting(documentReference, updatesMap)
                            .andThen(Single.just(typedAt));
                });
    }
}
