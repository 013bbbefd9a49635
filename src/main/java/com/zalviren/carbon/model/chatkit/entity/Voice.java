package com.zalviren.carbon.model.chatkit.entity;

import com.google.firebase.firestore.PropertyName;

/**
 * A voice recording of a message: its url and its duration in seconds.
 */
public class Voice {

    private String url;

    private int duration;

    /**
     * For Firestore.
     */
    public Voice() {
    }

    public Voice(String url, int duration) {
        this.url = url;
        this.duration = duration;
    }

    @PropertyName("url")
    public String getUrl() {
        return url;
    }

    @PropertyName("url")
    public void setUrl(String url) {
        this.url = url;
    }

    @PropertyName("duration")
    public int getDuration() {
        return duration;
    }

    @PropertyName("duration")
    public void setDuration(int duration) {
        this.duration = duration;
    }
}
