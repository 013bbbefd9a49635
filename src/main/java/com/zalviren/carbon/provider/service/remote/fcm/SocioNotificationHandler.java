/*
 * Wraps the string extras of an incoming push message in a value object after filtering out
 * messages that cannot be shown. fromBundle reads the numeric and text fields, returns null early
 * for missing or excluded values, builds the handler, and then optionally decodes JSON-embedded
 * Connection and Announcement objects with the app's shared Gson instance. fromIntent is a thin
 * entry point over fromBundle. Parsed fields are final; only the connection and announcement are
 * attached after construction.
 */
package com.zalviren.carbon.provider.service.remote.fcm;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.google.gson.Gson;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

public class SocioNotificationHandler {

    protected static final String TAG = "SocioNotificationHandler";

    private final String title;
    private final String body;
    private final long rootId;
    private final long componentId;
    private final int type;
    private final String url;
    private final String webPlatform;
    private final String targetType;
    private final long targetId;
    private final int group;
    private final String sound;

    private Connection connection;
    private Announcement announcement;

    public SocioNotificationHandler(String title,
                                    String body,
                                    long rootId,
                                    long componentId,
                                    int type,
                                    String url,
                                    String webPlatform,
                                    String targetType,
                                    long targetId,
                                    int group,
                                    String sound) {
        this.title = title;
        this.body = body;
        this.rootId = rootId;
        this.componentId = componentId;
        this.type = type;
        this.url = url;
        this.webPlatform = webPlatform;
        this.targetType = targetType;
        this.targetId = targetId;
        this.group = group;
        this.sound = sound;
    }

    /**
     * Returns null for a null bundle or for a message that fails the filter below; otherwise
     * returns a handler whose connection and announcement may still be null. Numeric fields arrive
     * as strings and default to "-1" when absent, so a missing key behaves like -1. A present but
     * non-numeric value makes parseInt or parseLong throw NumberFormatException, and that is not
     * caught here because the try block starts later.
     */
    @Nullable
    public static SocioNotificationHandler fromBundle(Bundle extras) {
        Logger.d(TAG, "fromBundle() called with: extras = [" + extras + "]");
        if (extras != null) {
            String title = extras.getString("title", "");
            // An empty or missing title falls back to the app name, so a message without a title
            // is not rejected for that reason alone.
            if (!TextUtilsFrame.isNotEmpty(title)) {
                title = ResourceHelper.getStringById(R.string.app_name);
            }
            String body = extras.getString("body", "");
            int type = Integer.parseInt(extras.getString("type", "-1"));
            long rootId = Long.parseLong(extras.getString("root_id", "-1"));
            long componentId = Long.parseLong(extras.getString("component_id", "-1"));
            int group = Integer.parseInt(extras.getString("group", "-1"));
            String sound = extras.getString("sound", "");

            // Rejects the message when the body is empty, the type is negative or equal to 7 or 8,
            // or the root id is negative. For example, extras lacking "root_id" give rootId -1 and
            // the method returns null.
            if (!TextUtilsFrame.isNotEmpty(title)
                    || !TextUtilsFrame.isNotEmpty(body)
                    || type <= -1
                    || type == 8
                    || type == 7
                    || rootId <= -1) return null;

            String url = extras.getString("url", "");
            String webPlatform = extras.getString("web_platform", "");
            String targetType = extras.getString("target_type", "");
            // The target id is parsed only for messages that passed the filter; unlike rootId, a
            // value of -1 here is kept.
            long targetId = Long.parseLong(extras.getString("target_id", "-1"));
            SocioNotificationHandler handler =
                    new SocioNotificationHandler(title,
                            body,
                            rootId,
                            componentId,
                            type,
                            url,
                            webPlatform,
                            targetType,
                            targetId,
                            group,
                            sound);
            // JSON decoding failures are logged and swallowed, so the already built handler is
            // still returned. Because both decodes share one try, a failure on the connection
            // payload skips the announcement payload as well.
            try {
                Gson sGson = CarbonApp.getInstance().getGsonInstance();

                String connectionData = extras.getString("connection", "");
                if (TextUtilsFrame.isNotEmpty(connectionData)) {
                    Connection connection = sGson.fromJson(connectionData, Connection.class);
                    if (connection != null) {
                        handler.setConnection(connection);
                    }
                }
                String chatData = extras.getString("announcement", "");
                if (TextUtilsFrame.isNotEmpty(chatData)) {
                    Announcement announcement = sGson.fromJson(chatData, Announcement.class);
                    if (announcement != null) {
                        handler.setAnnouncement(announcement);
                    }
                }

            } catch (Exception e) {
                BreadcrumbHelper.w(TAG, "fromBundle: ", e);
            }
            return handler;
        }
        return null;
    }

    /**
     * The intent must be non-null; an intent without extras yields null through fromBundle.
     */
    @Nullable
    public static SocioNotificationHandler fromIntent(Intent intent) {
        return fromBundle(intent.getExtras());
    }

    public Announcement getAnnouncement() {
        return announcement;
    }

    /**
     * Unlike setConnection, this hands the announcement to
     * RealmInteractorImpl.copyToRealmOrUpdateSync synchronously before keeping the reference. It
     * therefore runs that call on whatever thread invokes fromBundle.
     */
    public void setAnnouncement(Announcement announcement) {
        RealmInteractorImpl.copyToRealmOrUpdateSync(announcement);
        this.announcement = announcement;
    }

    public String getBody() {
        return body;
    }

    public long getComponentId() {
        return componentId;
    }

    public Connection getConnection() {
        return connection;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public int getGroup() {
        return group;
    }

    public long getRootId() {
        return rootId;
    }

    public String getSound() {
        return sound;
    }

    public long getTargetId() {
        return targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getWebPlatform() {
        return webPlatform;
    }
}
