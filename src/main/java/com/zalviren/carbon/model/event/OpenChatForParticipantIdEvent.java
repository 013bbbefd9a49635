package com.zalviren.carbon.model.event;

/**
 * Asks the home activity to open the chat with a participant; reason tells the chat what to
 * offer once open ("SHOW" just shows it).
 */
public class OpenChatForParticipantIdEvent {

    private final long participantId;

    private final String reason;

    public OpenChatForParticipantIdEvent(long participantId) {
        this(participantId, "SHOW");
    }

    public OpenChatForParticipantIdEvent(long participantId, String reason) {
        this.participantId = participantId;
        this.reason = reason;
    }

    public long getParticipantId() {
        return participantId;
    }

    public String getReason() {
        return reason;
    }
}
