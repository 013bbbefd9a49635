// Stand-in for OkSse's com.here.oksse.ServerSentEvent (the real library can't be had here).
package com.here.oksse;

import okhttp3.Request;
import okhttp3.Response;

/**
 * An open server-sent event stream.
 */
public interface ServerSentEvent {

    /**
     * Stops the stream; no further callbacks or retries follow.
     */
    void close();

    interface Listener {

        void onOpen(ServerSentEvent sse, Response response);

        void onMessage(ServerSentEvent sse, String id, String event, String message);

        void onComment(ServerSentEvent sse, String comment);

        /**
         * The server asked for another reconnection delay; true accepts it.
         */
        boolean onRetryTime(ServerSentEvent sse, long milliseconds);

        /**
         * The stream failed; true reconnects after the reconnection delay.
         */
        boolean onRetryError(ServerSentEvent sse, Throwable throwable, Response response);

        void onClosed(ServerSentEvent sse);

        /**
         * Gives the request to reconnect with; null stops reconnecting.
         */
        Request onPreRetry(ServerSentEvent sse, Request originalRequest);
    }
}
