// Part of the Firebase stand-ins (Firestore, Realtime Database): the connection to the Firebase project's server, here the backend stand-in, whose writes reach this process's stores as the real SDKs' watch streams bring them.
package com.google.firebase.internal;

import android.app.Application;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

/**
 * The app's backend and the app share one Firebase project: what the backend writes there (see
 * stubs/backend/server.py) comes as server-sent events from {@code <base_url>firebase/stream}, the
 * base_url of the app's assets/url.properties. Each "firestore" or "database" event is one write,
 * handed in order to the store that subscribed to its kind (a store subscribing later gets the
 * earlier ones first); "synced" follows the writes made before the connection and carries the
 * server's clock. After a failure or the end of the stream it reconnects a second later, asking
 * for the writes after the last one received.
 */
public final class ServerStream {

    public interface Handler {
        void onWrite(Map<String, Object> write);
    }

    private static final String TAG = "FirebaseServer";

    private static final Map<String, List<Handler>> handlers = new LinkedHashMap<>();

    private static final Map<String, List<Map<String, Object>>> received = new LinkedHashMap<>();

    private static final CountDownLatch firstSync = new CountDownLatch(1);

    private static volatile long serverClockOffset;

    private static String lastEventId;

    private static boolean started;

    private ServerStream() {
    }

    /**
     * The handler gets every write of that kind received so far, then each new one, on the
     * stream's thread.
     */
    public static synchronized void subscribe(String kind, Handler handler) {
        List<Map<String, Object>> earlier = received.get(kind);
        if (earlier != null) {
            for (Map<String, Object> write : earlier) {
                handler.onWrite(write);
            }
        }
        handlers.computeIfAbsent(kind, k -> new ArrayList<>()).add(handler);
        if (!started) {
            started = true;
            connect();
        }
    }

    /**
     * Waits (at most 5 s) until the writes the server had made before this process connected are
     * in, as a read from the server would see them; returns at once once they are, or when the
     * first connection failed.
     */
    public static void awaitFirstSync() {
        try {
            firstSync.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The server's clock, as last told by it.
     */
    public static long serverTimeMillis() {
        return System.currentTimeMillis() + serverClockOffset;
    }

    private static synchronized void dispatch(String kind, Map<String, Object> write) {
        received.computeIfAbsent(kind, k -> new ArrayList<>()).add(write);
        List<Handler> list = handlers.get(kind);
        if (list != null) {
            for (Handler handler : list) {
                try {
                    handler.onWrite(write);
                } catch (RuntimeException e) {
                    Log.e(TAG, "write " + write + " failed", e);
                }
            }
        }
    }

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();

    private static synchronized void connect() {
        String url = streamUrl();
        if (url == null) {
            firstSync.countDown();
            return;
        }
        Request.Builder request = new Request.Builder().url(url).header("Accept", "text/event-stream");
        if (lastEventId != null) {
            request.header("Last-Event-ID", lastEventId);
        }
        EventSources.createFactory(CLIENT).newEventSource(request.build(), new EventSourceListener() {
            @Override
            public void onEvent(EventSource eventSource, String id, String type, String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    if ("synced".equals(type)) {
                        serverClockOffset = json.getLong("time") - System.currentTimeMillis();
                        firstSync.countDown();
                        return;
                    }
                    dispatch(type, toMap(json));
                    synchronized (ServerStream.class) {
                        lastEventId = id;
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "unreadable event " + type + ": " + data, e);
                }
            }

            @Override
            public void onClosed(EventSource eventSource) {
                reconnect();
            }

            @Override
            public void onFailure(EventSource eventSource, Throwable t, Response response) {
                Log.w(TAG, "stream " + url + " failed: " + (t != null ? t : response));
                firstSync.countDown();
                reconnect();
            }
        });
    }

    private static void reconnect() {
        Thread thread = new Thread(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            connect();
        }, "FirebaseServer reconnect");
        thread.setDaemon(true);
        thread.start();
    }

    private static String streamUrl() {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            Properties properties = new Properties();
            try (InputStream in = application.getAssets().open("url.properties")) {
                properties.load(in);
            }
            String baseUrl = properties.getProperty("base_url");
            return baseUrl != null ? baseUrl + "firebase/stream" : null;
        } catch (Exception e) {
            Log.w(TAG, "no base_url to reach the Firebase server at", e);
            return null;
        }
    }

    /**
     * JSON as Map, List, String, Boolean, Long, Double and null.
     */
    static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(json.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        if (value instanceof Integer) {
            return ((Integer) value).longValue();
        }
        return value == JSONObject.NULL ? null : value;
    }
}
