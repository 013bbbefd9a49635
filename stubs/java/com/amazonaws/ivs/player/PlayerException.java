// Stand-in for the Amazon IVS player com.amazonaws.ivs.player.PlayerException.
package com.amazonaws.ivs.player;

/**
 * A player failure, told to Player.Listener.onError.
 */
public class PlayerException extends Exception {

    private final ErrorType errorType;
    private final int code;
    private final String source;

    public PlayerException(String source, ErrorType errorType, int code, String message, Throwable cause) {
        super(message, cause);
        this.source = source;
        this.errorType = errorType;
        this.code = code;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    /**
     * The HTTP status for ERROR_NOT_AVAILABLE, else 0.
     */
    public int getCode() {
        return code;
    }

    /**
     * What was being read (a url).
     */
    public String getSource() {
        return source;
    }
}
