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

    /**
     * The user id. This field and avatarImage are named after their getters so that mappers which
     * pair fields with getters by name find them.
     */
    private long primaryId;

    private String uid;

    private String name;

    private Image avatarImage;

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
        this.primaryId = Long.parseLong(id);
        this.name = name;
        this.avatarImage = new Image(avatar);
        this.online = online;
    }

    /**
     * The user id in decimal, as ChatKit and the users collection's document ids take it.
     */
    @Exclude
    @Override
    public String getId() {
        return String.valueOf(primaryId);
    }

    @PropertyName("id")
    public long getPrimaryId() {
        return primaryId;
    }

    @PropertyName("id")
    public void setId(long id) {
        this.primaryId = id;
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
        return avatarImage != null ? avatarImage.getUrl() : null;
    }

    @PropertyName("avatar")
    public Image getAvatarImage() {
        return avatarImage;
    }

    @PropertyName("avatar")
    public void setAvatar(Image avatar) {
        this.avatarImage = avatar;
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
