package com.zalviren.carbon.model.event;

/**
 * Asks the conversation list to open the conversation with the given Firestore id.
 */
public class OpenConversationForIdEvent {

    private final String conversationId;

    public OpenConversationForIdEvent(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}
