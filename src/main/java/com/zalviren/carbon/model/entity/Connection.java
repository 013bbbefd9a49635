/*
 * Keeps one connection between the signed-in user and another user as a Realm row. The row is
 * built in one of three ways: from a server JSON:API resource, from a stored ConnectionV2 row, or
 * locally from a User as a pending request. Each builder fills the fields and then sets the
 * primary key to the other user's id. The JSON:API and ConnectionV2 builders work out that id in
 * getOtherUserId, which reads the signed-in user from SessionManager. The status string alone
 * carries the friend and pending flags. The @Ignore fields hold list-row state that Realm does not
 * store.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.google.gson.annotations.SerializedName;
import com.zalviren.carbon.model.base.ListItem;
import com.zalviren.carbon.model.entity.jsonapi.ConnectionJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.UserJsonApi;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's connection with another user: a pending request or an accepted connection, with
 * the notes, the events both attend and their meetings. Equality goes by id.
 */
@RealmClass
public class Connection implements RealmModel, ConnectionInteractionModel, ListItem, AttendeeItem {

    /**
     * The other user's id.
     */
    @PrimaryKey
    private long id = -1;

    /**
     * "pending" or "accepted".
     */
    private String status;

    /**
     * The user who sent the request.
     */
    @Index
    @SerializedName("source_id")
    private long sourceId = -1;

    /**
     * The user who received the request. When user is missing, getOtherUserId uses this together
     * with sourceId to pick the other side.
     */
    @Index
    @SerializedName("target_id")
    private long targetId = -1;

    /**
     * In seconds.
     */
    @SerializedName("connected_at")
    private long connectedAt;

    /**
     * The other user's record. When it is set and is not the current user, its id becomes this
     * connection's id.
     */
    @RealmInteractorImpl.SkipDelete
    private User user;

    /**
     * The note on the connection itself. hasNote also looks at the note of each exchange.
     */
    private String note;

    @SerializedName("bookmark")
    private boolean isBookmarked;

    /**
     * Per-event notes. setExchanges puts a fresh RealmList here rather than filling this one, so a
     * reference to the old list stops reflecting the connection.
     */
    private RealmList<Exchange> exchanges = new RealmList<>();

    /**
     * The events both users attend.
     */
    @RealmInteractorImpl.SkipDelete
    @SerializedName("events_together")
    private RealmList<Event> eventsTogether = new RealmList<>();

    /**
     * Filled only through addMeeting or setMeetings, since none of the builders here set it.
     * hasMeeting reports whether it holds anything.
     */
    @RealmInteractorImpl.SkipDelete
    private RealmList<Meeting> meetings = new RealmList<>();

    /**
     * 1 for a header row, 2 for a connection row.
     */
    @Ignore
    private int listItemType = 2;

    /**
     * Row selection state for list screens. Realm does not store it.
     */
    @Ignore
    private boolean isSelected;

    @Ignore
    private boolean isSelectionActive = true;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public long getConnectedAt() {
        return connectedAt;
    }

    public void setConnectedAt(long connectedAt) {
        this.connectedAt = connectedAt;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    public void setBookmarked(boolean isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    @Override
    public int getListItemType() {
        return listItemType;
    }

    @Override
    public void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public boolean isSelectionActive() {
        return isSelectionActive;
    }

    @Override
    public void setSelectionActive(boolean selectionActive) {
        isSelectionActive = selectionActive;
    }

    /**
     * Realm needs a public no-argument constructor. The id stays -1 until it is set.
     */
    public Connection() {
    }

    public Connection(long id) {
        this.id = id;
    }

    /**
     * The connection with another user. Its id is the other user's id, whichever side sent the
     * request.
     */
    @Nullable
    public static Connection fromConnectionJsonApi(@Nullable ConnectionJsonApi connectionJsonApi) {
        // A null resource, or one whose id TextUtilsFrame.isNotEmpty rejects, gives null. The
        // resource id itself is never copied, because the key comes from the other user.
        if (connectionJsonApi == null || !TextUtilsFrame.isNotEmpty(connectionJsonApi.getId())) {
            return null;
        }
        Connection connection = new Connection();
        connection.setStatus(connectionJsonApi.getStatus());
        connection.setSourceId(connectionJsonApi.getSourceId());
        connection.setTargetId(connectionJsonApi.getTargetId());
        connection.setConnectedAt(connectionJsonApi.getConnectedAt());
        connection.setNote(connectionJsonApi.getNote());
        connection.setBookmarked(connectionJsonApi.isBookmark());
        // A null exchange list becomes an empty RealmList through toRealmList.
        connection.setExchanges(connectionJsonApi.getExchanges());
        // The events are stored with the connection over the app's own rows: they keep what only
        // the app holds (the event the user is inside, its loaded state and groups).
        connection.setEventsTogether(EventHelper.updateMiniEventListFromRealm(Event.fromJsonApi(connectionJsonApi.getEventsTogetherList())));
        // The user must be set before the id is derived, because getOtherUserId prefers the user's
        // id when one is present.
        UserJsonApi userJsonApi = connectionJsonApi.getUserJsonApi();
        if (userJsonApi != null) {
            connection.setUser(User.fromJsonApi(userJsonApi));
        }
        // With current user 5, source 5, target 9 and no user, the id becomes 9. With source 9 and
        // target 5 it is also 9.
        connection.setId(connection.getOtherUserId());
        return connection;
    }

    /**
     * Copies only the fields ConnectionV2 shares with Connection. Exchanges, events and meetings
     * stay empty. ConnectionV2's own id and hasNote are not read.
     */
    @Nullable
    public static Connection fromConnectionV2(@Nullable ConnectionV2 connectionV2) {
        if (connectionV2 == null) {
            return null;
        }
        Connection connection = new Connection();
        connection.setStatus(connectionV2.getStatus());
        connection.setSourceId(connectionV2.getSourceId());
        connection.setTargetId(connectionV2.getTargetId());
        connection.setConnectedAt(connectionV2.getConnectedAt());
        connection.setUser(connectionV2.getUser());
        connection.setNote(connectionV2.getNote());
        connection.setBookmarked(connectionV2.getBookmark());
        // Runs after setUser, for the same reason as in fromConnectionJsonApi.
        connection.setId(connection.getOtherUserId());
        return connection;
    }

    /**
     * A pending request between the given user and the current one; incoming when the given user
     * sent it. Null for a missing user.
     */
    @Nullable
    public static Connection fromUser(@Nullable User user, @Nullable User currentUser, boolean isIncoming) {
        if (user == null) {
            return null;
        }
        // Without a signed-in user, the current user's side is stored as -1.
        long currentUserId = currentUser != null ? currentUser.getId() : -1;
        // The key is the given user's id, taken directly rather than through getOtherUserId.
        Connection connection = new Connection(user.getId());
        connection.setUser(user);
        connection.setStatus("pending");
        // For user 9 and current user 5, an incoming request gets source 9 and target 5, and an
        // outgoing one gets source 5 and target 9.
        connection.setSourceId(isIncoming ? user.getId() : currentUserId);
        connection.setTargetId(isIncoming ? currentUserId : user.getId());
        return connection;
    }

    /**
     * Returns the attached user's id unless that user is the current one. Otherwise it returns
     * whichever of sourceId and targetId is not the current user's id. When neither matches,
     * sourceId is returned.
     */
    private long getOtherUserId() {
        User currentUser = SessionManager.getCurrentUser();
        long currentUserId = currentUser != null ? currentUser.getId() : -1;
        if (user != null && user.getId() != currentUserId) {
            return user.getId();
        }
        return sourceId == currentUserId ? targetId : sourceId;
    }

    /**
     * Always builds a new unmanaged RealmList, so the list fields are never set to null. A null
     * input gives an empty list.
     */
    private static <T> RealmList<T> toRealmList(@Nullable List<T> list) {
        RealmList<T> realmList = new RealmList<>();
        if (list != null) {
            realmList.addAll(list);
        }
        return realmList;
    }

    /**
     * The other user's profile; an unknown profile when the user is not known.
     */
    @Override
    public Profile getProfile() {
        return user != null ? user.getProfile() : Profile.getUnknownProfile();
    }

    /**
     * Sets the profile of the other user; ignored while the user is not known.
     */
    @Override
    public void setProfile(@Nullable Profile profile) {
        if (user != null) {
            user.setProfile(profile);
        }
    }

    /**
     * Connections belong to no attendee group.
     */
    @Override
    public List<Group> getGroups() {
        // A new empty list on every call, so adding to it changes nothing that is stored.
        return new ArrayList<>();
    }

    @Override
    public boolean isFriend() {
        // The constant comes first in the comparison, so a null status reads as false instead of
        // throwing.
        return "accepted".equals(status);
    }

    @Override
    public boolean isPending() {
        return "pending".equals(status);
    }

    /**
     * The flags are read from the status: true sets "accepted", false clears an accepted status,
     * so a removed connection reads as neither friend nor pending.
     */
    public void setFriend(boolean isFriend) {
        // For example, setFriend(false) on a pending connection leaves it pending.
        if (isFriend) {
            status = "accepted";
        } else if (isFriend()) {
            status = null;
        }
    }

    /**
     * true sets "pending", false clears a pending status.
     */
    public void setPending(boolean isPending) {
        // For example, setPending(false) on an accepted connection leaves it accepted.
        if (isPending) {
            status = "pending";
        } else if (isPending()) {
            status = null;
        }
    }

    @Override
    public boolean isSourceMyself() {
        // False when there is no signed-in user.
        User currentUser = SessionManager.getCurrentUser();
        return currentUser != null && currentUser.getId() == sourceId;
    }

    /**
     * True if the connection's own note, or any exchange's note, passes
     * TextUtilsFrame.isNotEmptyTrimmed. The loop stops at the first note found.
     */
    public boolean hasNote() {
        if (TextUtilsFrame.isNotEmptyTrimmed(note)) {
            return true;
        }
        for (Exchange exchange : exchanges) {
            if (TextUtilsFrame.isNotEmptyTrimmed(exchange.getNote())) {
                return true;
            }
        }
        return false;
    }

    public boolean hasMeeting() {
        return ListUtils.isListNotEmpty(meetings);
    }

    public List<Exchange> getExchanges() {
        return exchanges;
    }

    /**
     * The elements are copied into a new RealmList; the list passed in is not kept.
     */
    public void setExchanges(@Nullable List<Exchange> exchanges) {
        this.exchanges = toRealmList(exchanges);
    }

    public List<Event> getEventsTogether() {
        return eventsTogether;
    }

    public void setEventsTogether(@Nullable List<Event> eventsTogether) {
        this.eventsTogether = toRealmList(eventsTogether);
    }

    public List<Meeting> getMeetings() {
        return meetings;
    }

    /**
     * Appends to the current list. If this instance is managed by Realm, the change needs an open
     * write transaction.
     */
    public void addMeeting(Meeting meeting) {
        meetings.add(meeting);
    }

    public void setMeetings(@Nullable List<Meeting> meetings) {
        this.meetings = toRealmList(meetings);
    }

    @Override
    public boolean equals(Object o) {
        // Compares ids only, so two rows for the same other user are equal whatever their status.
        // Connections whose id was never set all share -1 and are therefore equal to each other.
        // hashCode hashes the same id, so the two methods agree.
        return o instanceof Connection && ((Connection) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
