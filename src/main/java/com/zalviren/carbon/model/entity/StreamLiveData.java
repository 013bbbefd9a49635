/*
 * Stores the settings of a session's live stream in Realm and exposes them through the StreamItem
 * interface. fromJsonApi copies every field from the JsonApi form. The StreamItem overrides read
 * those fields and turn the nullable Boolean flags into plain booleans, with null counting as
 * false. getParentSession finds the owning session by querying Realm for a session whose
 * streamData.live.id matches this id, while the live-stream and item parent lookups return null.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.google.gson.annotations.SerializedName;
import com.zalviren.carbon.model.base.StreamItem;
import com.zalviren.carbon.model.entity.jsonapi.StreamInnerDataJsonApi;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * The live stream of a session. Its parent is the session whose stream data holds it.
 */
@RealmClass
public class StreamLiveData implements RealmModel, StreamItem {

    /**
     * Primary key, -1 until fromJsonApi or setId sets it; getParentSession and getStreamId both
     * read it.
     */
    @PrimaryKey
    private long id = -1;

    @SerializedName("stream_provider_type")
    private String streamProviderType;

    private String url;

    @SerializedName("url_secondary")
    private String urlSecondary;

    private String code;

    @SerializedName("web_platform")
    private String webPlatform;

    /**
     * Boxed so an absent JSON value stays null; isCcEnabled() returns that null as it is, while
     * isCaptionActive() reads it as false.
     */
    @SerializedName("is_cc_enabled")
    private Boolean isCcEnabled;

    @SerializedName("cc_widget_text_code")
    private String ccWidgetTextCode;

    @SerializedName("cc_widget_audio_code")
    private String ccWidgetAudioCode;

    @SerializedName("cc_provider")
    private String ccProvider;

    @SerializedName("cc_data")
    private String ccData;

    @SerializedName("is_tts_enabled")
    private Boolean isTtsEnabled;

    @SerializedName("ecdn_provider")
    private String ecdnProvider;

    @SerializedName("is_ecdn_enabled")
    private Boolean isEcdnEnabled;

    @SerializedName("player_url")
    private String playerUrl;

    @SerializedName("topic_uid")
    private String topicUID;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStreamProviderType() {
        return streamProviderType;
    }

    public void setStreamProviderType(String streamProviderType) {
        this.streamProviderType = streamProviderType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlSecondary() {
        return urlSecondary;
    }

    public void setUrlSecondary(String urlSecondary) {
        this.urlSecondary = urlSecondary;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWebPlatform() {
        return webPlatform;
    }

    public void setWebPlatform(String webPlatform) {
        this.webPlatform = webPlatform;
    }

    public Boolean isCcEnabled() {
        return isCcEnabled;
    }

    public void setCcEnabled(Boolean isCcEnabled) {
        this.isCcEnabled = isCcEnabled;
    }

    public String getCcWidgetTextCode() {
        return ccWidgetTextCode;
    }

    public void setCcWidgetTextCode(String ccWidgetTextCode) {
        this.ccWidgetTextCode = ccWidgetTextCode;
    }

    public String getCcWidgetAudioCode() {
        return ccWidgetAudioCode;
    }

    public void setCcWidgetAudioCode(String ccWidgetAudioCode) {
        this.ccWidgetAudioCode = ccWidgetAudioCode;
    }

    public String getCcProvider() {
        return ccProvider;
    }

    public void setCcProvider(String ccProvider) {
        this.ccProvider = ccProvider;
    }

    public String getCcData() {
        return ccData;
    }

    public void setCcData(String ccData) {
        this.ccData = ccData;
    }

    public Boolean isTtsEnabled() {
        return isTtsEnabled;
    }

    public void setTtsEnabled(Boolean isTtsEnabled) {
        this.isTtsEnabled = isTtsEnabled;
    }

    public String getEcdnProvider() {
        return ecdnProvider;
    }

    public void setEcdnProvider(String ecdnProvider) {
        this.ecdnProvider = ecdnProvider;
    }

    /**
     * Returns the raw Boolean, which may be null; isEcdnEnabled() below is the form that reads
     * null as false, as the StreamItem contract uses it.
     */
    public Boolean getEcdnEnabled() {
        return isEcdnEnabled;
    }

    public void setEcdnEnabled(Boolean isEcdnEnabled) {
        this.isEcdnEnabled = isEcdnEnabled;
    }

    public String getPlayerUrl() {
        return playerUrl;
    }

    public void setPlayerUrl(String playerUrl) {
        this.playerUrl = playerUrl;
    }

    public String getTopicUID() {
        return topicUID;
    }

    public void setTopicUID(String topicUID) {
        this.topicUID = topicUID;
    }

    /**
     * The session this stream data belongs to, looked up in Realm, or null.
     */
    @Nullable
    @Override
    public Session getParentSession() {
        // The Realm instance closes when the try block ends, so the query result is passed through
        // RealmInteractorImpl.copyObjectProperties before return. findFirst gives null when no
        // stored session holds this stream, and the first match is used if several do.
        try (Realm realm = Realm.getDefaultInstance()) {
            return RealmInteractorImpl.copyObjectProperties(realm, realm.where(Session.class)
                    .equalTo("streamData.live.id", id)
                    .findFirst());
        }
    }

    @Nullable
    @Override
    public LiveStream getParentLiveStream() {
        // A live stream has only a session parent, so this and getParentItem return null.
        return null;
    }

    @Nullable
    @Override
    public Item getParentItem() {
        return null;
    }

    @Override
    public String getStreamUrl() {
        // The url, secondary url and provider type are handed out exactly as stored, null
        // included.
        return url;
    }

    @Override
    public String getStreamSecondaryUrl() {
        return urlSecondary;
    }

    @Override
    public String getProviderTypeOfStream() {
        return streamProviderType;
    }

    @Override
    public long getStreamId() {
        // The stream id is this entity's own primary key, not the session id that StreamData uses
        // as its key.
        return id;
    }

    /**
     * 2: the stream of a session.
     */
    @Override
    public int getStreamCaller() {
        return 2;
    }

    @Override
    public String getStreamParentType() {
        // Every instance reports the same "sessions" parent type and, with getStreamCaller, the
        // same caller code; neither depends on the stored data.
        return "sessions";
    }

    @Override
    public boolean isRecording() {
        // False marks the live stream; StreamReplayData returns true here.
        return false;
    }

    @Override
    public boolean isEcdnEnabled() {
        // Boolean.TRUE.equals treats both null and false as off, so a missing flag never throws on
        // unboxing.
        return Boolean.TRUE.equals(isEcdnEnabled);
    }

    @Override
    public String getEcdnProviderType() {
        // The ecdn provider type and topic UID come straight from the stored fields, whether or
        // not the ecdn flag is on.
        return ecdnProvider;
    }

    @Override
    public String getEcdnTopicUID() {
        return topicUID;
    }

    @Override
    public boolean isCaptionActive() {
        return Boolean.TRUE.equals(isCcEnabled);
    }

    @Override
    public boolean isTtsActive() {
        return Boolean.TRUE.equals(isTtsEnabled);
    }

    @Override
    public boolean isCaptionSettingsActive() {
        // True when either flag is on; for example cc null and tts true gives false || true, so
        // true.
        return isCaptionActive() || isTtsActive();
    }

    /**
     * Null when the input is null or has no id.
     */
    @Nullable
    public static StreamLiveData fromJsonApi(@Nullable StreamInnerDataJsonApi jsonApi) {
        // A non-numeric id such as "x1" makes Long.parseLong throw NumberFormatException instead
        // of returning null.
        if (jsonApi != null && TextUtilsFrame.isNotEmpty(jsonApi.getId())) {
            StreamLiveData data = new StreamLiveData();
            data.setId(Long.parseLong(jsonApi.getId()));
            // The other fields are copied as given, so nulls from the JsonApi form are kept rather
            // than defaulted.
            data.setStreamProviderType(jsonApi.getStreamProviderType());
            data.setUrl(jsonApi.getUrl());
            data.setUrlSecondary(jsonApi.getUrlSecondary());
            data.setCode(jsonApi.getCode());
            data.setWebPlatform(jsonApi.getWebPlatform());
            data.setCcEnabled(jsonApi.isCcEnabled());
            data.setCcWidgetTextCode(jsonApi.getCcWidgetTextCode());
            data.setCcWidgetAudioCode(jsonApi.getCcWidgetAudioCode());
            data.setCcProvider(jsonApi.getCcProvider());
            data.setCcData(jsonApi.getCcData());
            data.setTtsEnabled(jsonApi.isTtsEnabled());
            data.setEcdnProvider(jsonApi.getEcdnProvider());
            data.setEcdnEnabled(jsonApi.getEcdnEnabled());
            data.setPlayerUrl(jsonApi.getPlayerUrl());
            data.setTopicUID(jsonApi.getTopicUID());
            return data;
        }
        return null;
    }
}
