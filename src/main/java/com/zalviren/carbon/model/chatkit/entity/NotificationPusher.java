/*
 * Carries one new-message notification request as Firestore fields: the ids of the message and its
 * conversation, the sender's numeric id and uid, the message type and text, and the member ids.
 * Each getter and setter pair shares one snake_case property name, so writing and reading the
 * document map to the same field. The class has no constructor of its own, so each field is filled
 * through its setter.
 */
package com.zalviren.carbon.model.chatkit.entity;

import com.google.firebase.firestore.PropertyName;

import java.util.List;

/**
 * A push notification request for a new chat message, written to Firestore for the recipients
 * (every member but the sender).
 */
public class NotificationPusher {

    private String messageId;

    private String conversationId;

    /**
     * A primitive, so it is 0 until set and can never be null.
     */
    private long senderId;

    private String senderUid;

    private int type;

    private String text;

    /**
     * Has no starting value, unlike Conversation's lists, so it stays null until setMemberIds is
     * called.
     */
    private List<Long> memberIds;

    @PropertyName("message_id")
    public String getMessageId() {
        return messageId;
    }

    @PropertyName("message_id")
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    @PropertyName("conversation_id")
    public String getConversationId() {
        return conversationId;
    }

    @PropertyName("conversation_id")
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @PropertyName("sender_id")
    public long getSenderId() {
        return senderId;
    }

    @PropertyName("sender_id")
    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    @PropertyName("sender_uid")
    public String getSenderUid() {
        return senderUid;
    }

    @PropertyName("sender_uid")
    public void setSenderUid(String senderUid) {
        this.senderUid = senderUid;
    }

    @PropertyName("type")
    public int getType() {
        return type;
    }

    @PropertyName("type")
    public void setType(int type) {
        this.type = type;
    }

    @PropertyName("text")
    public String getText() {
        return text;
    }

    @PropertyName("text")
    public void setText(String text) {
        this.text = text;
    }

    @PropertyName("member_ids")
    public List<Long> getMemberIds() {
        return memberIds;
    }

    @PropertyName("member_ids")
    public void setMemberIds(List<Long> memberIds) {
        this.memberIds = memberIds;
    }
}
