/*
 * Stores one event module as a Realm object, built from its JSON:API form by fromJsonApi. Most
 * feature flags are not fields of the component. Each isX method reads the Settings object and
 * answers false when there is none, while getDefaultCalendarView falls back to day. The owning
 * event is looked up through EventHelper by eventId on each call, with or without a given realm.
 * isUpdated is stored with the component, while isDummy is marked Ignore and lives only on the
 * object in memory. Equality and hash code use only id.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.ComponentJsonApi;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.google.gson.annotations.SerializedName;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * One module of an event (agenda, list, wall, map, ...), told apart by typeId. Its flags live in
 * its settings; a component without settings is visible and has every option off. Equality goes
 * by id.
 */
@RealmClass
public class Component implements RealmModel {

    @PrimaryKey
    private long id = -1;

    @Index
    @SerializedName("event_id")
    private long eventId = -1;

    @SerializedName("type_id")
    private int typeId = -1;

    /**
     * Nullable, unlike typeId, so a null feature type stays null instead of becoming a number.
     */
    @SerializedName("feature_type_id")
    private Integer featureTypeId;

    /**
     * Never null when built by fromJsonApi, which turns a null name into the empty string; setName
     * itself accepts null.
     */
    private String name = "";

    @SerializedName("order_value")
    private int orderValue;

    @SerializedName("picture_url")
    private String pictureUrl;

    @SerializedName("picture_alt_text")
    private String pictureAltText;

    /**
     * A Boolean object that can hold null; fromJsonApi copies the JSON:API value over the false
     * default.
     */
    @SerializedName("picture_is_decorative")
    private Boolean pictureIsDecorative = false;

    /**
     * May be null; every flag getter in this class checks for null before reading it.
     */
    private Settings settings;

    /**
     * Set when the realtime database reports a change the user has not opened yet.
     */
    private boolean isUpdated;

    /**
     * A placeholder that only fills a cell of the grid.
     */
    @Ignore
    private boolean isDummy;

    /**
     * The public no-argument constructor, which Realm needs to create instances.
     */
    public Component() {
    }

    public Component(long id) {
        this.id = id;
    }

    @Nullable
    public static Component fromJsonApi(@Nullable ComponentJsonApi componentJsonApi) {
        if (componentJsonApi != null) {
            String id = componentJsonApi.getId();
            if (TextUtilsFrame.isNotEmpty(id)) {
                // Long.parseLong throws NumberFormatException for an id that is not a number, and
                // the exception leaves both this method and the list form.
                Component component = new Component(Long.parseLong(id));
                component.setEventId(componentJsonApi.getEventId());
                component.setTypeId(componentJsonApi.getTypeId());
                component.setFeatureTypeId(componentJsonApi.getFeatureTypeId());
                String name = componentJsonApi.getName();
                component.setName(name != null ? name : "");
                component.setOrderValue(componentJsonApi.getOrderValue());
                component.setPictureUrl(componentJsonApi.getPictureUrl());
                component.setPictureAltText(componentJsonApi.getPictureAltText());
                component.setPictureIsDecorative(componentJsonApi.getPictureIsDecorative());
                component.setSettings(componentJsonApi.getSettings());
                return component;
            }
        }
        return null;
    }

    /**
     * Entries without an id are left out.
     */
    public static List<Component> fromJsonApi(@Nullable List<? extends ComponentJsonApi> inputJsonApiList) {
        List<Component> componentList = new ArrayList<>();
        // Entries are converted only when ListUtils.isListNotEmpty accepts the input. A null entry
        // makes fromJsonApi return null and is skipped. The result is never null.
        if (ListUtils.isListNotEmpty(inputJsonApiList)) {
            for (ComponentJsonApi componentJsonApi : inputJsonApiList) {
                Component component = fromJsonApi(componentJsonApi);
                if (component != null) {
                    componentList.add(component);
                }
            }
        }
        return componentList;
    }

    /**
     * The stored event of this component, or null.
     */
    @Nullable
    public Event getEvent() {
        // Looks the event up on every call, so the result follows the current store but costs a
        // query each time.
        return EventHelper.getEvent(eventId);
    }

    @Nullable
    public Event getEvent(Realm realm) {
        return EventHelper.getEvent(realm, eventId);
    }

    public boolean isHidden() {
        return settings != null && settings.isHidden();
    }

    public boolean isViewerCountEnabled() {
        return settings != null && settings.isViewerCountEnabled();
    }

    public boolean isRatingsEnabled() {
        return settings != null && settings.isRatingsEnabled();
    }

    public boolean isShowAverageRating() {
        return settings != null && settings.getShowAverageRating();
    }

    public boolean isReviewEnabled() {
        return settings != null && settings.isReviewEnabled();
    }

    public boolean isAnonymousReviewEnabled() {
        return settings != null && settings.isAnonymousReviewEnabled();
    }

    public boolean isShowParticipantsOnAgenda() {
        return settings != null && settings.getShowParticipantsOnAgenda();
    }

    public boolean isSessionReminderEnabled() {
        return settings != null && settings.isSessionReminderEnabled();
    }

    /**
     * True when the list shows plain rows without pictures.
     */
    public boolean isSimpleList() {
        // Calling equals on the literal makes a null display method give false rather than throw.
        return settings != null && "simple".equals(settings.getDisplayMethod());
    }

    /**
     * "day", "month" or "year"; "day" when the component does not say.
     */
    public String getDefaultCalendarView() {
        String defaultCalendarView = settings != null ? settings.getDefaultCalendarView() : null;
        return defaultCalendarView != null ? defaultCalendarView : "day";
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Nullable
    public Integer getFeatureTypeId() {
        return featureTypeId;
    }

    public void setFeatureTypeId(@Nullable Integer featureTypeId) {
        this.featureTypeId = featureTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPictureAltText() {
        return pictureAltText;
    }

    public void setPictureAltText(String pictureAltText) {
        this.pictureAltText = pictureAltText;
    }

    public Boolean getPictureIsDecorative() {
        return pictureIsDecorative;
    }

    public void setPictureIsDecorative(Boolean pictureIsDecorative) {
        this.pictureIsDecorative = pictureIsDecorative;
    }

    @Nullable
    public Settings getSettings() {
        return settings;
    }

    public void setSettings(@Nullable Settings settings) {
        this.settings = settings;
    }

    /**
     * Persisted with the component, unlike isDummy, until setUpdated(false) clears it.
     */
    public boolean isUpdated() {
        return isUpdated;
    }

    public void setUpdated(boolean updated) {
        isUpdated = updated;
    }

    public boolean isDummy() {
        return isDummy;
    }

    public void setDummy(boolean dummy) {
        isDummy = dummy;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also accepts subclasses, such as Realm's proxy class for a managed component,
        // so a managed copy and an unmanaged copy with the same id are equal.
        return o instanceof Component && ((Component) o).id == id;
    }

    @Override
    public int hashCode() {
        // Long.hashCode(id) matches equals, which compares only id.
        return Long.hashCode(id);
    }
}
