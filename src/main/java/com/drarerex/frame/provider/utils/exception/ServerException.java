/*
 * Wraps an OkHttp Response as an IOException. The code and message are read from the response on
 * each call, since the constructor sets no message of its own.
 */
package com.drarerex.frame.provider.utils.exception;

import java.io.IOException;

import okhttp3.Response;

public class ServerException extends IOException
{
    //region Bind field
    private final Response response;
    //endregion

    //region Constructor
    public ServerException(Response response)
    {
        this.response = response;
    }
    //endregion

    //region Accessor
    public int getCode()
    {
        return response.code();
    }

    @Override
    public String getMessage()
    {
        return response.message();
    }
    //endregion
}
