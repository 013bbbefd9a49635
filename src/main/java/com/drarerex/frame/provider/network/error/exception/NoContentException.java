package com.drarerex.frame.provider.network.error.exception;

import okhttp3.Response;

/**
 * Exception represents the error, when response has no content.
 */
public class NoContentException extends ResponseException {


    private static final long serialVersionUID = 5170922915642095515L;

    /**
     * Keeps the whole response, so callers can read its code and message.
     */
    public NoContentException(Response response) {
        super(response);
    }
}
