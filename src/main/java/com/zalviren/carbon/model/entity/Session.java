/*
 * Models one agenda session as a Realm object, filled from a SessionJsonApi by fromJsonApi. That
 * method copies the plain fields and hands nested payloads to the StreamData, PropertyGroup,
 * VideoRoom, MiniSpeaker and Region converters. Each list setter goes through toRealmList, so a
 * null input leaves an empty list rather than null. The component and event are not stored on the
 * session; they are looked up by componentId through ComponentHelper and EventHelper on each call.
 * Fields marked @Ignore live only in memory, and the chat, Q&A, poll and custom tab checks all
 * require streaming to be enabled.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.base.AttendeeInteractionItem;
import com.zalviren.carbon.model.base.ComponentChild;
import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.base.ListItem;
import com.zalviren.carbon.model.base.WhatsUpItem;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * A session of an agenda component. Times are in seconds. Meetings are shown in the agenda as
 * sessions too: they carry a negative id and isMeeting. Equality goes by id.
 */
@RealmClass
public class Session implements RealmModel, ComponentChild, GlobalSearchItem, AttendeeInteractionItem, WhatsUpItem,
        ListItem, LobbyBlockChildItem {

    /**
     * Primary key; stays -1 until the id constructor or setId sets it, and equals and hashCode use
     * nothing else.
     */
    @PrimaryKey
    private long id = -1;

    /**
     * Indexed, so sessions can be queried by component; getComponent and getEventId resolve
     * through it, and getInteractorComponentId returns it.
     */
    @Index
    @SerializedName("component_id")
    private long componentId = -1;

    private String name;

    private String overview;

    private String info;

    /**
     * Indexed, like endTime, so Realm queries that filter or sort by time can use an index.
     */
    @Index
    @SerializedName("start_time")
    private long startTime;

    @Index
    @SerializedName("end_time")
    private long endTime;

    @SerializedName("order_value")
    private int orderValue;

    /**
     * 0 means no limit.
     */
    private int capacity;

    /**
     * Indexed, so sessions can be filtered or ordered by how many attendees joined.
     */
    @Index
    @SerializedName("attendee_count")
    private long attendeeCount;

    @SerializedName("average_rating")
    private float averageRating;

    @SerializedName("rating_count")
    private long ratingCount;

    @SerializedName("is_stream_enabled")
    private boolean isStreamEnabled;

    @SerializedName("stream_data")
    private StreamData streamData;

    @SerializedName("is_chat_enabled")
    private boolean isChatEnabled;

    @SerializedName("is_qa_enabled")
    private boolean isQaEnabled;

    @SerializedName("is_polling_enabled")
    private boolean isPollingEnabled;

    @SerializedName("is_custom_tab_enabled")
    private boolean isCustomTabEnabled;

    /**
     * Starts as an empty RealmList; isCustomTabActive needs at least one entry here.
     */
    @SerializedName("custom_tabs")
    private RealmList<CustomTab> customTabs = new RealmList<>();

    @SerializedName("video_rooms")
    private RealmList<VideoRoom> videoRooms = new RealmList<>();

    @SerializedName("mini_speakers")
    private RealmList<MiniSpeaker> miniSpeakers = new RealmList<>();

    private RealmList<Track> tracks = new RealmList<>();

    /**
     * Holds item ids only; this class does not load the linked items.
     */
    @SerializedName("item_ids")
    private RealmList<Long> itemIds = new RealmList<>();

    @SerializedName("property_groups")
    private RealmList<PropertyGroup> propertyGroups = new RealmList<>();

    private Region region;

    /**
     * The current attendee's state for this session (joined, note, reminder, rating).
     */
    @SerializedName("session_exchange")
    private SessionExchange sessionExchange;

    /**
     * Set when the realtime database reports a change the user has not seen yet.
     */
    private boolean isUpdated;

    @Ignore
    private boolean isMeeting;

    /**
     * True while a join or leave request is on its way.
     */
    @Ignore
    private boolean joining;

    /**
     * 1 for a header row, 2 for a session row.
     */
    @Ignore
    private int listItemType = 2;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public Session() {
    }

    /**
     * Sets only the id; every other field keeps its default until set.
     */
    public Session(long id) {
        this.id = id;
    }

    @Nullable
    public static Session fromJsonApi(@Nullable SessionJsonApi sessionJsonApi) {
        // Returns null when the payload is null or TextUtilsFrame.isNotEmpty rejects its id.
        if (sessionJsonApi != null) {
            String id = sessionJsonApi.getId();
            if (TextUtilsFrame.isNotEmpty(id)) {
                // The text id must be a decimal number: "42" gives id 42, while a non-numeric id
                // makes Long.parseLong throw NumberFormatException out of this method.
                Session session = new Session(Long.parseLong(id));
                session.setComponentId(sessionJsonApi.getComponentId());
                session.setName(sessionJsonApi.getName());
                session.setOverview(sessionJsonApi.getOverview());
                session.setInfo(sessionJsonApi.getInfo());
                session.setStartTime(sessionJsonApi.getStartTime());
                session.setEndTime(sessionJsonApi.getEndTime());
                session.setOrderValue(sessionJsonApi.getOrderValue());
                session.setCapacity(sessionJsonApi.getCapacity());
                session.setAttendeeCount(sessionJsonApi.getAttendeeCount());
                session.setAverageRating(sessionJsonApi.getAverageRating());
                session.setRatingCount(sessionJsonApi.getRatingCount());
                session.setStreamEnabled(sessionJsonApi.isStreamEnabled());
                // StreamData is given the session id, which the constructor above has already set,
                // together with the live and replay payloads.
                session.setStreamData(StreamData.fromJsonApi(session.getId(), sessionJsonApi.getStreamLiveData(),
                        sessionJsonApi.getStreamReplayData()));
                session.setChatEnabled(sessionJsonApi.isChatEnabled());
                session.setQaEnabled(sessionJsonApi.isQaEnabled());
                session.setPollingEnabled(sessionJsonApi.isPollingEnabled());
                session.setCustomTabEnabled(sessionJsonApi.isCustomTabEnabled());
                // Each list setter from here on copies into a new RealmList, so a null list in the
                // payload becomes an empty one.
                session.setCustomTabs(sessionJsonApi.getCustomTabs());
                session.setTracks(sessionJsonApi.getTracks());
                session.setItemIds(sessionJsonApi.getItemIds());
                // PropertyGroup, VideoRoom and MiniSpeaker convert their own JSON API lists before
                // the setters wrap the results.
                session.setPropertyGroups(PropertyGroup.fromJsonApi(sessionJsonApi.getPropertyGroups()));
                session.setVideoRooms(VideoRoom.fromJsonApi(sessionJsonApi.getVideoRoomList()));
                session.setMiniSpeakers(MiniSpeaker.fromJsonApi(sessionJsonApi.getSpeakerList()));
                // Region.fromJsonApi returns null for a missing payload or an empty id, which
                // leaves region null.
                session.setRegion(Region.fromJsonApi(sessionJsonApi.getRegionJsonApi()));
                return session;
            }
        }
        return null;
    }

    /**
     * Entries without an id are left out.
     */
    public static List<Session> fromJsonApi(@Nullable List<? extends SessionJsonApi> inputJsonApiList) {
        List<Session> sessionList = new ArrayList<>();
        // Null and empty inputs both give an empty list, so callers never get null back.
        if (ListUtils.isListNotEmpty(inputJsonApiList)) {
            for (SessionJsonApi sessionJsonApi : inputJsonApiList) {
                Session session = fromJsonApi(sessionJsonApi);
                if (session != null) {
                    sessionList.add(session);
                }
            }
        }
        return sessionList;
    }

    /**
     * Copies the elements into a new unmanaged RealmList; a null list yields an empty one. The
     * setters use it so the fields hold a RealmList rather than the caller's list object.
     */
    private static <T> RealmList<T> toRealmList(@Nullable List<T> list) {
        RealmList<T> realmList = new RealmList<>();
        if (list != null) {
            realmList.addAll(list);
        }
        return realmList;
    }

    @Nullable
    @Override
    public Component getComponent() {
        // Looks the component up by componentId on each call instead of caching it, so the result
        // follows whatever is stored at call time.
        return ComponentHelper.getComponent(componentId);
    }

    @Nullable
    public Component getComponent(Realm realm) {
        // Same lookup, but through a Realm instance the caller already holds.
        return ComponentHelper.getComponent(realm, componentId);
    }

    /**
     * The event of the session's component, or null when either is not stored.
     */
    public Event getEvent() {
        Component component = getComponent();
        return component != null ? EventHelper.getEvent(component.getEventId()) : null;
    }

    /**
     * The event id of the component, or -1 when the component is not stored.
     */
    @Override
    public long getEventId() {
        Component component = getComponent();
        return component != null ? component.getEventId() : -1;
    }

    public boolean isSessionLimited() {
        // Example: capacity 0 gives false (unlimited), capacity 50 gives true.
        return capacity > 0;
    }

    public boolean isChatActive() {
        // Chat counts only while streaming is enabled: isChatEnabled true with isStreamEnabled
        // false gives false. The Q&A and poll checks below follow the same rule.
        return isStreamEnabled && isChatEnabled;
    }

    public boolean isQandAActive() {
        return isStreamEnabled && isQaEnabled;
    }

    public boolean isPollActive() {
        return isStreamEnabled && isPollingEnabled;
    }

    public boolean isCustomTabActive() {
        // Needs a third condition: with both flags set but customTabs empty, it still returns
        // false.
        return isStreamEnabled && isCustomTabEnabled && ListUtils.isListNotEmpty(customTabs);
    }

    @Override
    public long getInteractorId() {
        // These three methods expose id, componentId and name as the AttendeeInteractionItem
        // values.
        return id;
    }

    @Override
    public long getInteractorComponentId() {
        return componentId;
    }

    @Override
    public String getInteractorTitle() {
        return name;
    }

    /**
     * 1: a session card of the what's up feed.
     */
    @Override
    public int getWhatsUpType() {
        return 1;
    }

    @Override
    public int getSearchItemType() {
        // Search type 1 marks sessions among global search results; Region reports 6.
        return 1;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public long getAttendeeCount() {
        return attendeeCount;
    }

    public void setAttendeeCount(long attendeeCount) {
        this.attendeeCount = attendeeCount;
    }

    public float getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public long getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(long ratingCount) {
        this.ratingCount = ratingCount;
    }

    public boolean isStreamEnabled() {
        return isStreamEnabled;
    }

    public void setStreamEnabled(boolean streamEnabled) {
        isStreamEnabled = streamEnabled;
    }

    @Nullable
    public StreamData getStreamData() {
        return streamData;
    }

    public void setStreamData(@Nullable StreamData streamData) {
        this.streamData = streamData;
    }

    public boolean isChatEnabled() {
        return isChatEnabled;
    }

    public void setChatEnabled(boolean chatEnabled) {
        isChatEnabled = chatEnabled;
    }

    public boolean isQaEnabled() {
        return isQaEnabled;
    }

    public void setQaEnabled(boolean qaEnabled) {
        isQaEnabled = qaEnabled;
    }

    public boolean isPollingEnabled() {
        return isPollingEnabled;
    }

    public void setPollingEnabled(boolean pollingEnabled) {
        isPollingEnabled = pollingEnabled;
    }

    public boolean isCustomTabEnabled() {
        return isCustomTabEnabled;
    }

    public void setCustomTabEnabled(boolean customTabEnabled) {
        isCustomTabEnabled = customTabEnabled;
    }

    public RealmList<CustomTab> getCustomTabs() {
        return customTabs;
    }

    public void setCustomTabs(@Nullable List<CustomTab> customTabs) {
        // Goes through toRealmList, so passing null leaves an empty list of tabs.
        this.customTabs = toRealmList(customTabs);
    }

    public RealmList<VideoRoom> getVideoRooms() {
        return videoRooms;
    }

    public void setVideoRooms(@Nullable List<VideoRoom> videoRooms) {
        this.videoRooms = toRealmList(videoRooms);
    }

    public RealmList<MiniSpeaker> getMiniSpeakers() {
        return miniSpeakers;
    }

    public void setMiniSpeakers(@Nullable List<MiniSpeaker> miniSpeakers) {
        this.miniSpeakers = toRealmList(miniSpeakers);
    }

    public RealmList<Track> getTracks() {
        return tracks;
    }

    public void setTracks(@Nullable List<Track> tracks) {
        this.tracks = toRealmList(tracks);
    }

    public RealmList<Long> getItemIds() {
        return itemIds;
    }

    public void setItemIds(@Nullable List<Long> itemIds) {
        this.itemIds = toRealmList(itemIds);
    }

    public RealmList<PropertyGroup> getPropertyGroups() {
        return propertyGroups;
    }

    public void setPropertyGroups(@Nullable List<PropertyGroup> propertyGroups) {
        this.propertyGroups = toRealmList(propertyGroups);
    }

    @Nullable
    public Region getRegion() {
        return region;
    }

    public void setRegion(@Nullable Region region) {
        this.region = region;
    }

    @Nullable
    public SessionExchange getSessionExchange() {
        return sessionExchange;
    }

    public void setSessionExchange(@Nullable SessionExchange sessionExchange) {
        this.sessionExchange = sessionExchange;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setUpdated(boolean updated) {
        isUpdated = updated;
    }

    public boolean isMeeting() {
        return isMeeting;
    }

    public void setMeeting(boolean meeting) {
        isMeeting = meeting;
    }

    public boolean isJoining() {
        return joining;
    }

    /**
     * Returns the same value as isJoining.
     */
    public boolean getJoining() {
        return joining;
    }

    public void setJoining(boolean joining) {
        this.joining = joining;
    }

    @Override
    public int getListItemType() {
        return listItemType;
    }

    public void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }

    @Override
    public boolean equals(Object o) {
        // Compares ids only: two copies of one session with different names are equal, and so are
        // two sessions still at the default id -1.
        return o instanceof Session && ((Session) o).id == id;
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, matching equals.
        return Long.hashCode(id);
    }
}
