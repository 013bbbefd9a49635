// Stand-in for the Amazon IVS player com.amazonaws.ivs.player.Player.
package com.amazonaws.ivs.player;

import android.net.Uri;
import android.view.Surface;

import java.util.Set;

/**
 * A stream player (see PlayerView for the one the stand-in makes). Listeners are called on the
 * main thread.
 */
public interface Player {

    void load(Uri uri);

    void play();

    void pause();

    void release();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setSurface(Surface surface);

    State getState();

    /** The playback position in ms. */
    long getPosition();

    /** The end of what has been read ahead, in ms of the position. */
    long getBufferedPosition();

    /** The stream's length in ms, or -1 for a live stream. */
    long getDuration();

    /** How far behind the live edge playback is, in ms (0 for a stream that is not live). */
    long getLiveLatency();

    Set<Quality> getQualities();

    /**
     * Plays the best quality no larger than the given one.
     */
    void setAutoMaxQuality(Quality quality);

    boolean isMuted();

    void setMuted(boolean muted);

    /**
     * After rebuffering on a live stream, skip ahead to the live edge.
     */
    void setRebufferToLive(boolean rebufferToLive);

    enum State {
        IDLE,
        READY,
        BUFFERING,
        PLAYING,
        ENDED
    }

    /**
     * Hears the player.
     */
    abstract class Listener {

        public abstract void onStateChanged(State state);

        public abstract void onDurationChanged(long duration);

        public abstract void onCue(Cue cue);

        public abstract void onError(PlayerException exception);

        public abstract void onRebuffering();

        public abstract void onSeekCompleted(long position);

        public abstract void onVideoSizeChanged(int width, int height);

        public abstract void onQualityChanged(Quality quality);

        public void onAnalyticsEvent(String name, String properties) {
        }
    }
}
