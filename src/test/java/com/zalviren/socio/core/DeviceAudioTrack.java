package com.zalviren.socio.core;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The device's audio output (registered in robolectric.properties): a playing track plays the frames
 * written to it at its sample rate in real time, stops at a pause and waits for data when it has
 * played all it got. Robolectric's own shadow counts every written frame as played at once, so a
 * media player's position, which follows its audio track, ran ahead of the time played. The audio
 * hardware keeps real time, not the looper's clock, which the device moves on faster while it waits
 * (a recording played on past a seek before the screen was read).
 */
@Implements(AudioTrack.class)
public class DeviceAudioTrack extends ShadowAudioTrack {

    @RealObject
    private AudioTrack track;
    /** Frames played when the track last started, resumed or ran dry. */
    private long playedFrames;
    /** Real time at that moment, or -1 while the track is not playing. */
    private long playingSince = -1;

    @Implementation
    @Override
    protected void play() {
        super.play();
        if (playingSince < 0) playingSince = now();
    }

    @Implementation
    protected void native_pause() {
        playedFrames = played();
        playingSince = -1;
    }

    @Implementation
    @Override
    protected void flush() {
        super.flush();
        playedFrames = 0;
        if (playingSince >= 0) playingSince = now();
    }

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        return (int) played();
    }

    private static long now() {
        return System.nanoTime() / 1_000_000;
    }

    private long played() {
        long written = super.getPlaybackHeadPosition();
        if (playingSince < 0) return Math.min(playedFrames, written);
        long now = now();
        long frames = playedFrames + (now - playingSince) * track.getSampleRate() / 1000;
        if (frames >= written) {
            // Ran dry: it goes on from here when more is written.
            playedFrames = written;
            playingSince = now;
            return written;
        }
        return frames;
    }
}
