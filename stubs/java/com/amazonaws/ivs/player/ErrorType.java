// Stand-in for the Amazon IVS player com.amazonaws.ivs.player.ErrorType.
package com.amazonaws.ivs.player;

/**
 * Why the player failed.
 */
public enum ErrorType {
    /** The stream could not be reached. */
    ERROR_NETWORK,
    /** The stream broke off while it was read. */
    ERROR_NETWORK_IO,
    /** The server has no such stream (an HTTP error). */
    ERROR_NOT_AVAILABLE,
    /** What the server sent is not a stream the player reads. */
    ERROR_INVALID_DATA,
    /** Anything else. */
    ERROR_GENERIC
}
