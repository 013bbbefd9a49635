package com.zalviren.carbon.model.chatkit.entity;

import com.google.firebase.firestore.PropertyName;

import java.util.Map;

/**
 * What a member did with a conversation or message, kept in its action_map under the member's id:
 * per action type ("read", "deleted", "added", "meeting_response"), its result and the time it was
 * taken (seconds).
 */
public class Action {

    private long memberId;

    private Map<String, Object> result;

    private Map<String, Object> takenAt;

    @PropertyName("member_id")
    public long getMemberId() {
        return memberId;
    }

    @PropertyName("member_id")
    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    @PropertyName("result")
    public Map<String, Object> getResult() {
        return result;
    }

    @PropertyName("result")
    public void setResult(Map<String, Object> result) {
        this.result = result;
    }

    @PropertyName("taken_at")
    public Map<String, Object> getTakenAt() {
        return takenAt;
    }

    @PropertyName("taken_at")
    public void setTakenAt(Map<String, Object> takenAt) {
        this.takenAt = takenAt;
    }
}
