package com.drarerex.frame.provider.network.error.exception;

import java.io.IOException;

/**
 * Thrown before a request is sent when the device is offline.
 */
public class NoConnectionException extends IOException {

    private static final long serialVersionUID = -3320817424315934521L;

    public NoConnectionException() {
        super();
    }

    public NoConnectionException(String message) {
        super(message);
    }
}
