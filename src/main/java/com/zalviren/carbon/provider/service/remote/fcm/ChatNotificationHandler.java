/*
 * Turns the string extras of a chat push into an immutable value object holding conversation id,
 * message id, title, body and a numeric type. Instances are made only through fromBundle or
 * fromIntent, which return null when there are no extras or the conversation_id extra is empty, so
 * a non-null result always carries a conversation id.
 */
package com.zalviren.carbon.provider.service.remote.fcm;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

public class ChatNotificationHandler {

    public static final String TAG = ChatNotificationHandler.class.getSimpleName();

    private final String conversationId;
    private final String messageId;
    private final String title;
    private final String body;
    private final int type;

    /**
     * Being private, it is reached only through fromBundle, so the non-empty conversation id check
     * always applies.
     */
    private ChatNotificationHandler(String conversationId, String messageId, String title, String body, int type) {
        Logger.d(TAG, "ChatNotificationHandler() called with: conversationId = [" + conversationId + "], messageId = [" + messageId + "], title = [" + title + "]], body = [" + body + "], type = [" + type + "]");
        this.conversationId = conversationId;
        this.messageId = messageId;
        this.title = title;
        this.body = body;
        this.type = type;
    }

    @Nullable
    public static ChatNotificationHandler fromBundle(Bundle extras) {
        Logger.d(TAG, "fromBundle() called with: extras = [" + extras + "]");
        if (extras != null) {
            // Missing or null-valued keys give the empty-string default, so the string fields are
            // never null.
            String conversationId = extras.getString("conversation_id", "");
            String messageId = extras.getString("message_id", "");
            String title = extras.getString("title", "");
            // An empty title falls back to the app name; for example, extras holding only
            // conversation_id "42" give title = app name, body "" and type -1.
            if (!TextUtilsFrame.isNotEmpty(title)) {
                title = ResourceHelper.getStringById(R.string.app_name);
            }
            String body = extras.getString("body", "");
            // The type is parsed before the conversation id is checked, so a non-numeric value
            // throws NumberFormatException even for a bundle that would otherwise give null.
            int type = Integer.parseInt(extras.getString("type", "-1"));
            if (TextUtilsFrame.isNotEmpty(conversationId)) {
                return new ChatNotificationHandler(conversationId, messageId, title, body, type);
            }
        }
        return null;
    }

    @Nullable
    public static ChatNotificationHandler fromIntent(Intent intent) {
        // A null extras bundle on the intent yields null.
        return fromBundle(intent.getExtras());
    }

    public String getBody() {
        return body;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
