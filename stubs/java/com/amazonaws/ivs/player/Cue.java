// Stand-in for the Amazon IVS player com.amazonaws.ivs.player.Cue.
package com.amazonaws.ivs.player;

/**
 * Timed data that came with the stream, told to Player.Listener.onCue.
 */
public abstract class Cue {

    public final String type;
    /** When it starts, in ms of the player's position. */
    public final long startTime;
    /** When it ends, in ms of the player's position. */
    public final long endTime;

    protected Cue(String type, long startTime, long endTime) {
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
