// Stand-in for the Amazon IVS player com.amazonaws.ivs.player.TextMetadataCue.
package com.amazonaws.ivs.player;

/**
 * A text sent with the stream (an ID3 text frame in a segment).
 */
public class TextMetadataCue extends Cue {

    public static final String TYPE = "TextMetadataCue";

    /** The text. */
    public final String text;
    /** The frame's description (for a user text frame) or its id. */
    public final String description;

    public TextMetadataCue(long startTime, long endTime, String text, String description) {
        super(TYPE, startTime, endTime);
        this.text = text;
        this.description = description;
    }

    @Override
    public String toString() {
        return "TextMetadataCue{" + startTime + "-" + endTime + " " + description + ": " + text + "}";
    }
}
