/*
 * Marks an OkHttp response as an authentication failure by subclassing ResponseException and
 * passing the response unchanged to its constructor.
 */
package com.drarerex.frame.provider.utils.exception;

import com.drarerex.frame.provider.network.error.exception.ResponseException;

import okhttp3.Response;

public class AuthException extends ResponseException
{
    //region Serial version UID
    private static final long serialVersionUID = 577186573162487683L;
    //endregion

    //region Constructors
    public AuthException(Response response)
    {
        super(response);
    }
    //endregion
}
