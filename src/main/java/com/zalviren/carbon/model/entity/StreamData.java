/*
 * Joins the live stream and the recording of one session into a single Realm entity keyed by the
 * session id. fromJsonApi converts each half through StreamLiveData and StreamReplayData and
 * builds the holder only when at least one half survives.
 */
package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.jsonapi.StreamInnerDataJsonApi;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * The live stream and the recording of one session; its id is the session's id. Either part can
 * be missing.
 */
@RealmClass
public class StreamData implements RealmModel {

    @PrimaryKey
    private long id = -1;

    private StreamLiveData live;

    private StreamReplayData replay;

    /**
     * Null when neither the live stream nor the recording is given.
     */
    @Nullable
    public static StreamData fromJsonApi(long sessionId, @Nullable StreamInnerDataJsonApi liveJsonApi,
                                         @Nullable StreamInnerDataJsonApi replayJsonApi) {
        StreamLiveData live = StreamLiveData.fromJsonApi(liveJsonApi);
        StreamReplayData replay = StreamReplayData.fromJsonApi(replayJsonApi);
        // Example: a live input with no id and a replay input with id "7" give a holder with live
        // null and replay set; both missing give no holder.
        if (live == null && replay == null) {
            return null;
        }
        StreamData streamData = new StreamData();
        // The holder's id is the session id passed in, not the id of either stream.
        streamData.setId(sessionId);
        streamData.setLive(live);
        streamData.setReplay(replay);
        return streamData;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Nullable
    public StreamLiveData getLive() {
        return live;
    }

    public void setLive(@Nullable StreamLiveData live) {
        this.live = live;
    }

    @Nullable
    public StreamReplayData getReplay() {
        return replay;
    }

    public void setReplay(@Nullable StreamReplayData replay) {
        this.replay = replay;
    }
}
