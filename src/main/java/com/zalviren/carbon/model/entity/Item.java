/*
 * Holds one entry of a list component both as a Realm row and as a Gson-mapped server object, and
 * serves it to several screens through the interfaces it implements. fromJsonApi turns a JSON:API
 * resource into an unmanaged Item. It parses the text id, copies each field and routes the
 * collections through toRealmList, so they are never null. The owning component is looked up
 * through ComponentHelper by componentId, and getEventId builds on that lookup. The stream getters
 * read streamProviderData and give null or false when it is absent, except getStreamUrl, which
 * falls back to the plain url.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.google.gson.annotations.SerializedName;
import com.zalviren.carbon.model.base.AttendeeInteractionItem;
import com.zalviren.carbon.model.base.CommonItemCallback;
import com.zalviren.carbon.model.base.ComponentChild;
import com.zalviren.carbon.model.base.GlobalSearchItem;
import com.zalviren.carbon.model.base.ListItem;
import com.zalviren.carbon.model.base.WhatsUpItem;
import com.zalviren.carbon.model.base.StreamItem;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.StreamItemHelper;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import java.util.ArrayList;
import java.util.List;

/**
 * An entry of a list component: a speaker, sponsor, exhibitor, document, ... It can link to a url,
 * open a detail page or stream a video. Equality goes by id.
 */
@RealmClass
public class Item implements RealmModel, ComponentChild, GlobalSearchItem, AttendeeInteractionItem, ListItem,
        LobbyBlockChildItem, WhatsUpItem, CommonItemCallback, OpenUrlItem, StreamItem {

    /**
     * Primary key; -1 marks an item that has no id yet. equals and hashCode use only this value.
     */
    @PrimaryKey
    private long id = -1;

    /**
     * Indexed so rows can be queried by component. getComponent, getEventId and
     * getInteractorComponentId all read it.
     */
    @Index
    @SerializedName("component_id")
    private long componentId = -1;

    /**
     * Also returned by getInteractorTitle, unlike LiveStream, which takes its title from the
     * component.
     */
    private String name;

    private String info;

    private String overview;

    @SerializedName("picture_url")
    private String pictureUrl;

    @SerializedName("picture_alt_text")
    private String pictureAltText;

    /**
     * Boxed so that it can hold null; getPictureIsDecorative reads null as false.
     */
    @SerializedName("picture_is_decorative")
    private Boolean pictureIsDecorative = false;

    @SerializedName("cover_url")
    private String coverUrl;

    @SerializedName("order_value")
    private int orderValue;

    /**
     * getStreamUrl uses this when there is no streamProviderData, and isCustomDetailActive is true
     * whenever it is non-empty.
     */
    private String url;

    /**
     * "inApp" opens the url inside the app.
     */
    @SerializedName("web_platform")
    private String webPlatform;

    /**
     * What a tap does: "link" opens the url, "details" opens the detail page.
     */
    private String outcome;

    /**
     * Read through getItemActionType, which substitutes "link" when this is null or empty.
     */
    @SerializedName("content_type")
    private String contentType;

    @SerializedName("average_rating")
    private float averageRating;

    @SerializedName("rating_count")
    private long ratingCount;

    @SerializedName("meeting_link")
    private String meetingLink;

    @SerializedName("meeting_link_button_title")
    private String meetingLinkButtonTitle;

    @SerializedName("meeting_web_platform")
    private String meetingWebPlatform;

    @SerializedName("is_contact_email_exist")
    private boolean isContactEmailExist;

    @SerializedName("contact_email_button_title")
    private String contactEmailButtonTitle;

    @SerializedName("booth_size")
    private String boothSize;

    @SerializedName("is_chat_enabled")
    private boolean isChatEnabled;

    /**
     * Source of every StreamItem getter except getStreamId, getStreamCaller and
     * getStreamParentType. When it is null, the flags read false and the urls are null, apart from
     * getStreamUrl.
     */
    @SerializedName("stream_provider_data")
    private ProviderData streamProviderData;

    /**
     * Each collection starts as an empty RealmList, and the list setters below replace it with a
     * new one without ever storing null.
     */
    @SerializedName("video_rooms")
    private RealmList<VideoRoom> videoRooms = new RealmList<>();

    private RealmList<Category> categories = new RealmList<>();

    private Region region;

    @SerializedName("item_ids")
    private RealmList<Long> itemIds = new RealmList<>();

    @SerializedName("session_ids")
    private RealmList<Long> sessionIds = new RealmList<>();

    @SerializedName("property_groups")
    private RealmList<PropertyGroup> propertyGroups = new RealmList<>();

    /**
     * The current attendee's state for this item (bookmark, note, rating).
     */
    @SerializedName("item_exchange")
    private ItemExchange itemExchange;

    /**
     * 1 for a header row, 2 for an item row.
     */
    @Ignore
    private int listItemType = 2;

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

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    @Override
    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    @Override
    public String getPictureAltText() {
        return pictureAltText;
    }

    public void setPictureAltText(String pictureAltText) {
        this.pictureAltText = pictureAltText;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getWebPlatform() {
        return webPlatform;
    }

    public void setWebPlatform(String webPlatform) {
        this.webPlatform = webPlatform;
    }

    public String getOutcome() {
        return outcome;
    }

    public void setOutcome(String outcome) {
        this.outcome = outcome;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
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

    public String getMeetingLink() {
        return meetingLink;
    }

    public void setMeetingLink(String meetingLink) {
        this.meetingLink = meetingLink;
    }

    public String getMeetingLinkButtonTitle() {
        return meetingLinkButtonTitle;
    }

    public void setMeetingLinkButtonTitle(String meetingLinkButtonTitle) {
        this.meetingLinkButtonTitle = meetingLinkButtonTitle;
    }

    public String getMeetingWebPlatform() {
        return meetingWebPlatform;
    }

    public void setMeetingWebPlatform(String meetingWebPlatform) {
        this.meetingWebPlatform = meetingWebPlatform;
    }

    public boolean isContactEmailExist() {
        return isContactEmailExist;
    }

    public void setContactEmailExist(boolean isContactEmailExist) {
        this.isContactEmailExist = isContactEmailExist;
    }

    public String getContactEmailButtonTitle() {
        return contactEmailButtonTitle;
    }

    public void setContactEmailButtonTitle(String contactEmailButtonTitle) {
        this.contactEmailButtonTitle = contactEmailButtonTitle;
    }

    public String getBoothSize() {
        return boothSize;
    }

    public void setBoothSize(String boothSize) {
        this.boothSize = boothSize;
    }

    public boolean isChatEnabled() {
        return isChatEnabled;
    }

    public void setChatEnabled(boolean isChatEnabled) {
        this.isChatEnabled = isChatEnabled;
    }

    public ProviderData getStreamProviderData() {
        return streamProviderData;
    }

    public void setStreamProviderData(ProviderData streamProviderData) {
        this.streamProviderData = streamProviderData;
    }

    public RealmList<VideoRoom> getVideoRooms() {
        return videoRooms;
    }

    public RealmList<Category> getCategories() {
        return categories;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public RealmList<Long> getItemIds() {
        return itemIds;
    }

    public RealmList<Long> getSessionIds() {
        return sessionIds;
    }

    public RealmList<PropertyGroup> getPropertyGroups() {
        return propertyGroups;
    }

    public ItemExchange getItemExchange() {
        return itemExchange;
    }

    public void setItemExchange(ItemExchange itemExchange) {
        this.itemExchange = itemExchange;
    }

    @Override
    public int getListItemType() {
        return listItemType;
    }

    public void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }

    /**
     * Realm requires a public no-argument constructor.
     */
    public Item() {
    }

    /**
     * Builds an unmanaged item with only the id set; every other field keeps its default.
     */
    public Item(long id) {
        this.id = id;
    }

    /**
     * Returns null when the resource is null or its id fails TextUtilsFrame.isNotEmpty. Otherwise
     * it parses the id with Long.parseLong and copies the fields one by one into a new unmanaged
     * Item. For example, id "42" gives an Item with id 42, while text such as "abc" makes
     * parseLong throw NumberFormatException to the caller.
     */
    @Nullable
    public static Item fromJsonApi(@Nullable ItemJsonApi itemJsonApi) {
        if (itemJsonApi != null) {
            String id = itemJsonApi.getId();
            if (TextUtilsFrame.isNotEmpty(id)) {
                Item item = new Item(Long.parseLong(id));
                item.setComponentId(itemJsonApi.getComponentId());
                item.setName(itemJsonApi.getName());
                item.setInfo(itemJsonApi.getInfo());
                item.setOverview(itemJsonApi.getOverview());
                item.setPictureUrl(itemJsonApi.getPictureUrl());
                item.setPictureAltText(itemJsonApi.getPictureAltText());
                item.setPictureIsDecorative(itemJsonApi.getPictureIsDecorative());
                item.setCoverUrl(itemJsonApi.getCoverUrl());
                item.setOrderValue(itemJsonApi.getOrderValue());
                item.setUrl(itemJsonApi.getUrl());
                item.setWebPlatform(itemJsonApi.getWebPlatform());
                item.setOutcome(itemJsonApi.getOutcome());
                item.setContentType(itemJsonApi.getContentType());
                item.setAverageRating(itemJsonApi.getAverageRating());
                item.setRatingCount(itemJsonApi.getRatingCount());
                item.setMeetingLink(itemJsonApi.getMeetingLink());
                item.setMeetingLinkButtonTitle(itemJsonApi.getMeetingLinkButtonTitle());
                item.setMeetingWebPlatform(itemJsonApi.getMeetingWebPlatform());
                item.setContactEmailExist(itemJsonApi.isContactEmailExist());
                item.setContactEmailButtonTitle(itemJsonApi.getContactEmailButtonTitle());
                item.setBoothSize(itemJsonApi.getBoothSize());
                item.setChatEnabled(itemJsonApi.isChatEnabled());
                // The stream data goes through StreamItemHelper to become a ProviderData, and the
                // nested lists go through their own fromJsonApi converters, so the result holds
                // only model types.
                item.setStreamProviderData(StreamItemHelper.fromStreamInnerDataJsonApi(itemJsonApi.getStreamData()));
                // These setters copy into fresh RealmLists through toRealmList, so a null list
                // from the resource becomes an empty one.
                item.setCategories(itemJsonApi.getCategories());
                item.setItemIds(itemJsonApi.getItemIds());
                item.setSessionIds(itemJsonApi.getSessionIds());
                item.setPropertyGroups(PropertyGroup.fromJsonApi(itemJsonApi.getPropertyGroups()));
                item.setVideoRooms(VideoRoom.fromJsonApi(itemJsonApi.getVideoRoomList()));
                item.setRegion(Region.fromJsonApi(itemJsonApi.getRegionJsonApi()));
                return item;
            }
        }
        return null;
    }

    /**
     * Entries without an id are left out.
     */
    public static List<Item> fromJsonApi(@Nullable List<? extends ItemJsonApi> inputJsonApiList) {
        // Always returns a new list in input order, empty when the input is null or empty.
        List<Item> itemList = new ArrayList<>();
        // Null elements are dropped as well, because the single-item converter returns null for
        // them.
        if (ListUtils.isListNotEmpty(inputJsonApiList)) {
            for (ItemJsonApi itemJsonApi : inputJsonApiList) {
                Item item = fromJsonApi(itemJsonApi);
                if (item != null) {
                    itemList.add(item);
                }
            }
        }
        return itemList;
    }

    /**
     * Copies a plain list into a new RealmList, element by element and in order; null gives an
     * empty RealmList, so callers never store null.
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
        // Looks up the owning component by componentId through ComponentHelper on each call.
        // Nothing is cached, and the result may be null.
        return ComponentHelper.getComponent(componentId);
    }

    @Nullable
    public Component getComponent(Realm realm) {
        // The same lookup, done in a Realm the caller already holds.
        return ComponentHelper.getComponent(realm, componentId);
    }

    /**
     * The event id of the component, or -1 when the component is not stored.
     */
    @Override
    public long getEventId() {
        // Example: componentId 12 whose stored component has event id 5 gives 5.
        Component component = getComponent();
        return component != null ? component.getEventId() : -1;
    }

    /**
     * Reports the is_chat_enabled flag unchanged.
     */
    public boolean isChatActive() {
        return isChatEnabled;
    }

    /**
     * True when the item has something to open from its detail page.
     */
    public boolean isCustomDetailActive() {
        // Only the url is checked: an item whose url is null or "" has nothing to open, whatever
        // its outcome or contentType.
        return TextUtilsFrame.isNotEmpty(url);
    }

    /**
     * "video", "file" or "link" (the default).
     */
    public String getItemActionType() {
        // Example: contentType "video" gives "video", and null or "" gives "link". Any other
        // non-empty value is passed through unchanged.
        return TextUtilsFrame.isNotEmpty(contentType) ? contentType : "link";
    }

    /**
     * For attendee interaction, the item is identified by its own id, componentId and name.
     */
    @Override
    public long getInteractorId() {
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
     * 4: a item card of the what's up feed.
     */
    @Override
    public int getWhatsUpType() {
        return 4;
    }

    @Override
    public int getSearchItemType() {
        // The search list uses the same code 4 as getWhatsUpType.
        return 4;
    }

    /**
     * Boolean.TRUE.equals treats a null field as false instead of unboxing it.
     */
    @Override
    public boolean getPictureIsDecorative() {
        return Boolean.TRUE.equals(pictureIsDecorative);
    }

    public void setPictureIsDecorative(@Nullable Boolean pictureIsDecorative) {
        this.pictureIsDecorative = pictureIsDecorative;
    }

    // StreamItem: an item streams through its provider data

    @Override
    public String getStreamUrl() {
        // Unlike the other stream getters, this one falls back to the item's url when there is no
        // provider data, so a plain link item still yields a stream url.
        return streamProviderData != null ? streamProviderData.getUrl() : url;
    }

    @Override
    public String getStreamSecondaryUrl() {
        // Only the provider data carries a secondary url, so without it this is null.
        return streamProviderData != null ? streamProviderData.getUrlSecondary() : null;
    }

    @Override
    public String getProviderTypeOfStream() {
        return streamProviderData != null ? streamProviderData.getStreamProviderType() : null;
    }

    /**
     * The stream is identified by the item's own id, together with caller code 3 and parent type
     * "items".
     */
    @Override
    public long getStreamId() {
        return id;
    }

    /**
     * 3: the stream of an item.
     */
    @Override
    public int getStreamCaller() {
        return 3;
    }

    @Override
    public String getStreamParentType() {
        return "items";
    }

    @Override
    public boolean isRecording() {
        // Boolean.TRUE.equals makes a missing provider, or a flag that is not TRUE, read as false.
        // The ECDN, caption and TTS flags below use the same pattern.
        return streamProviderData != null && Boolean.TRUE.equals(streamProviderData.isRecording());
    }

    @Override
    public boolean isEcdnEnabled() {
        return streamProviderData != null && Boolean.TRUE.equals(streamProviderData.getEcdnEnabled());
    }

    /**
     * The ECDN provider and topic come straight from the provider data and are null without it.
     */
    @Override
    public String getEcdnProviderType() {
        return streamProviderData != null ? streamProviderData.getEcdnProvider() : null;
    }

    @Override
    public String getEcdnTopicUID() {
        return streamProviderData != null ? streamProviderData.getTopicUID() : null;
    }

    @Override
    public boolean isCaptionActive() {
        return streamProviderData != null && Boolean.TRUE.equals(streamProviderData.isCcEnabled());
    }

    @Override
    public boolean isTtsActive() {
        return streamProviderData != null && Boolean.TRUE.equals(streamProviderData.isTtsEnabled());
    }

    @Override
    public boolean isCaptionSettingsActive() {
        // True when captions, TTS or both are on.
        return isCaptionActive() || isTtsActive();
    }

    @Nullable
    @Override
    public Session getParentSession() {
        // An item never reports a parent session or live stream; getParentItem returns the item
        // itself instead.
        return null;
    }

    @Nullable
    @Override
    public LiveStream getParentLiveStream() {
        return null;
    }

    /**
     * An item is its own parent.
     */
    @Override
    public Item getParentItem() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Only ids are compared: two items with id 7 are equal even if every other field differs.
        // That is why a change of content is detected through toString instead.
        return o instanceof Item && ((Item) o).id == id;
    }

    @Override
    public int hashCode() {
        // Long.hashCode keeps hashCode consistent with the id-only equals.
        return Long.hashCode(id);
    }

    /**
     * All the item holds, its exchange included: ListUtils.equalsToString tells an updated item
     * from the shown one by it.
     */
    @Override
    public String toString() {
        // Null fields print as "null", so a field that goes from null to "" changes the result.
        return "Item{id=" + id + ", componentId=" + componentId + ", name=" + name + ", info=" + info
                + ", overview=" + overview + ", pictureUrl=" + pictureUrl + ", pictureAltText=" + pictureAltText
                + ", pictureIsDecorative=" + pictureIsDecorative + ", coverUrl=" + coverUrl + ", orderValue=" + orderValue
                + ", url=" + url + ", webPlatform=" + webPlatform + ", outcome=" + outcome + ", contentType=" + contentType
                + ", averageRating=" + averageRating + ", ratingCount=" + ratingCount + ", meetingLink=" + meetingLink
                + ", meetingLinkButtonTitle=" + meetingLinkButtonTitle + ", meetingWebPlatform=" + meetingWebPlatform
                + ", isContactEmailExist=" + isContactEmailExist + ", contactEmailButtonTitle=" + contactEmailButtonTitle
                + ", boothSize=" + boothSize + ", isChatEnabled=" + isChatEnabled
                + ", streamProviderData=" + streamProviderData + ", videoRooms=" + videoRooms
                + ", categories=" + categories + ", region=" + region + ", itemIds=" + itemIds + ", sessionIds=" + sessionIds
                + ", propertyGroups=" + propertyGroups + ", itemExchange=" + itemExchange + "}";
    }

    /**
     * Each list setter replaces the field with a fresh RealmList copy rather than keeping the
     * caller's list, so later changes to that list do not reach the item; null gives an empty
     * list.
     */
    public void setVideoRooms(@Nullable List<VideoRoom> videoRooms) {
        this.videoRooms = toRealmList(videoRooms);
    }

    public void setCategories(@Nullable List<Category> categories) {
        this.categories = toRealmList(categories);
    }

    public void setItemIds(@Nullable List<Long> itemIds) {
        this.itemIds = toRealmList(itemIds);
    }

    public void setSessionIds(@Nullable List<Long> sessionIds) {
        this.sessionIds = toRealmList(sessionIds);
    }

    public void setPropertyGroups(@Nullable List<PropertyGroup> propertyGroups) {
        this.propertyGroups = toRealmList(propertyGroups);
    }
}
