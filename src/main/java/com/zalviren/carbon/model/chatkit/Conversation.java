/*
 * Keeps a conversation's stored fields, each tied to one Firestore property by the same
 * @PropertyName on its getter and setter, and shows some of them again through ChatKit's IDialog
 * getters (dialog name, photo, users, unread count). Those extra getters carry @Exclude, so
 * Firestore neither writes nor reads them as fields of their own. The list and map fields start
 * empty, so a new object has no null collections until a setter puts one there. isVisible compares
 * the member's "deleted" time, looked up through FirestoreHelper, with the last message's creation
 * time.
 */
package com.zalviren.carbon.model.chatkit;

import com.zalviren.carbon.model.chatkit.entity.Action;
import com.zalviren.carbon.model.chatkit.entity.ActionListener;
import com.zalviren.carbon.model.chatkit.entity.Image;
import com.zalviren.carbon.provider.helper.FirestoreHelper;
import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.PropertyName;
import com.stfalcon.chatkit.commons.models.IDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A conversation as Firestore stores it in the conversations collection and as ChatKit shows it
 * in the conversation list.
 * <p>
 * Times are chat-clock seconds. The members ({@link #getMembers()}) and the unread count are
 * filled in locally and not stored.
 */
public class Conversation implements IDialog<Message>, ActionListener {

    private String id;

    private String name;

    private Image image;

    /**
     * Starts empty rather than null, but a setter call can still store null here, which is why
     * isOneToOne checks for it.
     */
    private List<Long> memberIds = new ArrayList<>();

    private List<String> memberUids = new ArrayList<>();

    private List<Long> adminIds = new ArrayList<>();

    private long createdAt;

    private long updatedAt;

    private Message lastMessage;

    /**
     * Keyed by member id as a decimal string; like the lists, a setter call can replace it with
     * null.
     */
    private Map<String, Action> actionMap = new HashMap<>();

    private List<ChatUser> members = new ArrayList<>();

    /**
     * Zero until setUnreadCount is called, since nothing here counts messages.
     */
    private int unreadCount;

    @Override
    @PropertyName("id")
    public String getId() {
        return id;
    }

    @PropertyName("id")
    public void setId(String id) {
        this.id = id;
    }

    @PropertyName("name")
    public String getName() {
        return name;
    }

    @PropertyName("name")
    public void setName(String name) {
        this.name = name;
    }

    @Exclude
    @Override
    public String getDialogName() {
        return name;
    }

    @PropertyName("image")
    public Image getImage() {
        return image;
    }

    @PropertyName("image")
    public void setImage(Image image) {
        this.image = image;
    }

    @Exclude
    @Override
    public String getDialogPhoto() {
        // Gives ChatKit null instead of failing when the conversation has no image.
        return image != null ? image.getUrl() : null;
    }

    @PropertyName("member_ids")
    public List<Long> getMemberIds() {
        return memberIds;
    }

    @PropertyName("member_ids")
    public void setMemberIds(List<Long> memberIds) {
        this.memberIds = memberIds;
    }

    @PropertyName("member_uids")
    public List<String> getMemberUids() {
        return memberUids;
    }

    @PropertyName("member_uids")
    public void setMemberUids(List<String> memberUids) {
        this.memberUids = memberUids;
    }

    @PropertyName("admin_ids")
    public List<Long> getAdminIds() {
        return adminIds;
    }

    @PropertyName("admin_ids")
    public void setAdminIds(List<Long> adminIds) {
        this.adminIds = adminIds;
    }

    @PropertyName("created_at")
    public long getCreatedAt() {
        return createdAt;
    }

    @PropertyName("created_at")
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @PropertyName("updated_at")
    public long getUpdatedAt() {
        return updatedAt;
    }

    @PropertyName("updated_at")
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    @PropertyName("last_message")
    public Message getLastMessage() {
        return lastMessage;
    }

    @Override
    @PropertyName("last_message")
    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    @PropertyName("action_map")
    public Map<String, Action> getActionMap() {
        return actionMap;
    }

    @PropertyName("action_map")
    public void setActionMap(Map<String, Action> actionMap) {
        this.actionMap = actionMap;
    }

    /**
     * The members with their names and avatars, set when the conversation is prepared.
     */
    @Exclude
    public List<ChatUser> getMembers() {
        return members;
    }

    @Exclude
    public void setMembers(List<ChatUser> members) {
        this.members = members;
    }

    @Exclude
    @Override
    public List<ChatUser> getUsers() {
        // Returns the same list object as getMembers, so a change made through either getter is
        // seen through the other.
        return members;
    }

    @Exclude
    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Exclude
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * A conversation between exactly two members.
     */
    @Exclude
    public boolean isOneToOne() {
        // Counts the stored member ids, not the loaded members, so it can be true before
        // setMembers has been called.
        return memberIds != null && memberIds.size() == 2;
    }

    /**
     * A conversation shows in the member's list once it has a message written after the member
     * last deleted the conversation (a member who never deleted it sees it from its first
     * message).
     */
    public boolean isVisible(long userId) {
        // Without a last message the conversation stays hidden from every member, whatever their
        // actions say.
        if (lastMessage == null) {
            return false;
        }
        // Anything that is not a Number, null included, counts as never deleted. Otherwise the
        // message must be strictly newer: deletedAt 100 and a last message created at 100 give
        // hidden, while a message created at 101 gives visible.
        Object deletedAt = FirestoreHelper.getDesiredActionTakenAt(this, userId, "deleted");
        return !(deletedAt instanceof Number)
                || lastMessage.getCreatedAtLong() > ((Number) deletedAt).longValue();
    }
}
