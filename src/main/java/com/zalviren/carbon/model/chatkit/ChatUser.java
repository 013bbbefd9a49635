package com.zalviren.carbon.model.chatkit;

import com.zalviren.carbon.model.chatkit.entity.Image;
import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.PropertyName;
import com.stfalcon.chatkit.commons.models.IUser;

/**
 * A chat member as Firestore stores it (its user id, Firebase uid, name, avatar, last update and
 * online state) and as ChatKit shows it: ChatKit reads the id as a string and the avatar as its
 * url.
 */
public class ChatUser implements IUser {

    private long id;

    private String uid;

    private String name;

    private Image avatar;

    private long updatedAt;

    private boolean online;

    /**
     * For Firestore.
     */
    public ChatUser() {
    }

    /**
     * @param id a user id in decimal
     */
    public ChatUser(String id, String name, String avatar, boolean online) {
        this.id = Long.parseLong(id);
        this.name = name;
        this.avatar = new Image(avatar);
        this.online = online;
    }

    /**
     * The user id in decimal, as ChatKit and the users collection's document ids take it.
     */
    @Exclude
    @Override
    public String getId() {
        return String.valueOf(id);
    }

    @PropertyName("id")
    public long getPrimaryId() {
        return id;
    }

    @PropertyName("id")
    public void setId(long id) {
        this.id = id;
    }

    @PropertyName("uid")
    public String getUid() {
        return uid;
    }

    @PropertyName("uid")
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    @PropertyName("name")
    public String getName() {
        return name;
    }

    @PropertyName("name")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * The avatar's url, or null when there is no avatar.
     */
    @Exclude
    @Override
    public String getAvatar() {
        return avatar != null ? avatar.getUrl() : null;
    }

    @PropertyName("avatar")
    public Image getAvatarImage() {
        return avatar;
    }

    @PropertyName("avatar")
    public void setAvatar(Image avatar) {
        this.avatar = avatar;
    }

    @PropertyName("updated_at")
    public long getUpdatedAt() {
        return updatedAt;
    }

    @PropertyName("updated_at")
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @PropertyName("online")
    public boolean getOnline() {
        return online;
    }

    @PropertyName("online")
    public void setOnline(boolean online) {
        this.online = online;
    }
}
