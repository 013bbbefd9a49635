package com.zalviren.carbon.model.chatkit.entity;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.PropertyName;
import com.google.firebase.firestore.ServerTimestamp;

/**
 * The user's clock check document: the device writes its own UTC time in seconds, and Firestore
 * fills in the server's time, so the chat clock can be corrected by their difference.
 */
public class TimeSolver {

    private long userTimestamp;

    private Timestamp timestamp;

    @PropertyName("user_timestamp")
    public long getUserTimestamp() {
        return userTimestamp;
    }

    @PropertyName("user_timestamp")
    public void setUserTimestamp(long userTimestamp) {
        this.userTimestamp = userTimestamp;
    }

    /**
     * Null until the server has set it; a null value written with the document asks the server
     * for its time.
     */
    @ServerTimestamp
    @PropertyName("timestamp")
    public Timestamp getTimestamp() {
        return timestamp;
    }

    @PropertyName("timestamp")
    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }
}
