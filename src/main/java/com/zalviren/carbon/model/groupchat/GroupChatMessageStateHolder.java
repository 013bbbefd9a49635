package com.zalviren.carbon.model.groupchat;

import com.zalviren.carbon.model.entity.GroupChatMessage;
import com.drarerex.frame.provider.utils.ListUtils;

import io.reactivex.rxjava3.core.Single;

/**
 * Utility class for transition the message's status
 */

public class GroupChatMessageStateHolder {

    /**
     * May be null. Every state change then becomes a no-op toward the listener.
     */
    private final GroupChatMessageStateListener groupChatMessageStateListener;

    private GroupChatMessage message;

    public GroupChatMessageStateHolder(GroupChatMessageStateListener groupChatMessageStateListener) {
        this.groupChatMessageStateListener = groupChatMessageStateListener;
    }

    /**
     * Method used by listener interface to notify about the message's creation.<br />
     *
     * @param message The message that's created to be sent
     */
    public synchronized GroupChatMessage onMessageCreated(GroupChatMessage message) {
        // Works on a clone so the caller's object is never changed by the state updates below.
        this.message = ListUtils.cloneObject(message, GroupChatMessage.class);
        if (groupChatMessageStateListener != null) {
            // The state is set only when a listener exists. Without one, the held copy keeps
            // whatever state it arrived with.
            this.message.setMessageState(1);
            groupChatMessageStateListener.onMessageCreated(this.message);
        }
        // Returns another clone so callers cannot change the held message behind the holder's
        // back.
        return ListUtils.cloneObject(this.message, GroupChatMessage.class);
    }

    /**
     * Method used by listener interface to notify about the message's creation.<br />
     *
     * @param message The message that's created to be sent
     */
    public Single<GroupChatMessage> onMessageCreatedAsync(GroupChatMessage message) {
        // The work runs on each subscription. Subscribing twice clones and notifies twice.
        return Single.create(emitter -> emitter.onSuccess(onMessageCreated(message)));
    }

    /**
     * Method used by listener interface to notify about the message's error.<br />
     */
    public synchronized void onMessageError() {
        // Does nothing until onMessageCreated has stored a message.
        if (message != null && groupChatMessageStateListener != null) {
            message.setMessageState(2);
            groupChatMessageStateListener.onMessageError(message);
        }
    }

    /**
     * Method used by listener interface to notify about the message's error.<br />
     */
    public Single<GroupChatMessage> onMessageErrorAsync(Throwable throwable) {
        // Always ends in the given error and never emits a value. The listener is notified first.
        return Single.<GroupChatMessage>create(emitter -> {
            onMessageError();
            emitter.onError(throwable);
        });
    }
}
