/*
 * Keeps the streaming setup of a live stream or an item in Realm as a plain bean. Gson maps the
 * snake_case keys onto the fields, and each field has a getter and a setter with no logic of their
 * own. The flags are boxed Booleans, so each can be null as well as true or false, and unboxing a
 * null one throws NullPointerException.
 */
package com.zalviren.carbon.model.entity;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * How a live stream or an item is streamed: the provider, its urls and codes, captions,
 * text to speech and the eCDN settings.
 */
@RealmClass
public class ProviderData implements RealmModel {

    /**
     * Stays -1 until it is set.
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
     * Boxed: null when unset or missing from the response, not false.
     */
    @SerializedName("is_recording")
    private Boolean isRecording;

    /**
     * Boxed like the other flags. The caption fields below are stored separately from this flag,
     * whatever its value.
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

    /**
     * Boxed; null when unset.
     */
    @SerializedName("is_tts_enabled")
    private Boolean isTtsEnabled;

    @SerializedName("ecdn_provider")
    private String ecdnProvider;

    /**
     * Boxed; null when unset.
     */
    @SerializedName("is_ecdn_enabled")
    private Boolean isEcdnEnabled;

    @SerializedName("player_url")
    private String playerUrl;

    /**
     * Stored under the key "topic_uid".
     */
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

    /**
     * Returns the boxed value as it is, null included, so a condition such as if
     * (data.isRecording()) throws when it is null.
     */
    public Boolean isRecording() {
        return isRecording;
    }

    public void setRecording(Boolean isRecording) {
        this.isRecording = isRecording;
    }

    /**
     * May return null, just like isRecording.
     */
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

    /**
     * May return null, just like isRecording.
     */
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
     * Named with "get", unlike the other flags; it also returns the boxed value, which may be
     * null.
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
}
