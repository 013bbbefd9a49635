// Stand-in for the Amazon IVS player com.amazonaws.ivs.player.Quality.
package com.amazonaws.ivs.player;

import java.util.Objects;

/**
 * One of a stream's renditions, as its master playlist describes it.
 */
public final class Quality {

    private final String name;
    private final String codecs;
    private final int bitrate;
    private final float framerate;
    private final int width;
    private final int height;

    public Quality(String name, String codecs, int bitrate, float framerate, int width, int height) {
        this.name = name;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.framerate = framerate;
        this.width = width;
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public String getCodecs() {
        return codecs;
    }

    public int getBitrate() {
        return bitrate;
    }

    public float getFramerate() {
        return framerate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Quality)) {
            return false;
        }
        Quality quality = (Quality) o;
        return bitrate == quality.bitrate && width == quality.width && height == quality.height
                && Float.compare(framerate, quality.framerate) == 0
                && Objects.equals(name, quality.name) && Objects.equals(codecs, quality.codecs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, codecs, bitrate, framerate, width, height);
    }

    @Override
    public String toString() {
        return "Quality{" + name + " " + width + "x" + height + " " + bitrate + "bps " + framerate + "fps}";
    }
}
