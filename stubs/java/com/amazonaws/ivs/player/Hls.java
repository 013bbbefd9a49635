// Stand-in for the Amazon IVS player: reads HLS playlists and the ID3 text frames in stream segments.
package com.amazonaws.ivs.player;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HLS master and media playlists, and the text cues of a segment.
 */
final class Hls {

    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");

    private Hls() {
    }

    static final class Variant {
        final Quality quality;
        final Uri uri;

        Variant(Quality quality, Uri uri) {
            this.quality = quality;
            this.uri = uri;
        }
    }

    static final class Segment {
        final long sequence;
        final long durationMs;
        final Uri uri;

        Segment(long sequence, long durationMs, Uri uri) {
            this.sequence = sequence;
            this.durationMs = durationMs;
            this.uri = uri;
        }
    }

    static final class MediaPlaylist {
        final List<Segment> segments;
        final boolean ended;
        final long targetDurationMs;

        MediaPlaylist(List<Segment> segments, boolean ended, long targetDurationMs) {
            this.segments = segments;
            this.ended = ended;
            this.targetDurationMs = targetDurationMs;
        }

        long totalDurationMs() {
            long total = 0;
            for (Segment segment : segments) {
                total += segment.durationMs;
            }
            return total;
        }
    }

    static boolean isPlaylist(String text) {
        return text.trim().startsWith("#EXTM3U");
    }

    static boolean isMaster(String text) {
        return text.contains("#EXT-X-STREAM-INF");
    }

    /**
     * The renditions of a master playlist, in its order.
     */
    static List<Variant> parseMaster(String text, Uri base) {
        List<Variant> variants = new ArrayList<>();
        String[] lines = text.split("\\r?\\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (!line.startsWith("#EXT-X-STREAM-INF:")) {
                continue;
            }
            Map<String, String> attributes = attributes(line.substring("#EXT-X-STREAM-INF:".length()));
            String uriLine = null;
            while (++i < lines.length) {
                String next = lines[i].trim();
                if (!next.isEmpty() && !next.startsWith("#")) {
                    uriLine = next;
                    break;
                }
            }
            if (uriLine == null) {
                break;
            }
            int width = 0;
            int height = 0;
            String resolution = attributes.get("RESOLUTION");
            if (resolution != null && resolution.contains("x")) {
                width = parseInt(resolution.substring(0, resolution.indexOf('x')));
                height = parseInt(resolution.substring(resolution.indexOf('x') + 1));
            }
            int bitrate = parseInt(attributes.get("BANDWIDTH"));
            float framerate = attributes.containsKey("FRAME-RATE") ? parseFloat(attributes.get("FRAME-RATE")) : 0f;
            String name = attributes.containsKey("VIDEO") ? attributes.get("VIDEO")
                    : attributes.containsKey("NAME") ? attributes.get("NAME")
                    : height > 0 ? height + "p" : String.valueOf(bitrate);
            variants.add(new Variant(new Quality(name, attributes.get("CODECS"), bitrate, framerate, width, height),
                    resolve(base, uriLine)));
        }
        return variants;
    }

    static MediaPlaylist parseMedia(String text, Uri base) {
        List<Segment> segments = new ArrayList<>();
        long sequence = 0;
        long targetDurationMs = 0;
        boolean ended = false;
        long pendingDurationMs = -1;
        for (String raw : text.split("\\r?\\n")) {
            String line = raw.trim();
            if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                sequence = parseLong(line.substring("#EXT-X-MEDIA-SEQUENCE:".length()));
            } else if (line.startsWith("#EXT-X-TARGETDURATION:")) {
                targetDurationMs = (long) (parseFloat(line.substring("#EXT-X-TARGETDURATION:".length())) * 1000);
            } else if (line.startsWith("#EXTINF:")) {
                String value = line.substring("#EXTINF:".length());
                int comma = value.indexOf(',');
                pendingDurationMs = (long) (parseFloat(comma >= 0 ? value.substring(0, comma) : value) * 1000);
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                ended = true;
            } else if (!line.isEmpty() && !line.startsWith("#") && pendingDurationMs >= 0) {
                segments.add(new Segment(sequence++, pendingDurationMs, resolve(base, line)));
                pendingDurationMs = -1;
            }
        }
        return new MediaPlaylist(segments, ended, targetDurationMs);
    }

    /**
     * The text frames of the ID3 tags in a segment (the payloads of an MPEG-TS segment, or the raw
     * bytes of another), as cues lasting the segment.
     */
    static List<TextMetadataCue> textCues(byte[] data, long startMs, long endMs) {
        List<TextMetadataCue> cues = new ArrayList<>();
        for (byte[] stream : streams(data)) {
            for (int i = 0; i + 10 <= stream.length; i++) {
                if (stream[i] == 'I' && stream[i + 1] == 'D' && stream[i + 2] == '3') {
                    int consumed = readTag(stream, i, startMs, endMs, cues);
                    if (consumed > 0) {
                        i += consumed - 1;
                    }
                }
            }
        }
        return cues;
    }

    /**
     * The payload bytes of each MPEG-TS stream (by PID), or the data itself when it is not TS.
     */
    private static List<byte[]> streams(byte[] data) {
        List<byte[]> result = new ArrayList<>();
        boolean ts = data.length >= 188 && data[0] == 0x47 && (data.length < 376 || data[188] == 0x47);
        if (!ts) {
            result.add(data);
            return result;
        }
        Map<Integer, ByteArrayOutputStream> byPid = new LinkedHashMap<>();
        for (int offset = 0; offset + 188 <= data.length; offset += 188) {
            if (data[offset] != 0x47) {
                continue;
            }
            int pid = ((data[offset + 1] & 0x1F) << 8) | (data[offset + 2] & 0xFF);
            int adaptation = (data[offset + 3] >> 4) & 0x3;
            if (adaptation == 0 || adaptation == 2) {
                continue;
            }
            int payload = offset + 4;
            if (adaptation == 3) {
                payload += 1 + (data[offset + 4] & 0xFF);
            }
            if (payload >= offset + 188) {
                continue;
            }
            ByteArrayOutputStream out = byPid.get(pid);
            if (out == null) {
                out = new ByteArrayOutputStream();
                byPid.put(pid, out);
            }
            out.write(data, payload, offset + 188 - payload);
        }
        for (ByteArrayOutputStream out : byPid.values()) {
            result.add(out.toByteArray());
        }
        return result;
    }

    /**
     * Reads the ID3v2.3/2.4 tag at offset into cues; returns the tag's length, or 0 when the bytes
     * there are not a tag.
     */
    private static int readTag(byte[] b, int offset, long startMs, long endMs, List<TextMetadataCue> cues) {
        int version = b[offset + 3];
        if ((version != 3 && version != 4) || (b[offset + 4] & 0xFF) == 0xFF) {
            return 0;
        }
        for (int k = 6; k < 10; k++) {
            if ((b[offset + k] & 0x80) != 0) {
                return 0;
            }
        }
        int size = syncsafe(b, offset + 6);
        int end = offset + 10 + size;
        if (end > b.length) {
            return 0;
        }
        List<TextMetadataCue> found = new ArrayList<>();
        int pos = offset + 10;
        while (pos + 10 <= end) {
            String id = new String(b, pos, 4, StandardCharsets.ISO_8859_1);
            if (id.charAt(0) == 0) {
                break;
            }
            if (!id.matches("[A-Z0-9]{4}")) {
                return 0;
            }
            int frameSize = version == 4 ? syncsafe(b, pos + 4)
                    : ((b[pos + 4] & 0xFF) << 24) | ((b[pos + 5] & 0xFF) << 16) | ((b[pos + 6] & 0xFF) << 8) | (b[pos + 7] & 0xFF);
            int body = pos + 10;
            if (frameSize < 0 || body + frameSize > end) {
                return 0;
            }
            if (id.charAt(0) == 'T' && frameSize > 0) {
                int encoding = b[body];
                String content = decode(b, body + 1, frameSize - 1, encoding);
                if (id.equals("TXXX")) {
                    int separator = content.indexOf('\0');
                    String description = separator >= 0 ? content.substring(0, separator) : "";
                    String value = separator >= 0 ? content.substring(separator + 1) : content;
                    found.add(new TextMetadataCue(startMs, endMs, trimNul(value), description));
                } else {
                    found.add(new TextMetadataCue(startMs, endMs, trimNul(content), id));
                }
            }
            pos = body + frameSize;
        }
        cues.addAll(found);
        return end - offset;
    }

    private static String decode(byte[] b, int offset, int length, int encoding) {
        switch (encoding) {
            case 1:
                return new String(b, offset, length, StandardCharsets.UTF_16);
            case 2:
                return new String(b, offset, length, StandardCharsets.UTF_16BE);
            case 3:
                return new String(b, offset, length, StandardCharsets.UTF_8);
            default:
                return new String(b, offset, length, StandardCharsets.ISO_8859_1);
        }
    }

    private static String trimNul(String s) {
        int end = s.length();
        while (end > 0 && s.charAt(end - 1) == '\0') {
            end--;
        }
        return s.substring(0, end);
    }

    private static int syncsafe(byte[] b, int offset) {
        return ((b[offset] & 0x7F) << 21) | ((b[offset + 1] & 0x7F) << 14) | ((b[offset + 2] & 0x7F) << 7) | (b[offset + 3] & 0x7F);
    }

    private static Map<String, String> attributes(String list) {
        Map<String, String> attributes = new HashMap<>();
        Matcher matcher = ATTRIBUTE.matcher(list);
        while (matcher.find()) {
            String value = matcher.group(2);
            if (value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                value = value.substring(1, value.length() - 1);
            }
            attributes.put(matcher.group(1), value);
        }
        return attributes;
    }

    private static Uri resolve(Uri base, String reference) {
        return Uri.parse(java.net.URI.create(base.toString()).resolve(reference.replace(" ", "%20")).toString());
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static float parseFloat(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
