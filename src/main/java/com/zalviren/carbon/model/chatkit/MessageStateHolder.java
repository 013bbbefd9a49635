package com.zalviren.carbon.model.chatkit;

import com.drarerex.frame.provider.utils.ListUtils;

import io.reactivex.rxjava3.core.Single;

/**
 * Utility class for transition the message's status
 */
public class MessageStateHolder {

    /**
     * May be null. Every state change then becomes a no-op toward the listener.
     */
    private final MessageStateListener messageStateListener;

    private Message message;

    public MessageStateHolder(MessageStateListener messageStateListener) {
        this.messageStateListener = messageStateListener;
    }

    /**
     * Method used by listener interface to notify about the message's creation.<br />
     *
     * @param message The message that's created to be sent
     */
    public synchronized Message onMessageCreated(Message message) {
        // Works on a clone so the listener's copy is never changed by what is done to the message
        // afterwards (it is encrypted before it is written).
        this.message = ListUtils.cloneObject(message, Message.class);
        if (messageStateListener != null) {
            messageStateListener.onMessageCreated(this.message);
        }
        // Returns another clone so callers cannot change the held message behind the holder's
        // back.
        return ListUtils.cloneObject(this.message, Message.class);
    }

    /**
     * Method used by listener interface to notify about the message's creation.<br />
     *
     * @param message The message that's created to be sent
     */
    public Single<Message> onMessageCreatedAsync(Message message) {
        return Single.create(emitter -> emitter.onSuccess(onMessageCreated(message)));
    }

    /**
     * Method used by listener interface to notify about the message's error.<br />
     */
    public synchronized void onMessageError() {
        // Does nothing until onMessageCreated has stored a message.
        if (message != null && messageStateListener != null) {
            messageStateListener.onMessageError(message);
        }
    }

    /**
     * Method used by listener interface to notify about the message's error.<br />
     */
    public Single<Message> onMessageErrorAsync(Throwable throwable) {
        // Always ends in the given error and never emits a value. The listener is notified first.
        return Single.<Message>create(emitter -> {
            onMessageError();
            emitter.onError(throwable);
        });
    }
}
