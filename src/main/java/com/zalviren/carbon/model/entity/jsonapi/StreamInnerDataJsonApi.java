/*
 * Holds the stream settings that a session, live stream or item carries inline, as a plain
 * Moshi-mapped object with private fields and a getter and setter for each. The JSON key for each
 * field comes from its annotation, not from the field name. The settings cover the stream's
 * provider, urls and code, its recording and web platform, closed caption and text-to-speech
 * options with their widget codes, and the eCDN provider and switch. Nothing here is validated or
 * derived; every value is exactly what the server sent, or null.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

/**
 * Json format: json:api
 *
 * The stream settings nested in a session, live stream or item resource (an attribute object,
 * not a resource of its own).
 */
public class StreamInnerDataJsonApi {

    /**
     * This id is an attribute of the nested object, separate from the id of the resource that
     * contains it.
     */
    @Json(name = "id")
    private String id;

    @Json(name = "stream_provider_type")
    private String streamProviderType;

    /**
     * Each flag is a boxed Boolean that is null when the key is absent; unboxing one directly, as
     * in an if test, throws NullPointerException, so callers compare against Boolean.TRUE or check
     * for null first.
     */
    @Json(name = "is_recording")
    private Boolean isRecording;

    @Json(name = "url")
    private String url;

    @Json(name = "url_secondary")
    private String urlSecondary;

    @Json(name = "code")
    private String code;

    @Json(name = "web_platform")
    private String webPlatform;

    @Json(name = "is_cc_enabled")
    private Boolean isCcEnabled;

    @Json(name = "cc_provider")
    private String ccProvider;

    @Json(name = "cc_data")
    private String ccData;

    @Json(name = "is_tts_enabled")
    private Boolean isTtsEnabled;

    @Json(name = "cc_widget_text_code")
    private String ccWidgetTextCode;

    @Json(name = "cc_widget_audio_code")
    private String ccWidgetAudioCode;

    @Json(name = "ecdn_provider")
    private String ecdnProvider;

    @Json(name = "is_ecdn_enabled")
    private Boolean isEcdnEnabled;

    @Json(name = "player_url")
    private String playerUrl;

    @Json(name = "topic_uid")
    private String topicUID;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStreamProviderType() {
        return streamProviderType;
    }

    public void setStreamProviderType(String streamProviderType) {
        this.streamProviderType = streamProviderType;
    }

    /**
     * Moshi fills the private fields directly by reflection, so these accessors play no part in
     * parsing and their names do not affect the JSON keys.
     */
    public Boolean isRecording() {
        return isRecording;
    }

    public void setRecording(Boolean isRecording) {
        this.isRecording = isRecording;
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

    public String getEcdnProvider() {
        return ecdnProvider;
    }

    public void setEcdnProvider(String ecdnProvider) {
        this.ecdnProvider = ecdnProvider;
    }

    /**
     * This flag is read through getEcdnEnabled, while the other flags use an is prefix.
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
