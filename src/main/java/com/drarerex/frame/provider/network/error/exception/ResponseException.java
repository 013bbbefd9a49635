package com.drarerex.frame.provider.network.error.exception;

import java.io.IOException;

import okhttp3.Response;

/**
 * Own exception represents the error, when response has wrong code.
 *
 * Different for error code.
 * As fast as with gson we need to provide models of it.
 * Or maybe through json hierarchy.
 */
public class ResponseException extends IOException {


    private final Response response;

    /**
     * No message goes to the IOException constructor; getMessage() and getCode() read from the
     * stored response at call time instead.
     */
    public ResponseException(Response response) {
        this.response = response;
    }

    public int getCode() {
        return response.code();
    }

    @Override
    public String getMessage() {
        return response.message();
    }

    public Response response() {
        return response;
    }
}
