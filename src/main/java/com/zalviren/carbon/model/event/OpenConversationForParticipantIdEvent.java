package com.zalviren.carbon.model.event;

/**
 * Asks the conversation list to open (or create) the conversation with a participant, for the
 * given reason.
 */
public class OpenConversationForParticipantIdEvent {

    /**
     * The participant's user id as the conversations store it.
     */
    private final String participantId;

    private final String reason;

    public OpenConversationForParticipantIdEvent(long participantId, String reason) {
        this.participantId = String.valueOf(participantId);
        this.reason = reason;
    }

    public String getParticipantId() {
        return participantId;
    }

    public String getReason() {
        return reason;
    }
}
