package com.zalviren.carbon.model.chatkit;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.chatkit.entity.Action;
import com.zalviren.carbon.model.chatkit.entity.ActionListener;
import com.zalviren.carbon.model.chatkit.entity.Image;
import com.zalviren.carbon.model.chatkit.entity.Voice;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.entity.VideoChat;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.PropertyName;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A chat message as Firestore stores it in a conversation's messages and as ChatKit shows it.
 * <p>
 * type: 1 text, 2 image, 3 meeting request, 5 video, 6 video chat. Times are chat-clock seconds.
 * The id lists hold the members for whom the message is not yet deleted, received or read. The
 * sender ({@link #getUser()}) and the decrypted flag are set locally and not stored.
 */
public class Message implements MessageContentType.Image, ActionListener {

    private String id;

    private long senderId;

    private int type;

    private String text;

    private Image image;

    private Image video;

    private Voice voice;

    private Meeting meeting;

    private VideoChat videoChat;

    /**
     * Named after its getter so that mappers which pair fields with getters by name find it.
     */
    private long createdAtLong;

    private long updatedAt;

    private List<Long> notDeletedList = new ArrayList<>();

    private List<Long> notReceivedIds = new ArrayList<>();

    private List<Long> notReadIds = new ArrayList<>();

    private Map<String, Action> actionMap = new HashMap<>();

    private ChatUser user;

    private boolean isDecrypted;

    /**
     * For Firestore.
     */
    public Message() {
    }

    public Message(String id, ChatUser user, String text) {
        this.id = id;
        this.user = user;
        this.text = text;
    }

    @Override
    @PropertyName("id")
    public String getId() {
        return id;
    }

    @PropertyName("id")
    public void setId(String id) {
        this.id = id;
    }

    @PropertyName("sender_id")
    public long getSenderId() {
        return senderId;
    }

    @PropertyName("sender_id")
    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    @PropertyName("type")
    public int getType() {
        return type;
    }

    @PropertyName("type")
    public void setType(int type) {
        this.type = type;
    }

    @Override
    @PropertyName("text")
    public String getText() {
        return text;
    }

    @PropertyName("text")
    public void setText(String text) {
        this.text = text;
    }

    @PropertyName("image")
    public Image getImage() {
        return image;
    }

    @PropertyName("image")
    public void setImage(Image image) {
        this.image = image;
    }

    /**
     * The image's url, for ChatKit's image holders.
     */
    @Exclude
    @Nullable
    @Override
    public String getImageUrl() {
        return image != null ? image.getUrl() : null;
    }

    /**
     * The video of a type 5 message: only its url.
     */
    @PropertyName("video")
    public Image getVideo() {
        return video;
    }

    @PropertyName("video")
    public void setVideo(Image video) {
        this.video = video;
    }

    @PropertyName("voice")
    public Voice getVoice() {
        return voice;
    }

    @PropertyName("voice")
    public void setVoice(Voice voice) {
        this.voice = voice;
    }

    @PropertyName("meeting")
    public Meeting getMeeting() {
        return meeting;
    }

    @PropertyName("meeting")
    public void setMeeting(Meeting meeting) {
        this.meeting = meeting;
    }

    @PropertyName("video_chat")
    public VideoChat getVideoChat() {
        return videoChat;
    }

    @PropertyName("video_chat")
    public void setVideoChat(VideoChat videoChat) {
        this.videoChat = videoChat;
    }

    /**
     * The creation time on this device's clock, for ChatKit.
     */
    @Exclude
    @Override
    public Date getCreatedAt() {
        return ChatHelper.getDateForChat(createdAtLong);
    }

    @PropertyName("created_at")
    public long getCreatedAtLong() {
        return createdAtLong;
    }

    @PropertyName("created_at")
    public void setCreatedAt(long createdAt) {
        this.createdAtLong = createdAt;
    }

    @PropertyName("updated_at")
    public long getUpdatedAt() {
        return updatedAt;
    }

    @PropertyName("updated_at")
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @PropertyName("not_deleted_list")
    public List<Long> getNotDeletedList() {
        return notDeletedList;
    }

    @PropertyName("not_deleted_list")
    public void setNotDeletedList(List<Long> notDeletedList) {
        this.notDeletedList = notDeletedList;
    }

    /**
     * @return true when the member has not deleted the message
     */
    public boolean isNotDeleted(long userId) {
        return notDeletedList != null && notDeletedList.contains(userId);
    }

    @PropertyName("not_received_ids")
    public List<Long> getNotReceivedIds() {
        return notReceivedIds;
    }

    @PropertyName("not_received_ids")
    public void setNotReceivedIds(List<Long> notReceivedIds) {
        this.notReceivedIds = notReceivedIds;
    }

    public void removeNotReceivedId(long userId) {
        if (notReceivedIds != null) {
            notReceivedIds.remove(userId);
        }
    }

    @PropertyName("not_read_ids")
    public List<Long> getNotReadIds() {
        return notReadIds;
    }

    @PropertyName("not_read_ids")
    public void setNotReadIds(List<Long> notReadIds) {
        this.notReadIds = notReadIds;
    }

    public void removeNotReadId(long userId) {
        if (notReadIds != null) {
            notReadIds.remove(userId);
        }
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
     * Puts the member's action under the member's id, replacing an earlier one.
     */
    public void addAction(Action action, long memberId) {
        if (actionMap == null) {
            actionMap = new HashMap<>();
        }
        actionMap.put(String.valueOf(memberId), action);
    }

    /**
     * The sender, set when the message is prepared for showing.
     */
    @Exclude
    @Override
    public ChatUser getUser() {
        return user;
    }

    @Exclude
    public void setUser(ChatUser user) {
        this.user = user;
    }

    @Exclude
    public boolean isDecrypted() {
        return isDecrypted;
    }

    @Exclude
    public void setDecrypted(boolean decrypted) {
        isDecrypted = decrypted;
    }
}
