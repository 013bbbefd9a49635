package com.zalviren.carbon.view.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionManager;
import com.zalviren.carbon.provider.manager.vodplayer.VodPlayerManager;
import com.zalviren.socio.testing.SessionDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneOffset;

/** A session's recording opens the media3 VOD player, which loads the recording and plays it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w480dp-h2400dp-xhdpi")
public class VodPlayerJobsTest {

    private SessionDriver d;

    @After
    public void tearDown() {
        if (d != null) d.finish();
    }

    /** Yesterday's keynote offers its recording; the VOD player prepares the recording the backend serves and plays it; its button pauses and resumes. */
    @Test
    public void watchTheRecordingOfAPastSession() {
        d = SessionDriver.inEvent();
        VodPlayerActivity screen = openRecording(d);
        ExoPlayer player = d.waitForValue(x -> player(screen), "the media3 player");
        d.waitFor(() -> player.getPlaybackState() == Player.STATE_READY && player.isPlaying(), "the recording playing");
        String played = player.getCurrentMediaItem().localConfiguration.uri.toString();
        assertTrue(played, played.endsWith("/streams/vod-2001.mp4")); // the session's recording
        assertTrue(d.texts().toString(), d.texts().contains("00:06")); // the seek bar's duration of the 6 s recording
        assertTrue(d.texts().toString(), d.texts().contains("Opening keynote"));
        // The progress follows the time played, up to the end of the 6 s (the device's audio output
        // used to play all it was given at once, so the player's position ran ahead: 00:15).
        SeekBar seekBar = (SeekBar) d.find("seekbar");
        long start = SystemClock.uptimeMillis();
        d.waitFor(() -> {
            long playing = SystemClock.uptimeMillis() - start;
            int shown = seekBar.getProgress();
            assertTrue(((TextView) d.find("text_progress")).getText() + " after " + playing + " ms of playing",
                    shown <= seekBar.getMax() && shown <= playing / 1000 + 2); // it shows 1 s ahead (captions)
            return playing >= 5000 && shown >= 5;
        }, "5 s of the recording played");

        d.tap("image_play_pause");
        d.waitFor(() -> !player.getPlayWhenReady() && !player.isPlaying(), "the recording paused");
        d.tap("image_play_pause");
        d.waitFor(player::isPlaying, "the recording playing again");
    }

    /** VOD rule: a session's recording is offered only once the session has ended (the closing panel, two days ahead, has one but shows no button). */
    @Test
    public void noRecordingBeforeTheSessionEnds() {
        d = SessionDriver.inEvent();
        d.settle(3000);
        d.tap("Agenda");
        d.tapAgendaDay(LocalDate.now(ZoneOffset.UTC).plusDays(2));
        d.tap("Closing panel");
        d.waitForText("What we learned this week.");
        d.settle(500);
        assertNull(d.texts().toString(), d.find("text_view_recording"));
    }

    /** The audio-language list, recreated by the system (a rotation), still sets the audio language, not the captions'. */
    @Test
    public void audioLanguageListKeepsItsKindWhenRecreated() {
        d = SessionDriver.inEvent();
        openRecording(d);
        d.waitFor(() -> d.find("image_cc_settings").hasOnClickListeners(), "the player's settings");
        d.tap("image_cc_settings");
        d.tap("relative_tts_language");
        d.waitForText("Audio language");

        d.recreate();
        d.waitForText("Français");
        assertTrue(d.texts().toString(), d.texts().contains("Audio language"));
        d.tap("Français");
        d.waitFor(() -> d.find("Audio language") == null, "the list closed");
        assertEquals("Français", CaptionManager.Companion.getTtsLanguageVisibleName(d.current()));
        assertEquals("English", CaptionManager.Companion.getCaptionLanguageVisibleName(d.current()));
    }

    /** Opens the seeded event's agenda on yesterday, the keynote's detail and its "view recording". */
    public static VodPlayerActivity openRecording(SessionDriver d) {
        d.settle(3000);
        d.tap("Agenda");
        d.tapAgendaDay(LocalDate.now(ZoneOffset.UTC).minusDays(1));
        d.tap("Opening keynote");
        d.waitForText("Why calm software wins.");
        d.tap("text_view_recording");
        return d.current(VodPlayerActivity.class);
    }

    /** The media3 player the screen's VodPlayerManager created. */
    public static ExoPlayer player(VodPlayerActivity screen) {
        try {
            Field f = VodPlayerManager.class.getDeclaredField("player");
            f.setAccessible(true);
            return (ExoPlayer) f.get(screen.vodPlayerInteractor);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
