// Stand-in for Intercom io.intercom.android.sdk.push.IntercomPushClient.
package io.intercom.android.sdk.push;

import android.app.Application;

import java.util.Map;

import io.intercom.android.sdk.Intercom;

/**
 * Hands the messaging token and the messenger's pushes to the Intercom client.
 */
public class IntercomPushClient {

    private static final String KEY_RECEIVER = "receiver";
    private static final String RECEIVER_INTERCOM = "intercom_sdk";

    public void sendTokenToIntercom(Application application, String token) {
        Intercom.client().setPushToken(token);
    }

    /**
     * True for a push sent for the messenger (its data names it as the receiver).
     */
    public boolean isIntercomPush(Map<String, String> message) {
        return message != null && RECEIVER_INTERCOM.equals(message.get(KEY_RECEIVER));
    }

    public void handlePush(Application application, Map<String, String> message) {
        if (isIntercomPush(message)) {
            Intercom.client().receivePush(message);
        }
    }
}
