// Stand-in for Intercom io.intercom.android.sdk.Intercom (the client the app reaches through client()).
package io.intercom.android.sdk;

import android.util.Log;

import java.util.Map;

/**
 * The messenger client, in memory: it knows the signed-in user and the push token, logs the
 * events it is given, and counts the messenger pushes received until the messenger is opened.
 * There is no messenger service to talk to, so opening the messenger shows nothing.
 */
public class Intercom {

    private static final String TAG = "Intercom";
    private static Intercom client;

    private String userId;
    private String pushToken;
    private int unreadConversationCount;

    Intercom() {
    }

    public static synchronized Intercom client() {
        if (client == null) {
            client = new Intercom();
        }
        return client;
    }

    /**
     * Opens the messenger: the pushes received so far count as read.
     */
    public synchronized void displayMessenger() {
        Log.i(TAG, "displayMessenger: no messenger service (user " + userId + ", push token "
                + (pushToken != null) + "); " + unreadConversationCount + " unread marked read");
        unreadConversationCount = 0;
    }

    public synchronized int getUnreadConversationCount() {
        return unreadConversationCount;
    }

    // ------------------------------------------------------------------ fed by the push client and the analytics integration

    /**
     * The device's messaging token, for the messenger's pushes.
     */
    public synchronized void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    /**
     * A messenger push: one more unread conversation until the messenger is opened.
     */
    public synchronized void receivePush(Map<String, String> message) {
        unreadConversationCount++;
    }

    /**
     * Identifies the user the messenger is for.
     */
    public synchronized void registerIdentifiedUser(String userId) {
        this.userId = userId;
    }

    public synchronized void logEvent(String name) {
        Log.d(TAG, "logEvent: " + name + " (user " + userId + ")");
    }

    /**
     * Forgets the user and the unread pushes.
     */
    public synchronized void logout() {
        userId = null;
        unreadConversationCount = 0;
    }
}
