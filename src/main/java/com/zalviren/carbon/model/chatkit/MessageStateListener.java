package com.zalviren.carbon.model.chatkit;

/**
 * Told when a message being sent is created, and when sending it failed.
 */
public interface MessageStateListener {

    void onMessageCreated(Message message);

    void onMessageError(Message message);
}
