// Stand-in for the Amazon IVS player's native player (the Player a PlayerView makes).
package com.amazonaws.ivs.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plays an HLS stream without decoding it: it reads the master playlist (its renditions are the
 * qualities), the chosen rendition's media playlist (its segments make the duration and what is
 * buffered; a live one is read again every target duration) and, as the position reaches each
 * segment, the ID3 text frames in it, which it tells as TextMetadataCues. The position runs with
 * real time while playing. Reading happens on a worker thread; listeners hear on the main thread.
 * An http(s) or file url is read.
 */
final class StreamPlayer implements Player {

    private static final long TICK_MS = 250;
    private static final int LIVE_START_SEGMENTS = 3;
    private static final OkHttpClient HTTP = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ivs-player");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable tick = this::tick;

    // Everything below is used on the main thread only.
    private State state = State.IDLE;
    private int generation;
    private boolean playWhenReady;
    private boolean muted;
    private boolean rebufferToLive;
    private Surface surface;

    private final Set<Quality> qualities = new LinkedHashSet<>();
    private List<Hls.Variant> variants = new ArrayList<>();
    private Hls.Variant variant;
    private Uri mediaUri;
    private boolean live;
    private long targetDurationMs;
    private long durationMs;
    /** Known segments, in order, with their start in ms of the position. */
    private final List<Hls.Segment> segments = new ArrayList<>();
    private final List<Long> segmentStarts = new ArrayList<>();
    private final Set<Long> scannedSequences = new HashSet<>();
    private long lastRefreshElapsed;
    private boolean refreshing;

    private long basePositionMs;
    private long playStartElapsed = -1;

    @Override
    public void load(Uri uri) {
        final int loadGeneration = ++generation;
        mainHandler.removeCallbacks(tick);
        resetStream();
        setState(State.IDLE);
        worker.execute(() -> {
            try {
                String text = readText(uri);
                if (!Hls.isPlaylist(text)) {
                    throw new PlayerException(uri.toString(), ErrorType.ERROR_INVALID_DATA, 0, "not an HLS playlist", null);
                }
                List<Hls.Variant> found = Hls.isMaster(text) ? Hls.parseMaster(text, uri) : new ArrayList<>();
                Hls.Variant chosen = found.isEmpty() ? null : found.get(0);
                Uri media = chosen == null ? uri : chosen.uri;
                Hls.MediaPlaylist playlist = chosen == null ? Hls.parseMedia(text, uri) : Hls.parseMedia(readText(media), media);
                mainHandler.post(() -> {
                    if (loadGeneration != generation) {
                        return;
                    }
                    variants = found;
                    for (Hls.Variant v : found) {
                        qualities.add(v.quality);
                    }
                    mediaUri = media;
                    live = !playlist.ended;
                    targetDurationMs = playlist.targetDurationMs;
                    durationMs = live ? -1 : playlist.totalDurationMs();
                    addSegments(playlist.segments, live);
                    lastRefreshElapsed = realtime();
                    for (Listener listener : listeners) {
                        listener.onDurationChanged(durationMs);
                    }
                    setVariant(chosen);
                    setState(State.READY);
                    if (playWhenReady) {
                        play();
                    }
                });
            } catch (PlayerException e) {
                fail(loadGeneration, e);
            } catch (IOException e) {
                fail(loadGeneration, new PlayerException(uri.toString(), ErrorType.ERROR_NETWORK, 0, e.getMessage(), e));
            } catch (RuntimeException e) {
                fail(loadGeneration, new PlayerException(uri.toString(), ErrorType.ERROR_GENERIC, 0, String.valueOf(e.getMessage()), e));
            }
        });
    }

    @Override
    public void play() {
        if (state == State.PLAYING || state == State.BUFFERING) {
            return;
        }
        if (mediaUri == null) {
            playWhenReady = true;
            return;
        }
        if (state == State.ENDED) {
            basePositionMs = 0;
            scannedSequences.clear();
        }
        playWhenReady = false;
        playStartElapsed = realtime();
        setState(State.PLAYING);
        mainHandler.removeCallbacks(tick);
        tick();
    }

    @Override
    public void pause() {
        playWhenReady = false;
        if (state != State.PLAYING && state != State.BUFFERING) {
            return;
        }
        basePositionMs = getPosition();
        playStartElapsed = -1;
        mainHandler.removeCallbacks(tick);
        setState(State.IDLE);
    }

    @Override
    public void release() {
        generation++;
        mainHandler.removeCallbacks(tick);
        listeners.clear();
        resetStream();
        state = State.IDLE;
        surface = null;
        worker.shutdownNow();
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setSurface(Surface surface) {
        // The surface is only stored, because this stub decodes nothing and never draws on it,
        // whereas the IVS player renders the stream's video onto the surface.
        this.surface = surface;
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public long getPosition() {
        if (playStartElapsed < 0 || state != State.PLAYING) {
            return basePositionMs;
        }
        // The position runs with the clock and is capped at the buffered end, instead of following
        // decoded media as it does in the IVS player.
        long position = basePositionMs + realtime() - playStartElapsed;
        return Math.min(position, getBufferedPosition());
    }

    @Override
    public long getBufferedPosition() {
        if (segments.isEmpty()) {
            return 0;
        }
        int last = segments.size() - 1;
        return segmentStarts.get(last) + segments.get(last).durationMs;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public long getLiveLatency() {
        return live ? Math.max(0, getBufferedPosition() - getPosition()) : 0;
    }

    @Override
    public Set<Quality> getQualities() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(qualities));
    }

    @Override
    public void setAutoMaxQuality(Quality quality) {
        Hls.Variant best = null;
        for (Hls.Variant v : variants) {
            boolean fits = v.quality.getWidth() <= quality.getWidth() && v.quality.getHeight() <= quality.getHeight();
            if (fits && (best == null || v.quality.getBitrate() > best.quality.getBitrate())) {
                best = v;
            }
        }
        if (best == null || best == variant) {
            return;
        }
        final Hls.Variant chosen = best;
        final int loadGeneration = generation;
        worker.execute(() -> {
            try {
                Hls.MediaPlaylist playlist = Hls.parseMedia(readText(chosen.uri), chosen.uri);
                mainHandler.post(() -> {
                    if (loadGeneration != generation) {
                        return;
                    }
                    mediaUri = chosen.uri;
                    addSegments(playlist.segments, false);
                    setVariant(chosen);
                });
            } catch (IOException | PlayerException | RuntimeException e) {
                // The current rendition plays on.
            }
        });
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public void setMuted(boolean muted) {
        // Only the flag changes here, since this stub plays no audio at all, while the IVS player
        // silences its audio output.
        this.muted = muted;
    }

    @Override
    public void setRebufferToLive(boolean rebufferToLive) {
        this.rebufferToLive = rebufferToLive;
    }

    // ------------------------------------------------------------------ playing

    private void tick() {
        if (state != State.PLAYING && state != State.BUFFERING) {
            return;
        }
        long now = realtime();
        if (live && !refreshing && now - lastRefreshElapsed >= Math.max(targetDurationMs, 1000)) {
            refreshPlaylist();
        }
        long buffered = getBufferedPosition();
        if (state == State.PLAYING) {
            long position = basePositionMs + now - playStartElapsed;
            if (!live && position >= durationMs) {
                basePositionMs = durationMs;
                playStartElapsed = -1;
                scanSegmentsUpTo(durationMs);
                setState(State.ENDED);
                return;
            }
            if (live && position >= buffered) {
                basePositionMs = buffered;
                playStartElapsed = -1;
                for (Listener listener : listeners) {
                    listener.onRebuffering();
                }
                setState(State.BUFFERING);
            } else {
                scanSegmentsUpTo(position);
            }
        } else if (getBufferedPosition() > basePositionMs) {
            if (rebufferToLive && live) {
                long liveStart = startOfLastSegments();
                if (liveStart > basePositionMs) {
                    basePositionMs = liveStart;
                }
            }
            playStartElapsed = now;
            setState(State.PLAYING);
        }
        mainHandler.postDelayed(tick, TICK_MS);
    }

    private void refreshPlaylist() {
        refreshing = true;
        final Uri uri = mediaUri;
        final int loadGeneration = generation;
        worker.execute(() -> {
            Hls.MediaPlaylist playlist = null;
            try {
                playlist = Hls.parseMedia(readText(uri), uri);
            } catch (IOException | PlayerException | RuntimeException e) {
                // Tried again at the next target duration.
            }
            final Hls.MediaPlaylist result = playlist;
            mainHandler.post(() -> {
                if (loadGeneration != generation) {
                    return;
                }
                refreshing = false;
                lastRefreshElapsed = realtime();
                if (result != null) {
                    addSegments(result.segments, false);
                    if (result.ended) {
                        live = false;
                        durationMs = getBufferedPosition();
                        for (Listener listener : listeners) {
                            listener.onDurationChanged(durationMs);
                        }
                    }
                }
            });
        });
    }

    /**
     * Reads the text cues of each segment that starts at or before the position, once.
     */
    private void scanSegmentsUpTo(long position) {
        for (int i = 0; i < segments.size(); i++) {
            final Hls.Segment segment = segments.get(i);
            final long start = segmentStarts.get(i);
            if (start > position) {
                break;
            }
            if (!scannedSequences.add(segment.sequence)) {
                continue;
            }
            final int loadGeneration = generation;
            worker.execute(() -> {
                List<TextMetadataCue> cues;
                try {
                    cues = Hls.textCues(readBytes(segment.uri), start, start + segment.durationMs);
                } catch (IOException | PlayerException | RuntimeException e) {
                    return;
                }
                mainHandler.post(() -> {
                    if (loadGeneration != generation) {
                        return;
                    }
                    for (TextMetadataCue cue : cues) {
                        for (Listener listener : listeners) {
                            listener.onCue(cue);
                        }
                    }
                });
            });
        }
    }

    // ------------------------------------------------------------------ stream state

    /**
     * Appends the segments not known yet (by media sequence). A live stream starts a few segments
     * before its end: the earlier ones count as already played.
     */
    private void addSegments(List<Hls.Segment> newSegments, boolean startAtLiveEdge) {
        long lastSequence = segments.isEmpty() ? Long.MIN_VALUE : segments.get(segments.size() - 1).sequence;
        int first = startAtLiveEdge ? Math.max(0, newSegments.size() - LIVE_START_SEGMENTS) : 0;
        for (int i = first; i < newSegments.size(); i++) {
            Hls.Segment segment = newSegments.get(i);
            if (segment.sequence <= lastSequence) {
                continue;
            }
            segmentStarts.add(getBufferedPosition());
            segments.add(segment);
        }
    }

    private long startOfLastSegments() {
        int index = Math.max(0, segments.size() - LIVE_START_SEGMENTS);
        return segments.isEmpty() ? 0 : segmentStarts.get(index);
    }

    private void setVariant(Hls.Variant chosen) {
        variant = chosen;
        if (chosen == null) {
            return;
        }
        for (Listener listener : listeners) {
            listener.onQualityChanged(chosen.quality);
        }
        if (chosen.quality.getWidth() > 0 && chosen.quality.getHeight() > 0) {
            for (Listener listener : listeners) {
                listener.onVideoSizeChanged(chosen.quality.getWidth(), chosen.quality.getHeight());
            }
        }
    }

    private void setState(State newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (Listener listener : listeners) {
            listener.onStateChanged(newState);
        }
    }

    private void resetStream() {
        qualities.clear();
        variants = new ArrayList<>();
        variant = null;
        mediaUri = null;
        live = false;
        targetDurationMs = 0;
        durationMs = 0;
        segments.clear();
        segmentStarts.clear();
        scannedSequences.clear();
        refreshing = false;
        basePositionMs = 0;
        playStartElapsed = -1;
    }

    private void fail(int loadGeneration, PlayerException exception) {
        mainHandler.post(() -> {
            if (loadGeneration != generation) {
                return;
            }
            for (Listener listener : listeners) {
                listener.onError(exception);
            }
        });
    }

    /**
     * The time in ms as it passes for the stream's server: the position runs with it (the host's
     * looper clock runs ahead of it while the device waits, which outran the live edge).
     */
    private static long realtime() {
        return System.nanoTime() / 1_000_000L;
    }

    // ------------------------------------------------------------------ reading (worker thread)

    private static String readText(Uri uri) throws IOException, PlayerException {
        return new String(readBytes(uri), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(Uri uri) throws IOException, PlayerException {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return Files.readAllBytes(new File(uri.getPath()).toPath());
        }
        Request request = new Request.Builder().url(uri.toString()).build();
        try (Response response = HTTP.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new PlayerException(uri.toString(), ErrorType.ERROR_NOT_AVAILABLE, response.code(),
                        "HTTP " + response.code(), null);
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new PlayerException(uri.toString(), ErrorType.ERROR_INVALID_DATA, 0, "empty response", null);
            }
            try {
                return body.bytes();
            } catch (IOException e) {
                throw new PlayerException(uri.toString(), ErrorType.ERROR_NETWORK_IO, 0, e.getMessage(), e);
            }
        }
    }
}
