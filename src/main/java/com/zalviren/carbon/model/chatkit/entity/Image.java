package com.zalviren.carbon.model.chatkit.entity;

import com.google.firebase.firestore.PropertyName;

/**
 * A picture of the chat (a message image, an avatar, a conversation image) as stored in
 * Firestore: only its url.
 */
public class Image {

    private String url;

    /**
     * For Firestore.
     */
    public Image() {
    }

    public Image(String url) {
        this.url = url;
    }

    @PropertyName("url")
    public String getUrl() {
        return url;
    }

    @PropertyName("url")
    public void setUrl(String url) {
        this.url = url;
    }
}
