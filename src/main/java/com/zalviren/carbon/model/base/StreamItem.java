package com.zalviren.carbon.model.base;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.Session;

/**
 * Something a player can play: a live stream, a session's live or replay stream, or an item's
 * video. It names its urls, its provider and the component item it belongs to.
 */
public interface StreamItem {

    /**
     * @return 1 for a live stream, 2 for a session stream, 3 for an item stream
     */
    int getStreamCaller();

    long getStreamId();

    /**
     * @return the streamable type the backend knows the stream's owner by
     */
    String getStreamParentType();

    String getStreamUrl();

    String getStreamSecondaryUrl();

    /**
     * @return the stream provider type, e.g. "rtmp", "socio", "streamyard" or "socio_vod"
     */
    String getProviderTypeOfStream();

    /**
     * @return true for a recording, false for a live stream
     */
    boolean isRecording();

    boolean isEcdnEnabled();

    String getEcdnProviderType();

    String getEcdnTopicUID();

    /**
     * @return the session the stream belongs to, or null
     */
    Session getParentSession();

    /**
     * @return the live stream the stream belongs to, or null
     */
    LiveStream getParentLiveStream();

    /**
     * @return the item the stream belongs to, or null
     */
    Item getParentItem();

    /**
     * @return true when captions can be shown for the stream
     */
    boolean isCaptionActive();

    /**
     * @return true when the captions can be read aloud
     */
    boolean isTtsActive();

    /**
     * @return true when the player shows its caption settings
     */
    boolean isCaptionSettingsActive();
}
