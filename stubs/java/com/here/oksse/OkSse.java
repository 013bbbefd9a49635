// Stand-in for OkSse's com.here.oksse.OkSse, reading the stream with okhttp-sse's event reader (the real library can't be had here).
package com.here.oksse;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.sse.ServerSentEventReader;

/**
 * Opens server-sent event streams and keeps them open as event streams do: when the server ends
 * the stream, and after a failure the listener wants retried, it reconnects after the
 * reconnection delay (3 s, or what the server's "retry:" field sets when the listener accepts it)
 * with the request the listener gives, sending the id of the last event received as
 * Last-Event-ID. The stream stops (with onClosed) when the listener declines a retry or gives no
 * request; close() stops it without further callbacks.
 */
public class OkSse {

    private static final long DEFAULT_RETRY_MILLISECONDS = 3000;

    private static final ScheduledExecutorService RETRIES = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "OkSse retry");
        thread.setDaemon(true);
        return thread;
    });

    private final OkHttpClient client;

    public OkSse() {
        this(new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build());
    }

    public OkSse(OkHttpClient client) {
        this.client = client;
    }

    public ServerSentEvent newServerSentEvent(Request request, ServerSentEvent.Listener listener) {
        Stream stream = new Stream(client, request, listener);
        stream.connect(request);
        return stream;
    }

    private static final class Stream implements ServerSentEvent, Callback, ServerSentEventReader.Callback {
        private final OkHttpClient client;
        private final Request originalRequest;
        private final ServerSentEvent.Listener listener;
        private Call call;
        private volatile boolean closed;
        private volatile long retryMilliseconds = DEFAULT_RETRY_MILLISECONDS;
        private volatile String lastEventId;

        Stream(OkHttpClient client, Request request, ServerSentEvent.Listener listener) {
            this.client = client;
            this.originalRequest = request;
            this.listener = listener;
        }

        synchronized void connect(Request request) {
            if (closed) {
                return;
            }
            Request.Builder builder = request.newBuilder();
            if (request.header("Accept") == null) {
                builder.header("Accept", "text/event-stream");
            }
            if (lastEventId != null) {
                builder.header("Last-Event-ID", lastEventId);
            }
            call = client.newCall(builder.build());
            call.enqueue(this);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            failed(e, null);
        }

        @Override
        public void onResponse(Call call, Response response) {
            try {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    failed(new IOException("Unexpected response " + response.code() + " " + response.message()), response);
                    return;
                }
                MediaType contentType = body.contentType();
                if (contentType == null || !"text".equals(contentType.type()) || !"event-stream".equals(contentType.subtype())) {
                    failed(new IllegalStateException("Invalid content-type: " + contentType), response);
                    return;
                }
                if (closed) {
                    return;
                }
                // the listener sees the response without its body, which is read here
                listener.onOpen(this, response.newBuilder().body(ResponseBody.create("", contentType)).build());
                ServerSentEventReader reader = new ServerSentEventReader(body.source(), this);
                while (!closed && reader.processNextEvent()) {
                    // each event goes to onEvent / onRetryChange
                }
                if (!closed) {
                    RETRIES.schedule(this::retry, retryMilliseconds, TimeUnit.MILLISECONDS);
                }
            } catch (IOException e) {
                failed(e, response);
            } finally {
                response.close();
            }
        }

        @Override
        public void onEvent(String id, String type, String data) {
            if (closed) {
                return;
            }
            if (id != null) {
                lastEventId = id;
            }
            listener.onMessage(this, id, type, data);
        }

        @Override
        public void onRetryChange(long timeMs) {
            if (!closed && listener.onRetryTime(this, timeMs)) {
                retryMilliseconds = timeMs;
            }
        }

        private void failed(Throwable throwable, Response response) {
            if (closed) {
                return;
            }
            if (listener.onRetryError(this, throwable, response)) {
                RETRIES.schedule(this::retry, retryMilliseconds, TimeUnit.MILLISECONDS);
            } else {
                closed = true;
                listener.onClosed(this);
            }
        }

        private void retry() {
            if (closed) {
                return;
            }
            Request next = listener.onPreRetry(this, originalRequest);
            if (next != null) {
                connect(next);
            } else {
                closed = true;
                listener.onClosed(this);
            }
        }

        @Override
        public synchronized void close() {
            closed = true;
            if (call != null) {
                call.cancel();
            }
        }
    }
}
