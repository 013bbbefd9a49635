/*
 * Upgrades a stored Realm database from an older schema version to the current one, as Realm's
 * migration callback. migrate moves a stepVersion cursor forward from oldVersion through a chain
 * of version-gated blocks. Each block hands a callback that edits the shared RealmSchema (creating
 * classes, adding, removing or renaming fields, and rewriting existing rows with transform) to
 * RealmMigrationHelper.migrateAsync, together with the version that step starts from. Blocks run
 * in ascending order, and later blocks depend on classes and fields that earlier ones created. A
 * change of field type is done by adding a temporary field, copying values, removing the old field
 * and renaming the temporary one. Step 50 raises a V6-migration flag on the application and
 * empties every table except SessionManager; an exception that reaches migrate resets that flag
 * and is logged instead of rethrown.
 */
package com.zalviren.carbon.provider.helper;

import androidx.annotation.NonNull;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.enums.ReminderOption;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncGetter;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmList;
import io.realm.RealmMigration;
import io.realm.RealmModel;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;

/**
 * Holds no state besides TAG, so each call to migrate depends only on its arguments and on the
 * database it is given.
 */
public class RealmMigrations implements RealmMigration {

    /**
     * Log tag built from the runtime class's simple name, so a subclass would log under its own
     * name. Every Logger and BreadcrumbHelper call in this class uses it.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Creates a class named tableName that is keyed by a String id and holds a list of Long post
     * ids in interactedPostIds. Step 40 calls it twice, for LikedPostIds and CommentedPostIds, so
     * both tables get the same shape. Realm's create throws if a class with that name already
     * exists, so this must run only once for each table.
     */
    private void migrateInteractionPostIds(RealmSchema schema, String tableName) {
        RealmObjectSchema oldPostsSchema = schema.create(tableName);
        if (oldPostsSchema != null) {
            oldPostsSchema.addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addRealmListField("interactedPostIds", Long.class);
        }
    }

    /**
     * Realm calls this when the stored schema version is lower than the configured one. Only
     * oldVersion decides which blocks run; newVersion is only written to the log line below.
     */
    @Override
    public void migrate(@NonNull final DynamicRealm realm, final long oldVersion, final long newVersion) {
        // Logs both versions before any work starts, so a failed upgrade can be traced back to the
        // version it began from.
        Logger.d(TAG, "migrate() called with: realm = [" + realm + "], oldVersion = [" + oldVersion + "], newVersion = [" + newVersion + "]");
        // A single try wraps every step. An exception that reaches this level skips all later
        // blocks and is handled by the catch at the end.
        try {
            // DynamicRealm exposes an editable schema
            RealmSchema schema = realm.getSchema();

            // Cursor for the step chain. Each block runs only while the cursor is below its
            // target, and then moves the cursor to that target. Example: for oldVersion 48, the
            // blocks for 49 through 55 run in order and every block before them is skipped.
            long stepVersion = oldVersion;

            // Step up to version 15. Each class is edited only if RealmSchema.get finds it,
            // because get returns null for an unknown class. Primitive boolean and float fields
            // added here read false and 0 on rows that already exist.
            if (stepVersion < 15) {
                // Every block wraps its schema edits in an OnAsyncGetter. The second argument
                // passed with it is the version the step starts from. onGet always returns true in
                // this class.
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        // Rating and review fields, remove obsolete User fields
                        RealmObjectSchema schema1 = schema.get("Component");
                        if (schema1 != null)
                            schema1
                                    .addField("isRatingsEnabled", boolean.class)
                                    .addField("showAverageRating", boolean.class)
                                    .addField("isReviewEnabled", boolean.class)
                                    .addField("isAnonymousReviewEnabled", boolean.class);

                        RealmObjectSchema schemaSession = schema.get("Session");
                        if (schemaSession != null)
                            schemaSession
                                    .addField("averageRating", float.class)
                                    .addField("ratingCount", long.class);

                        RealmObjectSchema schemaItem = schema.get("Item");
                        if (schemaItem != null)
                            schemaItem
                                    .addField("averageRating", float.class)
                                    .addField("ratingCount", long.class);

                        RealmObjectSchema schemaSessionExchange = schema.get("SessionExchange");
                        if (schemaSessionExchange != null)
                            schemaSessionExchange
                                    .addField("rating", float.class)
                                    .addField("review", String.class)
                                    .addField("isRatingAnonymous", boolean.class);

                        RealmObjectSchema schemaItemExchange = schema.get("ItemExchange");
                        if (schemaItemExchange != null)
                            schemaItemExchange
                                    .addField("rating", float.class)
                                    .addField("review", String.class)
                                    .addField("isRatingAnonymous", boolean.class);

                        // removeField throws when the field is absent, so this chain assumes that
                        // User still has notificationKey, appId and uid at this point.
                        RealmObjectSchema schemaUser = schema.get("User");
                        if (schemaUser != null)
                            schemaUser
                                    .removeField("notificationKey")
                                    .removeField("appId")
                                    .removeField("uid");

                        return true;
                    }
                }, stepVersion);
                // The cursor is set to the block's target instead of being incremented. A version
                // that has no block of its own, such as 17, is therefore covered by the next
                // block's guard.
                stepVersion = 15;
            }

            // Step to version 16. For a database that starts at version 15, this block is the only
            // one that drops uid from User. Step 21 adds uid back as a String field.
            if (stepVersion < 16) {
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        // Remove User uid
                        RealmObjectSchema schemaUser = schema.get("User");
                        if (schemaUser != null)
                            schemaUser.removeField("uid");
                        return true;
                    }
                }, stepVersion);
                stepVersion = 16;
            }

            // Step to version 18, which covers starting versions 16 and 17. Trace: oldVersion 10
            // passes through the blocks for 15 and 16 and arrives here with stepVersion 16, so it
            // takes the first branch. A database stored at 17 takes the else branch.
            if (stepVersion < 18) {
                if (stepVersion == 16) {
                    RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                        @Override
                        public Boolean onGet() {
                            // SearchHistory is keyed by the query text, which gives one row per
                            // distinct query, with the event it belongs to and a search timestamp.
                            RealmObjectSchema oldPostsSchema = schema.create("SearchHistory");
                            if (oldPostsSchema != null) {
                                oldPostsSchema.addField("query", String.class, FieldAttribute.PRIMARY_KEY).addField("eventId", long.class).addField("searchDate", long.class);
                            }

                            // Filter gets isNoTrack and a name, and Track and Badge get isNoTrack.
                            // Step 50 later renames these flags to isNoLane.
                            RealmObjectSchema schemaFilters = schema.get("Filter");
                            if (schemaFilters != null) {
                                schemaFilters
                                        .addField("isNoTrack", boolean.class)
                                        .addField("name", String.class);

                            }

                            RealmObjectSchema schemaTrack = schema.get("Track");
                            if (schemaTrack != null) {
                                schemaTrack
                                        .addField("isNoTrack", boolean.class);
                            }

                            RealmObjectSchema schemaBadge = schema.get("Badge");
                            if (schemaBadge != null) {
                                schemaBadge
                                        .addField("isNoTrack", boolean.class);
                            }
                            return true;
                        }
                    }, stepVersion);
                } else {
                    // Runs only when stepVersion is 17, because the blocks above leave it at 16 or
                    // higher. A database at 17 gets the SearchHistory table and nothing else.
                    RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                        @Override
                        public Boolean onGet() {
                            RealmObjectSchema oldPostsSchema = schema.create("SearchHistory");
                            if (oldPostsSchema != null) {
                                oldPostsSchema.addField("query", String.class, FieldAttribute.PRIMARY_KEY).addField("eventId", long.class).addField("searchDate", long.class);
                            }
                            return true;
                        }
                    }, stepVersion);
                }
                // Both branches converge here, so the next block sees version 18 whichever path
                // was taken.
                stepVersion = 18;
            }

            // Step to version 19. Preference rows point at a target through linkType and linkId
            // and carry a key/value pair. Step 40 reads exactly these fields to choose a home
            // layout.
            if (stepVersion < 19) {
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        // Add preferences & banners
                        RealmObjectSchema schemaPreference = schema.create("Preference");
                        if (schemaPreference != null) {
                            schemaPreference.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("linkType", String.class)
                                    .addField("linkId", long.class)
                                    .addField("key", String.class)
                                    .addField("value", String.class);
                        }

                        RealmObjectSchema schemaBanner = schema.create("Banner");
                        if (schemaBanner != null) {
                            // Banner rows point at a target through targetType, targetId and
                            // targetUrl. orderValue holds the display order and starts at 0 for
                            // rows that already exist.
                            schemaBanner.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("eventId", long.class)
                                    .addField("pictureUrl", String.class)
                                    .addField("targetType", String.class)
                                    .addField("targetId", long.class)
                                    .addField("targetUrl", String.class)
                                    .addField("orderValue", int.class);
                        }

                        // The two list fields on Event need both target classes, so they are added
                        // only when both create calls returned a schema.
                        if (schemaBanner != null && schemaPreference != null) {
                            RealmObjectSchema schemaEvent = schema.get("Event");
                            if (schemaEvent != null)
                                schemaEvent
                                        .addRealmListField("preferences", schemaPreference)
                                        .addRealmListField("banners", schemaBanner);
                        }

                        return true;
                    }
                }, stepVersion);
                stepVersion = 19;
            }

            // Step to version 20. It turns Session's list of regions into a single region link by
            // keeping the first entry of each session's list.
            if (stepVersion < 20) {
                // Session: replace regions list with a single region
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        // Both Region and Session must exist, because the new link field needs the
                        // Region schema as its target.
                        RealmObjectSchema regionSchema = schema.get("Region");
                        RealmObjectSchema sessionSchema = schema.get("Session");

                        if (sessionSchema != null && regionSchema != null) {
                            // The order of calls matters. region must be added before transform
                            // writes to it, and regions can be removed only after transform has
                            // read it.
                            sessionSchema
                                    .addRealmObjectField("region", regionSchema)
                                    .transform(new RealmObjectSchema.Function() {
                                        @Override
                                        public void apply(DynamicRealmObject obj) {

                                            // Carry over the first old region
                                            RealmList<DynamicRealmObject> regions = (RealmList<DynamicRealmObject>) obj.getList("regions");
                                            if (ListUtils.isListNotEmpty(regions)) {
                                                DynamicRealmObject region = regions.get(0);
                                                if (region != null) {
                                                    obj.set("region", region);
                                                }
                                            }

                                        }
                                    })
                                    .removeField("regions");
                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 20;
            }

            // Step to version 21. Existing meetings read isResponded as false, and existing users
            // read the new uid as null.
            if (stepVersion < 21) {
                // Add Meeting isResponded and User uid
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema meetingSchema = schema.get("Meeting");
                        if (meetingSchema != null) {
                            meetingSchema.addField("isResponded", boolean.class);
                        }

                        //Migrate user uid field
                        RealmObjectSchema userSchema = schema.get("User");
                        if (userSchema != null) {
                            userSchema.addField("uid", String.class);
                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 21;
            }

            // Step to version 22, split into three migrateAsync calls. All three pass the same
            // starting version, 21, because the cursor is advanced only once, after the last of
            // them.
            if (stepVersion < 22) {
                // Add QrItem table, session createdAt and updatedAt and convert
                // eventId in Component to long
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        // Create QrItem table
                        if (schema.get("QrItem") == null) {
                            // The table is created only when it is absent, so a database that
                            // already has QrItem doesn't make create throw. componentId is the
                            // key, which allows one QR item per component; eventId is indexed for
                            // lookups by event.
                            RealmObjectSchema qrItemSchema = schema.create("QrItem");
                            qrItemSchema
                                    .addField("componentId", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("eventId", long.class, FieldAttribute.INDEXED)
                                    .addField("code", String.class)
                                    .addField("qrImage", String.class);
                        }
                        return true;
                    }
                }, stepVersion);

                // Session createdAt and updatedAt
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        // Session gets createdAt and updatedAt as text fields. The block for
                        // version 25 removes them again.
                        RealmObjectSchema sessionSchema = schema.get("Session");
                        if (sessionSchema != null) {
                            sessionSchema
                                    .addField("createdAt", String.class)
                                    .addField("updatedAt", String.class);
                        }
                        return true;
                    }
                }, stepVersion);

                // Component eventId to long, through newEventId
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema componentSchema = schema.get("Component");
                        if (componentSchema != null) {
                            // The int field is converted to long by the temporary-field pattern.
                            // Example: eventId 42 held as int is copied into newEventId as 42L,
                            // the old field is dropped, and the temporary field takes the name
                            // eventId. The index added with newEventId stays with it.
                            componentSchema
                                    .addField("newEventId", long.class, FieldAttribute.INDEXED)
                                    .transform(obj -> obj.setLong("newEventId", obj.getInt("eventId")))
                                    .removeField("eventId")
                                    .renameField("newEventId", "eventId");
                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 22;
            }

            // Step to version 23. ReportedPostIds gets the same shape that
            // migrateInteractionPostIds builds, a String key plus a Long list, here named
            // reportedPostIds.
            if (stepVersion < 23) {
                // Add ReportedPost table
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema oldPostsSchema = schema.create("ReportedPostIds");
                        if (oldPostsSchema != null) {
                            oldPostsSchema.addField("id", String.class, FieldAttribute.PRIMARY_KEY).addRealmListField("reportedPostIds", Long.class);
                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 23;
            }

            // Step to version 24. UserBoard rows are keyed by a String id and hold a long
            // timestamp.
            if (stepVersion < 24) {
                // Add UserBoard table
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema smartFeedSchema = schema.create("UserBoard");
                        if (smartFeedSchema != null) {
                            smartFeedSchema.addField("id", String.class, FieldAttribute.PRIMARY_KEY).addField("timestamp", long.class);
                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 24;
            }

            // Step to version 25. The two text fields added to Session in step 22 are removed.
            // removeField throws if either one is missing.
            if (stepVersion < 25) {
                // Remove session createdAt and updatedAt
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema sessionSchema = schema.get("Session");
                        if (sessionSchema != null) {
                            sessionSchema
                                    .removeField("createdAt")
                                    .removeField("updatedAt");
                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 25;
            }

            // Step to version 26. It splits User.info into title and company, adds Banner and
            // Track fields, and retypes two Post fields.
            if (stepVersion < 26) {
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        // Remove user info and migrate to title and company
                        RealmObjectSchema userSchema = schema.get("User");
                        if (userSchema != null) {
                            // title and company must exist before transform writes to them, and
                            // info is removed only after transform has read every row.
                            userSchema
                                    .addField("title", String.class)
                                    .addField("company", String.class)
                                    .transform(obj -> {
                                        String info = obj.getString("info");
                                        if (TextUtilsFrame.isNotEmptyTrimmed(info)) {
                                            // The string is split on any of * / @ , - or on the
                                            // whole word at. Example: "Designer at Studio" gives
                                            // ["Designer ", " Studio"], so title is "Designer" and
                                            // company is "Studio". "Editor - News - Daily" gives
                                            // three parts, and only the first two are used.
                                            String[] infoList = info.split("([*/@,-])|(\\bat\\b)");
                                            // A single part sets only title. A text such as
                                            // "Designer -" also yields one part, because split
                                            // drops trailing empty strings. A blank or empty info
                                            // leaves both fields null.
                                            if (infoList.length == 1) {
                                                obj.setString("title", infoList[0].trim());
                                            } else if (infoList.length > 1) {
                                                obj.setString("title", infoList[0].trim());
                                                obj.setString("company", infoList[1].trim());
                                            }
                                        }
                                    })
                                    .removeField("info");
                        }

                        // Banner
                        RealmObjectSchema bannerSchema = schema.get("Banner");
                        // Existing banners read webPlatform as null and forwardData as false.
                        if (bannerSchema != null) {
                            bannerSchema
                                    .addField("webPlatform", String.class)
                                    .addField("forwardData", boolean.class);
                        }

                        // Track
                        RealmObjectSchema trackSchema = schema.get("Track");
                        // Existing tracks read orderValue as 0 until new data arrives.
                        if (trackSchema != null) {
                            trackSchema.addField("orderValue", int.class);
                        }

                        // Post - createdAt to Long, and isReporting to boolean
                        RealmObjectSchema postSchema = schema.get("Post");
                        if (postSchema != null) {
                            // createdAt changes from text to an indexed long through newCreatedAt.
                            // Example: "12345" becomes 12345. A value that Long.parseLong can't
                            // read, including null, is logged and the row keeps 0.
                            postSchema
                                    .addField("newCreatedAt", long.class, FieldAttribute.INDEXED)
                                    .transform(obj -> {
                                        try {
                                            obj.setLong("newCreatedAt", Long.parseLong(obj.getString("createdAt")));
                                        } catch (Exception e) {
                                            Logger.e(TAG, "apply: dynamicPost created at migration", e);
                                        }
                                    })
                                    .removeField("createdAt")
                                    .renameField("newCreatedAt", "createdAt");

                            // isReporting is copied into a new indexed boolean field that takes
                            // the old name. If reading a row fails, the error is logged and that
                            // row keeps false.
                            postSchema
                                    .addField("newIsReporting", boolean.class, FieldAttribute.INDEXED)
                                    .transform(obj -> {
                                        try {
                                            obj.setBoolean("newIsReporting", obj.getBoolean("isReporting"));
                                        } catch (Exception e) {
                                            Logger.e(TAG, "apply: dynamicPost isReporting at migration", e);
                                        }
                                    })
                                    .removeField("isReporting")
                                    .renameField("newIsReporting", "isReporting");
                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 26;
            }

            // Step to version 27. It moves Component's rating and visibility flags into a new
            // Settings object, and it adds reminder support to SessionExchange and a new Reminder
            // table.
            if (stepVersion < 27) {
                // Add Announcements target_type and target_id, Settings component, Reminder
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        // Announcements
                        RealmObjectSchema announcementSchema = schema.get("Announcement");
                        if (announcementSchema != null) {
                            announcementSchema.addField("targetType", String.class)
                                    .addField("targetId", long.class)
                                    .transform(obj -> {
                                        try {
                                            // Rows that have a non-empty url get targetType
                                            // "external", and all other rows get "no_target".
                                            // targetId stays 0 for every existing row.
                                            obj.setString("targetType", TextUtilsFrame.isNotEmpty(obj.getString("url")) ? "external" : "no_target");
                                        } catch (Exception e) {
                                            Logger.e(TAG, "apply: dynamicAnnouncement targetType at migration", e);
                                        }
                                    });
                        }

                        // Component settings
                        RealmObjectSchema settingsSchema = schema.create("Settings");
                        // Settings is keyed by a long id. The transform below gives each Settings
                        // row the same id as the Component it belongs to.
                        if (settingsSchema != null) {
                            settingsSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("isHidden", boolean.class)
                                    .addField("isRatingsEnabled", boolean.class)
                                    .addField("showAverageRating", boolean.class)
                                    .addField("isReviewEnabled", boolean.class)
                                    .addField("isAnonymousReviewEnabled", boolean.class)
                                    .addField("showParticipantsOnAgenda", boolean.class)
                                    .addField("isSessionReminderEnabled", boolean.class);

                            RealmObjectSchema componentSchema = schema.get("Component");
                            if (componentSchema != null) {
                                // The link field is added first so that transform can attach the
                                // new Settings row. The five flags are removed only afterwards,
                                // because transform reads them.
                                componentSchema
                                        .addRealmObjectField("settings", settingsSchema)
                                        .transform(obj -> {
                                            // Creates one Settings row for each Component, using
                                            // the component's id as primary key. Because component
                                            // ids are unique, no two components collide. The five
                                            // rating and visibility flags are copied, and the two
                                            // newer options start as true.
                                            DynamicRealmObject settings = realm.createObject("Settings", obj.getLong("id"));
                                            if (settings != null) {
                                                settings.setBoolean("isHidden", obj.getBoolean("isHidden"));
                                                settings.setBoolean("isRatingsEnabled", obj.getBoolean("isRatingsEnabled"));
                                                settings.setBoolean("showAverageRating", obj.getBoolean("showAverageRating"));
                                                settings.setBoolean("isReviewEnabled", obj.getBoolean("isReviewEnabled"));
                                                settings.setBoolean("isAnonymousReviewEnabled", obj.getBoolean("isAnonymousReviewEnabled"));
                                                settings.setBoolean("showParticipantsOnAgenda", true);
                                                settings.setBoolean("isSessionReminderEnabled", true);
                                                obj.set("settings", settings);
                                            }
                                        })
                                        .removeField("isHidden")
                                        .removeField("isRatingsEnabled")
                                        .removeField("showAverageRating")
                                        .removeField("isReviewEnabled")
                                        .removeField("isAnonymousReviewEnabled");
                            }
                        }

                        // SessionExchange - for schedule reminder option
                        RealmObjectSchema sessionExchangeSchema = schema.get("SessionExchange");
                        if (sessionExchangeSchema != null) {
                            sessionExchangeSchema
                                    .addField("reminderTime", int.class)
                                    .transform(obj -> {
                                        // Sessions the user attends get the NO_REMINDER option
                                        // value. All other rows keep reminderTime at the int
                                        // default of 0.
                                        if (obj.getBoolean("isAttending")) {
                                            obj.setInt("reminderTime", ReminderOption.NO_REMINDER.getValue());
                                        }
                                    });
                        }

                        // ReminderOption
                        RealmObjectSchema reminderSchema = schema.create("Reminder");
                        // Unlike the other tables created in this step, Reminder is built without
                        // a null check. Each row is keyed by id and stores a copy of the session's
                        // name, start time, event and component next to the chosen option.
                        reminderSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                .addField("reminderOption", int.class)
                                .addField("sessionId", long.class)
                                .addField("sessionName", String.class)
                                .addField("sessionStartTime", long.class)
                                .addField("eventId", long.class)
                                .addField("componentId", long.class);

                        return true;
                    }
                }, stepVersion);
                stepVersion = 27;
            }

            // Step to version 28. It adds booth meeting-link and contact-email fields to Item. The
            // strings start as null and isContactEmailExist starts as false.
            if (stepVersion < 28) {
                // Add Meeting/Booth preferences
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        // Item - booth
                        RealmObjectSchema itemSchema = schema.get("Item");
                        if (itemSchema != null) {
                            itemSchema.addField("meetingLink", String.class)
                                    .addField("meetingLinkButtonTitle", String.class)
                                    .addField("isContactEmailExist", boolean.class)
                                    .addField("contactEmailButtonTitle", String.class);
                        }

                        return true;
                    }
                }, stepVersion);
                stepVersion = 28;
            }

            // Step to version 29. It adds event and gathering types to Event, a ProviderData table
            // with a LiveStream that links to it, and a StreamData table with live and replay
            // parts that Session links to.
            if (stepVersion < 29) {
                // Add event types, stream provider data and stream data
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        // Event: eventType and gatheringType
                        RealmObjectSchema eventSchema = schema.get("Event");
                        if (eventSchema != null) {
                            eventSchema
                                    .addField("eventType", String.class)
                                    .addField("gatheringType", String.class)
                                    .transform(obj -> {
                                        obj.setString("eventType", "in_person");
                                        obj.setString("gatheringType", "event");
                                    });
                        }

                        RealmObjectSchema streamProviderData = schema.create("ProviderData");
                        if (streamProviderData != null) {
                            // ProviderData holds a stream's provider type, url and code.
                            // LiveStream is created only inside this branch because its
                            // streamProviderData field needs ProviderData as its target.
                            streamProviderData.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("streamProviderType", String.class)
                                    .addField("url", String.class)
                                    .addField("code", String.class);

                            RealmObjectSchema streamLiveData = schema.create("LiveStream");
                            if (streamLiveData != null) {
                                streamLiveData
                                        .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("componentId", long.class)
                                        .addRealmObjectField("streamProviderData", streamProviderData);
                            }
                        }

                        // Create Stream live and replay schema
                        RealmObjectSchema streamLiveDataSchema = schema.create("StreamLiveData");
                        if (streamLiveDataSchema != null) {
                            // StreamLiveData and StreamReplayData are created with the same fields
                            // as ProviderData. Later steps add the same caption and ECDN fields to
                            // all three classes.
                            streamLiveDataSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("streamProviderType", String.class)
                                    .addField("url", String.class)
                                    .addField("code", String.class);
                        }

                        RealmObjectSchema streamReplayDataSchema = schema.create("StreamReplayData");
                        if (streamReplayDataSchema != null) {
                            streamReplayDataSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("streamProviderType", String.class)
                                    .addField("url", String.class)
                                    .addField("code", String.class);
                        }

                        RealmObjectSchema streamDataSchema = schema.create("StreamData");
                        // StreamData needs both target schemas for its live and replay links.
                        // Session's new fields depend on StreamData, so they are added only when
                        // all three creates succeeded.
                        if (streamDataSchema != null && streamLiveDataSchema != null && streamReplayDataSchema != null) {
                            streamDataSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addRealmObjectField("live", streamLiveDataSchema)
                                    .addRealmObjectField("replay", streamReplayDataSchema);

                            // Session
                            RealmObjectSchema sessionSchema = schema.get("Session");
                            if (sessionSchema != null) {
                                sessionSchema
                                        .addField("isStreamEnabled", boolean.class)
                                        .addRealmObjectField("streamData", streamDataSchema);
                            }
                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 29;
            }

            // Step to version 30. Boolean.class gives a nullable field, so existing ProviderData
            // rows read isRecording as null, not false.
            if (stepVersion < 30) {
                // Add isRecording into ProviderData
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema streamProviderData = schema.get("ProviderData");
                        if (streamProviderData != null) {
                            streamProviderData.addField("isRecording", Boolean.class);
                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 30;
            }

            // Step to version 31. startTime and endTime change from text to nullable, indexed Long
            // fields through temporary fields.
            if (stepVersion < 31) {
                // EventLocation startTime and endTime to long, Add isFavorite to Filter
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        // EventLocation - startTime and endTime to long
                        RealmObjectSchema eventLocationSchema = schema.get("EventLocation");
                        if (eventLocationSchema != null) {
                            // Each temporary field is renamed only after its old field is removed,
                            // because the new field can't take a name that is still in use.
                            eventLocationSchema
                                    .addField("newStartTime", Long.class, FieldAttribute.INDEXED)
                                    .addField("newEndTime", Long.class, FieldAttribute.INDEXED)
                                    .transform(obj -> {
                                        // Both parses share one try. Example: startTime "100" and
                                        // endTime "x" leave startTime 100 and endTime null. If
                                        // startTime fails to parse, endTime is never attempted and
                                        // both stay null.
                                        try {
                                            obj.setLong("newStartTime", Long.parseLong(obj.getString("startTime")));
                                            obj.setLong("newEndTime", Long.parseLong(obj.getString("endTime")));
                                        } catch (Exception e) {
                                            Logger.e(TAG, "apply: eventLocation startTime or endTime migration", e);
                                        }
                                    })
                                    .removeField("startTime")
                                    .renameField("newStartTime", "startTime")
                                    .removeField("endTime")
                                    .renameField("newEndTime", "endTime");
                        }

                        // Add isFavorite to Filter
                        RealmObjectSchema filterSchema = schema.get("Filter");
                        if (filterSchema != null) {
                            filterSchema.addField("isFavorite", boolean.class);
                        }

                        return true;
                    }
                }, stepVersion);
                stepVersion = 31;
            }

            // Step to version 32. Despite its name, eventLocationSchema holds the Session schema
            // here. Session and LiveStream both get isChatEnabled, which starts as false.
            if (stepVersion < 32) {
                // isChatEnabled to Session and LiveStream
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema eventLocationSchema = schema.get("Session");
                        if (eventLocationSchema != null) {
                            eventLocationSchema.addField("isChatEnabled", boolean.class);
                        }
                        RealmObjectSchema streamLiveDataSchema = schema.get("LiveStream");
                        if (streamLiveDataSchema != null) {
                            streamLiveDataSchema
                                    .addField("isChatEnabled", boolean.class);
                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 32;
            }

            // Step to version 33. It adds Q&A, polling and component-notification tables, along
            // with the flags that switch these features on for sessions and live streams.
            if (stepVersion < 33) {
                // Add fields for Interactive sessions
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema questionNAnswerSchema = schema.create("QuestionAndAnswer");
                        if (questionNAnswerSchema != null) {
                            // QuestionAndAnswer settings point at their owner through a nullable
                            // Long targetId and a targetType string.
                            questionNAnswerSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("targetId", Long.class)
                                    .addField("targetType", String.class)
                                    .addField("isEnabled", boolean.class)
                                    .addField("isModerationEnabled", boolean.class)
                                    .addField("isAnonymousEnabled", boolean.class);
                        }

                        RealmObjectSchema qSchema = schema.create("Question");
                        if (qSchema != null) {
                            // Question refers to its author through attendeeId. Step 40 replaces
                            // attendeeId with a User link.
                            qSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("attendeeId", Long.class)
                                    .addField("body", String.class)
                                    .addField("status", String.class)
                                    .addField("updatedAt", long.class);
                        }

                        RealmObjectSchema sessionSchema = schema.get("Session");
                        if (sessionSchema != null) {
                            sessionSchema
                                    .addField("isQaEnabled", boolean.class)
                                    .addField("isPollingEnabled", boolean.class);
                        }

                        RealmObjectSchema streamLiveDataSchema = schema.get("LiveStream");
                        if (streamLiveDataSchema != null) {
                            // webPlatform added to LiveStream here is moved into the linked
                            // ProviderData and removed from LiveStream by step 34.
                            streamLiveDataSchema
                                    .addField("isQaEnabled", boolean.class)
                                    .addField("isPollingEnabled", boolean.class)
                                    .addField("webPlatform", String.class);
                        }

                        RealmObjectSchema streamLiveSchema = schema.get("StreamLiveData");
                        if (streamLiveSchema != null) {
                            streamLiveSchema.addField("webPlatform", String.class);
                        }

                        RealmObjectSchema streamReplaySchema = schema.get("StreamReplayData");
                        if (streamReplaySchema != null) {
                            streamReplaySchema.addField("webPlatform", String.class);
                        }

                        // PollResult
                        RealmObjectSchema pollResultSchema = schema.create("PollResult");
                        if (pollResultSchema != null) {
                            // PollResult is keyed by optionId, which allows one result row per
                            // poll option with a count and a percentage.
                            pollResultSchema
                                    .addField("optionId", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("count", int.class)
                                    .addField("percentage", float.class);
                        }

                        // PollOption
                        RealmObjectSchema pollOptionSchema = schema.create("PollOption");
                        if (pollOptionSchema != null) {
                            // value is marked REQUIRED, so it can't hold null. The three option
                            // flags and percentage start as false and 0.
                            pollOptionSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("value", String.class, FieldAttribute.REQUIRED)
                                    .addField("isAnswered", boolean.class)
                                    .addField("optionSelected", boolean.class)
                                    .addField("optionSelectionActive", boolean.class)
                                    .addField("percentage", float.class);
                        }

                        // Poll, which wraps one question and answer choices
                        RealmObjectSchema pollSchema = schema.create("Poll");
                        // Poll's options and results lists need both target schemas. question and
                        // choiceType are REQUIRED strings.
                        if (pollSchema != null && pollOptionSchema != null && pollResultSchema != null) {
                            pollSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("question", String.class, FieldAttribute.REQUIRED)
                                    .addField("isShareResults", boolean.class)
                                    .addField("choiceType", String.class, FieldAttribute.REQUIRED)
                                    .addField("orderValue", int.class)
                                    .addRealmListField("options", pollOptionSchema)
                                    .addRealmListField("results", pollResultSchema);
                        }

                        // PollAnswer
                        RealmObjectSchema pollAnswerSchema = schema.create("PollAnswer");
                        if (pollAnswerSchema != null) {
                            // Keyed by pollId, so a stored answer holds one chosen optionId per
                            // poll.
                            pollAnswerSchema
                                    .addField("pollId", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("optionId", long.class);
                        }

                        // Add ComponentNotify
                        RealmObjectSchema componentNotifySchema = schema.create("ComponentNotify");
                        if (componentNotifySchema != null) {
                            // ComponentNotify rows store nothing but a component id key.
                            componentNotifySchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY);
                        }

                        return true;
                    }
                }, stepVersion);

                stepVersion = 33;
            }

            // Step to version 34. ProviderData gets webPlatform, and the value is copied from each
            // LiveStream into the ProviderData it links to before LiveStream's field is dropped.
            if (stepVersion < 34) {
                // Move web_platform from LiveStream into ProviderData
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema streamProviderData = schema.get("ProviderData");
                        if (streamProviderData != null) {
                            streamProviderData.addField("webPlatform", String.class);

                            // Copy web platform of LiveStream into its provider data
                            RealmObjectSchema streamLiveDataSchema = schema.get("LiveStream");
                            if (streamLiveDataSchema != null) {
                                // The copy runs only when ProviderData exists, because the target
                                // field has to be added first.
                                streamLiveDataSchema
                                        .transform(obj -> {
                                            String webPlatform = obj.getString("webPlatform");
                                            // A LiveStream with no linked ProviderData is skipped,
                                            // and its webPlatform is lost when the field is
                                            // removed. A null webPlatform is copied across as
                                            // null.
                                            if (!obj.isNull("streamProviderData")) {
                                                Object providerObj = obj.get("streamProviderData");
                                                if (providerObj instanceof DynamicRealmObject) {
                                                    ((DynamicRealmObject) providerObj).setString("webPlatform", webPlatform);
                                                }
                                            }
                                        })
                                        .removeField("webPlatform");
                            }
                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 34;
            }

            // Step to version 35. ConnectionV2 links each connection to a User and indexes
            // sourceId and targetId for lookups by either side. It is created only when User
            // exists.
            if (stepVersion < 35) {
                // Connection
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema userSchema = schema.get("User");
                        RealmObjectSchema connection = schema.create("ConnectionV2");
                        if (userSchema != null && connection != null) {
                            connection.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("status", String.class)
                                    .addField("sourceId", long.class, FieldAttribute.INDEXED)
                                    .addField("targetId", long.class, FieldAttribute.INDEXED)
                                    .addField("connectedAt", long.class)
                                    .addRealmObjectField("user", userSchema)
                                    .addField("note", String.class)
                                    .addField("bookmark", boolean.class)
                                    .addField("hasNote", boolean.class);
                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 35;
            }

            // Step to version 36. Existing banners read name as null.
            if (stepVersion < 36) {
                // Add name for banner
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema bannerSchema = schema.get("Banner");
                        if (bannerSchema != null) {
                            bannerSchema.addField("name", String.class);
                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 36;
            }

            // Step to version 37. Settings gets displayMethod, booths get content data, and
            // Component gets featureTypeId.
            if (stepVersion < 37) {
                // Add displayMethod for settings, booth content data and featureTypeId for component
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema settingsSchema = schema.get("Settings");
                        if (settingsSchema != null) {
                            settingsSchema.addField("displayMethod", String.class);
                        }

                        RealmObjectSchema itemSchema = schema.get("Item");
                        RealmObjectSchema contentDataSchema = schema.create("ContentData");
                        // ContentData holds a booth's video provider type and embed code. Item's
                        // new fields, including the contentData link, are added only when both
                        // schemas are present.
                        if (itemSchema != null && contentDataSchema != null) {
                            contentDataSchema
                                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("name", String.class)
                                    .addField("videoProviderType", String.class)
                                    .addField("videoEmbedCode", String.class);

                            itemSchema.addField("boothSize", String.class)
                                    .addField("coverUrl", String.class)
                                    .addField("isChatEnabled", boolean.class)
                                    .addField("contentType", String.class)
                                    .addRealmObjectField("contentData", contentDataSchema);
                        }

                        RealmObjectSchema componentSchema = schema.get("Component");
                        if (componentSchema != null) {
                            // Integer.class gives a nullable field, so existing components read
                            // featureTypeId as null.
                            componentSchema.addField("featureTypeId", Integer.class);
                        }

                        return true;
                    }
                }, stepVersion);
                stepVersion = 37;
            }

            // Step to version 38. The caption fields use boxed Boolean, so existing rows read
            // isCcEnabled as null. User's isUnknownUser is a primitive and reads false.
            if (stepVersion < 38) {
                // Add `isViewerCountEnabled` for settings, and cc for ProviderData/StreamLiveData/StreamReplayData
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema settingsSchema = schema.get("Settings");
                        if (settingsSchema != null) {
                            settingsSchema.addField("isViewerCountEnabled", boolean.class);
                        }

                        RealmObjectSchema streamProviderData = schema.get("ProviderData");
                        if (streamProviderData != null) {
                            streamProviderData
                                    .addField("isCcEnabled", Boolean.class)
                                    .addField("ccWidgetTextCode", String.class)
                                    .addField("ccWidgetAudioCode", String.class);
                        }

                        RealmObjectSchema streamLiveSchema = schema.get("StreamLiveData");
                        if (streamLiveSchema != null) {
                            streamLiveSchema
                                    .addField("isCcEnabled", Boolean.class)
                                    .addField("ccWidgetTextCode", String.class)
                                    .addField("ccWidgetAudioCode", String.class);
                        }

                        RealmObjectSchema streamReplaySchema = schema.get("StreamReplayData");
                        if (streamReplaySchema != null) {
                            streamReplaySchema
                                    .addField("isCcEnabled", Boolean.class)
                                    .addField("ccWidgetTextCode", String.class)
                                    .addField("ccWidgetAudioCode", String.class);
                        }

                        RealmObjectSchema userSchema = schema.get("User");
                        if (userSchema != null) {
                            userSchema.addField("isUnknownUser", boolean.class);
                        }

                        return true;
                    }
                }, stepVersion);
                stepVersion = 38;
            }

            // Step to version 39. It adds video rooms with their participants.
            if (stepVersion < 39) {
                // Add VideoRoom fields
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema videoRoom = schema.create("VideoRoom");
                        if (videoRoom != null) {
                            // VideoRoomParticipant is created only after VideoRoom was created,
                            // because VideoRoom's lists need it as their target.
                            RealmObjectSchema participantSchema = schema.create("VideoRoomParticipant");
                            if (participantSchema != null) {
                                participantSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("userId", long.class)
                                        .addField("pictureUrl", String.class);

                                // moderators and participants are both lists of the same
                                // participant class. status is REQUIRED, and componentId is
                                // indexed for lookups by component.
                                videoRoom.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("componentId", long.class, FieldAttribute.INDEXED)
                                        .addField("name", String.class)
                                        .addField("description", String.class)
                                        .addField("capacity", Integer.class)
                                        .addField("status", String.class, FieldAttribute.REQUIRED)
                                        .addField("pictureUrl", String.class)
                                        .addField("orderValue", int.class)
                                        .addField("isFull", boolean.class)
                                        .addRealmListField("moderators", participantSchema)
                                        .addRealmListField("participants", participantSchema);
                            }
                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 39;
            }

            // Step to version 40. It reshapes many classes. Comment and Post rows are deleted
            // after their fields change, and an EventApp object is built for each existing Event.
            if (stepVersion < 40) {
                // Multiple schema add/edit/remove
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema attendeeHolder = schema.create("AttendeeHolder");
                        if (attendeeHolder != null) {
                            RealmObjectSchema attendeeSchema = schema.get("Attendee");
                            if (attendeeSchema != null) {
                                // AttendeeHolder is keyed by a non-null String id. It groups
                                // attendees by holder type, component and relation, each of which
                                // is indexed.
                                attendeeHolder.addField("id", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                                        .addField("attendeeHolderType", int.class, FieldAttribute.INDEXED)
                                        .addField("componentId", long.class, FieldAttribute.INDEXED)
                                        .addField("relationId", long.class, FieldAttribute.INDEXED)
                                        .addRealmListField("attendeeList", attendeeSchema);
                            }
                        }

                        RealmObjectSchema questionSchema = schema.get("Question");
                        if (questionSchema != null) {
                            RealmObjectSchema userSchema = schema.get("User");
                            if (userSchema != null) {
                                // attendeeId values aren't carried over. Every existing question
                                // gets a null user link.
                                questionSchema
                                        .removeField("attendeeId")
                                        .addRealmObjectField("user", userSchema);
                            }
                        }

                        RealmObjectSchema connectionSchema = schema.get("Connection");
                        if (connectionSchema != null) {
                            RealmObjectSchema eventSchema = schema.get("Event");
                            if (eventSchema != null) {
                                // Connection here is the older class, not ConnectionV2 from step
                                // 35. It gains a list of events shared by both users.
                                connectionSchema.addRealmListField("eventsTogether", eventSchema);
                            }
                        }

                        RealmObjectSchema sessionSchema = schema.get("Session");
                        if (sessionSchema != null) {
                            // attendeeCount stores the size of the old id list, and the list is
                            // then dropped. Example: attendeeIds [3, 8, 8] gives 3 because
                            // duplicates count, and a null or empty list gives 0.
                            sessionSchema
                                    .addField("attendeeCount", long.class, FieldAttribute.INDEXED)
                                    .transform(obj -> {
                                        RealmList<Long> attendeeIds = obj.getList("attendeeIds", Long.class);
                                        obj.setLong("attendeeCount", ListUtils.isListNotEmpty(attendeeIds) ? attendeeIds.size() : 0);
                                    })
                                    .removeField("attendeeIds");
                        }

                        RealmObjectSchema trackSchema = schema.get("Track");
                        if (trackSchema != null) {
                            trackSchema.removeField("badges");
                        }

                        RealmObjectSchema mapRegion = schema.get("MapRegion");
                        if (mapRegion != null) {
                            // mapId and regionId change from int to long through temporary fields,
                            // so values such as 7 are kept as 7L.
                            mapRegion
                                    .addField("mapIdNew", long.class)
                                    .addField("regionIdNew", long.class)
                                    .transform(obj -> {
                                        obj.setLong("mapIdNew", obj.getInt("mapId"));
                                        obj.setLong("regionIdNew", obj.getInt("regionId"));
                                    })
                                    .removeField("mapId")
                                    .renameField("mapIdNew", "mapId")
                                    .removeField("regionId")
                                    .renameField("regionIdNew", "regionId");
                        }

                        RealmObjectSchema itemSchema = schema.get("Item");
                        if (itemSchema != null) {
                            itemSchema.removeField("displayUrl");
                        }

                        RealmObjectSchema commentSchema = schema.get("Comment");
                        if (commentSchema != null) {
                            // createdAt is replaced by a long field without copying any values.
                            // This is acceptable because every Comment row is deleted just below.
                            commentSchema
                                    .addField("createdAtTemp", long.class)
                                    .removeField("createdAt")
                                    .renameField("createdAtTemp", "createdAt")
                                    .addField("userId", long.class);

                            // Clearing Comment means that no existing row depends on the new
                            // createdAt or userId values.
                            realm.delete("Comment");
                        }

                        RealmObjectSchema miniAttendeeSchema = schema.create("MiniAttendee");
                        if (miniAttendeeSchema != null) {
                            // MiniAttendee is keyed by a String id and indexes its parent,
                            // component, attendee and user ids. Post's likerAttendees list points
                            // at this class.
                            miniAttendeeSchema
                                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("parentType", String.class, FieldAttribute.INDEXED)
                                    .addField("componentId", long.class, FieldAttribute.INDEXED)
                                    .addField("parentId", long.class, FieldAttribute.INDEXED)
                                    .addField("attendeeId", long.class, FieldAttribute.INDEXED)
                                    .addField("userId", long.class, FieldAttribute.INDEXED);

                            RealmObjectSchema postSchema = schema.get("Post");
                            if (postSchema != null) {
                                // Post's counters and flags are added only when MiniAttendee
                                // exists, because likerAttendees needs it as its target. likerIds
                                // is dropped without conversion.
                                postSchema
                                        .addField("commentCount", long.class)
                                        .addField("likeCount", long.class)
                                        .addField("userId", long.class)
                                        .addField("isLiked", boolean.class, FieldAttribute.INDEXED)
                                        .addField("isCommented", boolean.class, FieldAttribute.INDEXED)
                                        .removeField("likerIds")
                                        .addRealmListField("likerAttendees", miniAttendeeSchema);

                                // Every Post is deleted, so no row is left holding zero counters
                                // or an empty likerAttendees list.
                                realm.delete("Post");
                            }
                        }

                        // Adds the two interaction tables with the helper above. Each table gets a
                        // String key and a Long list named interactedPostIds.
                        migrateInteractionPostIds(schema, "LikedPostIds");
                        migrateInteractionPostIds(schema, "CommentedPostIds");

                        RealmObjectSchema eventAppSchema = schema.create("EventApp");
                        if (eventAppSchema != null) {
                            // EventApp holds settings for each event and app. It is keyed by id,
                            // and the transform below sets that id equal to the event's id.
                            eventAppSchema
                                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("eventId", long.class)
                                    .addField("appId", long.class)
                                    .addField("referEnabled", boolean.class)
                                    .addField("passType", String.class)
                                    .addField("homeLayout", String.class);

                            RealmObjectSchema eventSchema = schema.get("Event");
                            if (eventSchema != null) {
                                // The transform reads referEnabled, passType and preferences by
                                // their old names. The removals and renames chained after it must
                                // therefore stay after it. referEnabledV3 is added empty and reads
                                // null.
                                eventSchema.addRealmObjectField("eventApp", eventAppSchema)
                                        .transform(obj -> {
                                            long eventId = obj.getLong("id");
                                            // Creates one EventApp for each Event with the event
                                            // id as key. appId is taken from
                                            // CarbonAppInfoHelper.getAppId() for every event.
                                            DynamicRealmObject eventApp = realm.createObject("EventApp", eventId);
                                            eventApp.setLong("eventId", eventId);
                                            eventApp.setLong("appId", CarbonAppInfoHelper.getAppId());
                                            eventApp.setBoolean("referEnabled", obj.getBoolean("referEnabled"));
                                            eventApp.setString("passType", (String) obj.get("passType"));

                                            // The home layout falls back to smart-feed unless a
                                            // matching preference is found below.
                                            String homeLayout = "smart-feed"; // Default value
                                            RealmList<DynamicRealmObject> preferences = obj.getList("preferences");
                                            if (ListUtils.isListNotEmpty(preferences)) {
                                                ArrayList<DynamicRealmObject> preferencesList = new ArrayList<>(preferences);
                                                // Preferences are sorted by ascending id so that the
                                                // lowest matching id wins. Example: ids 9 with value
                                                // "grid" and 4 with value "" sort to 4, 9. Id 4 is
                                                // skipped because its value is empty, and "grid"
                                                // from id 9 is used.
                                                Collections.sort(preferencesList, Comparator.comparingLong(p -> p.getLong("id")));

                                                // Find valid value in preferences
                                                for (int i = 0, preferencesListSize = preferencesList.size(); i < preferencesListSize; i++) {
                                                    DynamicRealmObject p = preferencesList.get(i);
                                                    // Only a preference linked to Event with key
                                                    // home-layout counts, and an empty value keeps the
                                                    // search going.
                                                    if (p != null && "Event".equals(p.getString("linkType")) && "home-layout".equals(p.getString("key"))) {
                                                        String value = p.getString("value");
                                                        if (TextUtilsFrame.isNotEmpty(value)) {
                                                            homeLayout = value;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            eventApp.setString("homeLayout", homeLayout);
                                            obj.set("eventApp", eventApp);
                                        }).removeField("updatedAt")
                                        .removeField("referEnabled")
                                        .addField("referEnabledV3", Boolean.class)
                                        .renameField("passType", "passTypeV3")
                                        .renameField("preferences", "preferencesV3");
                            }
                        }

                        RealmObjectSchema regionSchema = schema.get("Region");
                        if (regionSchema != null) {
                            // Region gets Long id lists. For each row,
                            // RealmMigrationHelper.prepareItemIdsListByObjectList is given the
                            // source object-list field (realmSessionList or realmItemList) and the
                            // target id-list field.
                            regionSchema
                                    .addRealmListField("sessionIds", Long.class)
                                    .addRealmListField("itemIds", Long.class)
                                    .transform(realmObject -> {
                                        RealmMigrationHelper.prepareItemIdsListByObjectList(realmObject, "realmSessionList", "sessionIds");
                                        RealmMigrationHelper.prepareItemIdsListByObjectList(realmObject, "realmItemList", "itemIds");
                                    });
                        }

                        RealmObjectSchema videoRoom = schema.get("VideoRoom");
                        if (videoRoom != null) {
                            // Reuses the Session and Item schemas looked up earlier in this
                            // callback. Either one may be null, in which case that class gets no
                            // videoRooms list.
                            videoRoom
                                    .renameField("name", "internalName")
                                    .renameField("pictureUrl", "internalPictureUrl");
                            if (sessionSchema != null) {
                                sessionSchema.addRealmListField("videoRooms", videoRoom);
                            }
                            if (itemSchema != null) {
                                itemSchema.addRealmListField("videoRooms", videoRoom);
                            }
                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 40;
            }

            // Step to version 41. It renames VideoRoom's name and pictureUrl to internal names and
            // adds videoRooms lists to Session and Item, looking up each schema again within this
            // step.
            if (stepVersion < 41) {
                // VideoRoom internal name and picture url
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema videoRoom = schema.get("VideoRoom");
                        if (videoRoom != null) {
                            videoRoom
                                    .renameField("name", "internalName")
                                    .renameField("pictureUrl", "internalPictureUrl");
                            RealmObjectSchema sessionSchema = schema.get("Session");
                            if (sessionSchema != null) {
                                sessionSchema.addRealmListField("videoRooms", videoRoom);
                            }
                            RealmObjectSchema itemSchema = schema.get("Item");
                            if (itemSchema != null) {
                                itemSchema.addRealmListField("videoRooms", videoRoom);
                            }
                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 41;
            }

            // Step to version 42. Drops displayUrl from WebItem; removeField throws if the field
            // is absent.
            if (stepVersion < 42) {
                // WebItem remove displayUrl
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema webItemSchema = schema.get("WebItem");
                        if (webItemSchema != null) {
                            webItemSchema.removeField("displayUrl");
                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 42;
            }

            // Step to version 43. CustomTab has no primary key, since embedded classes can't have
            // one. Session and LiveStream each get a tab list and an isCustomTabEnabled flag that
            // starts as false.
            if (stepVersion < 43) {
                // Add custom tab
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema customTabSchema = schema.create("CustomTab");
                        if (customTabSchema != null) {
                            customTabSchema.addField("name", String.class)
                                    .addField("url", String.class)
                                    .addField("forwardData", Boolean.class)
                                    .addField("webPlatform", String.class);

                            RealmObjectSchema sessionSchema = schema.get("Session");
                            if (sessionSchema != null) {
                                sessionSchema.addField("isCustomTabEnabled", boolean.class);
                                sessionSchema.addRealmListField("customTabs", customTabSchema);
                            }

                            RealmObjectSchema liveStreamSchema = schema.get("LiveStream");
                            if (liveStreamSchema != null) {
                                liveStreamSchema.addField("isCustomTabEnabled", boolean.class);
                                liveStreamSchema.addRealmListField("customTabs", customTabSchema);
                            }

                            // Marks CustomTab as embedded after both parent classes reference it.
                            // From then on, each tab is stored inside its owning Session or
                            // LiveStream.
                            customTabSchema.setEmbedded(true);
                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 43;
            }

            // Step to version 44. Existing Settings rows read defaultCalendarView as null.
            if (stepVersion < 44) {
                // Add defaultCalendarView field to Settings model
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema settingsSchema = schema.get("Settings");
                        if (settingsSchema != null) {
                            settingsSchema.addField("defaultCalendarView", String.class);
                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 44;
            }

            // Step to version 45. Event's banners list is removed, while the Banner class itself
            // stays. Attendee gets a badgeIds Long list.
            if (stepVersion < 45) {
                // Add badgeIds field to Attendee model. and remove banners
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema eventSchema = schema.get("Event");
                        if (eventSchema != null) {
                            eventSchema.removeField("banners");
                        }

                        RealmObjectSchema attendeeSchema = schema.get("Attendee");
                        if (attendeeSchema != null) {
                            // For each Attendee row, the helper is given the object list badges as
                            // source and badgeIds as target. Step 50 renames both fields to groups
                            // and groupIds.
                            attendeeSchema
                                    .addRealmListField("badgeIds", Long.class)
                                    .transform(realmObject ->
                                            RealmMigrationHelper.prepareItemIdsListByObjectList(realmObject, "badges", "badgeIds"));
                        }

                        return true;
                    }
                }, stepVersion);
                stepVersion = 45;
            }

            // Step to version 46. The three stream classes get identical caption fields.
            // isTtsEnabled is a boxed Boolean and reads null on existing rows.
            if (stepVersion < 46) {
                // Add new field in ProviderData, StreamLiveData, StreamReplayData for captions
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema streamProviderData = schema.get("ProviderData");
                        if (streamProviderData != null) {
                            streamProviderData
                                    .addField("ccProvider", String.class)
                                    .addField("ccData", String.class)
                                    .addField("isTtsEnabled", Boolean.class);
                        }

                        RealmObjectSchema streamLiveSchema = schema.get("StreamLiveData");
                        if (streamLiveSchema != null) {
                            streamLiveSchema
                                    .addField("ccProvider", String.class)
                                    .addField("ccData", String.class)
                                    .addField("isTtsEnabled", Boolean.class);
                        }

                        RealmObjectSchema streamReplaySchema = schema.get("StreamReplayData");
                        if (streamReplaySchema != null) {
                            streamReplaySchema
                                    .addField("ccProvider", String.class)
                                    .addField("ccData", String.class)
                                    .addField("isTtsEnabled", Boolean.class);
                        }

                        return true;
                    }
                }, stepVersion);
                stepVersion = 46;
            }

            // Step to version 47. It adds urlSecondary to the three stream classes and seeds it
            // from url.
            if (stepVersion < 47) {
                // Add new field in ProviderData, StreamLiveData, StreamReplayData
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        // One Function is shared by all three classes. It copies url into
                        // urlSecondary, so "a" becomes "a" and null stays null.
                        RealmObjectSchema.Function function = obj -> obj.setString("urlSecondary", obj.getString("url"));

                        RealmObjectSchema streamProviderData = schema.get("ProviderData");
                        if (streamProviderData != null) {
                            streamProviderData
                                    .addField("urlSecondary", String.class)
                                    .transform(function);
                        }

                        RealmObjectSchema streamLiveSchema = schema.get("StreamLiveData");
                        if (streamLiveSchema != null) {
                            streamLiveSchema
                                    .addField("urlSecondary", String.class)
                                    .transform(function);
                        }

                        RealmObjectSchema streamReplaySchema = schema.get("StreamReplayData");
                        if (streamReplaySchema != null) {
                            streamReplaySchema
                                    .addField("urlSecondary", String.class)
                                    .transform(function);
                        }

                        return true;
                    }
                }, stepVersion);
                stepVersion = 47;
            }

            // Step to version 48. It adds speaker summaries to Session and the lobby block tables.
            if (stepVersion < 48) {
                // Add MiniSpeaker and LobbyBlock schemas
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        // Session and MiniSpeaker
                        RealmObjectSchema sessionSchema = schema.get("Session");
                        if (sessionSchema != null) {
                            // MiniSpeaker is created only when Session exists, because the new
                            // table is used only through Session's miniSpeakers list.
                            RealmObjectSchema miniSpeakerSchema = schema.create("MiniSpeaker");
                            if (miniSpeakerSchema != null) {
                                miniSpeakerSchema
                                        .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("name", String.class)
                                        .addField("pictureUrl", String.class)
                                        .addField("orderValue", int.class);
                                sessionSchema.addRealmListField("miniSpeakers", miniSpeakerSchema);
                            }
                        }

                        // LobbyBlock Schemas
                        RealmObjectSchema lobbyBlockSchema = schema.create("LobbyBlock");
                        if (lobbyBlockSchema != null) {
                            // LobbyBlock is keyed by id and indexed by nothing. componentId, type,
                            // name and orderValue describe its place in a lobby.
                            lobbyBlockSchema
                                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("componentId", long.class)
                                    .addField("isActive", boolean.class)
                                    .addField("type", String.class)
                                    .addField("name", String.class)
                                    .addField("orderValue", int.class);

                            // LobbyBlockSettings has no primary key and is reached only through
                            // LobbyBlock's settings link. eventLocationVisible is nullable.
                            RealmObjectSchema lobbyBlockSettingsSchema = schema.create("LobbyBlockSettings");
                            if (lobbyBlockSettingsSchema != null) {
                                lobbyBlockSettingsSchema
                                        .addField("eventLocationVisible", Boolean.class)
                                        .addField("viewType", String.class)
                                        .addField("eventStatusVisibility", String.class);
                                lobbyBlockSchema.addRealmObjectField("settings", lobbyBlockSettingsSchema);
                            }

                            RealmObjectSchema lobbyBlockContentSchema = schema.create("LobbyBlockContent");
                            if (lobbyBlockContentSchema != null) {
                                // Each content entry belongs to a block through blockId. The item
                                // it shows is given by a nullable Long itemId and itemType.
                                lobbyBlockContentSchema
                                        .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("blockId", long.class)
                                        .addField("orderValue", int.class)
                                        .addField("itemId", Long.class)
                                        .addField("itemType", String.class);

                                RealmObjectSchema lobbyBlockContentDataSchema = schema.create("LobbyBlockContentData");
                                if (lobbyBlockContentDataSchema != null) {
                                    lobbyBlockContentDataSchema
                                            .addField("displayName", String.class)
                                            .addField("displayDescription", String.class)
                                            .addField("descriptionText", String.class)
                                            .addField("imageUrl", String.class);
                                    lobbyBlockContentSchema.addRealmObjectField("data", lobbyBlockContentDataSchema);

                                    // LobbyBlockContentData is made embedded after
                                    // LobbyBlockContent links to it, so each data object lives
                                    // inside its content entry. It has no primary key, which
                                    // embedding requires.
                                    lobbyBlockContentDataSchema.setEmbedded(true);
                                }

                                lobbyBlockSchema.addRealmListField("contentList", lobbyBlockContentSchema);
                            }
                        }

                        return true;
                    }
                }, stepVersion);
                stepVersion = 48;
            }

            // Step to version 49. Booths gain a ProviderData link and a meeting web platform.
            if (stepVersion < 49) {
                // Add streamProviderData for booth
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        RealmObjectSchema streamProviderData = schema.get("ProviderData");
                        if (streamProviderData != null) {
                            RealmObjectSchema itemSchema = schema.get("Item");
                            if (itemSchema != null) {
                                // The link is added only when both ProviderData and Item exist,
                                // because a link field needs its target class.
                                itemSchema.addRealmObjectField("streamProviderData", streamProviderData);
                            }
                        }

                        // meeting_web_platform on booth
                        RealmObjectSchema itemSchema = schema.get("Item");
                        if (itemSchema != null) {
                            // Every existing booth gets the meeting platform "native". New rows
                            // read null until data arrives.
                            itemSchema.addField("meetingWebPlatform", String.class)
                                    .transform(obj -> obj.setString("meetingWebPlatform", "native"));
                        }

                        return true;
                    }
                }, stepVersion);
                stepVersion = 49;
            }

            // Step to version 50. It raises the V6 flag, empties the stored data, and reshapes
            // users into profiles, badges into groups and tracks into lanes.
            if (stepVersion < 50) {
                // For Carbon version 6 migration
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        // The flag is raised before any table is touched, so it is already set if
                        // a later statement in this step throws.
                        RealmMigrationHelper.setV6MigrationNeeded(CarbonApp.getInstance(), true);

                        // Delete all data except SessionManager
                        Set<Class<? extends RealmModel>> classes = realm.getConfiguration().getRealmObjectClasses();
                        for (Class<? extends RealmModel> clazz : classes) {
                            String className = clazz.getSimpleName();
                            if (!className.equals("SessionManager")) {
                                // Each delete has its own try, so a class that can't be cleared is
                                // logged and the loop goes on with the rest.
                                try {
                                    realm.delete(className);
                                } catch (Exception e) {
                                    Logger.e(TAG, "migrateAsync: ", e);
                                }
                            }
                        }

                        // Add Profile schema
                        RealmObjectSchema profileSchema = schema.create("Profile");
                        // Profile takes over the personal fields that are removed from User below.
                        // Its accounts list needs Account, so it is filled only when Account
                        // exists.
                        if (profileSchema != null) {
                            RealmObjectSchema accountSchema = schema.get("Account");
                            if (accountSchema != null) {
                                profileSchema
                                        .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                        .addField("userId", long.class, FieldAttribute.INDEXED)
                                        .addField("firstName", String.class)
                                        .addField("lastName", String.class)
                                        .addField("title", String.class)
                                        .addField("company", String.class)
                                        .addField("pictureUrl", String.class)
                                        .addField("bio", String.class)
                                        .addField("placeAddress", String.class)
                                        .addField("placeId", String.class)
                                        .addRealmListField("accounts", accountSchema)
                                        .addField("isUnknown", boolean.class);

                                // Account's owner changes from a user id to an indexed profile id.
                                // Old values aren't converted.
                                accountSchema
                                        .removeField("userId")
                                        .addField("profileId", long.class, FieldAttribute.INDEXED);
                            }

                            RealmObjectSchema attendeeSchema = schema.get("Attendee");
                            if (attendeeSchema != null) {
                                // Attendee now refers to a profile instead of a user. isBanned
                                // gives way to a status string, and componentId gives way to an
                                // indexed eventId.
                                attendeeSchema.removeField("user")
                                        .addRealmObjectField("profile", profileSchema)
                                        .removeField("isBanned")
                                        .addField("status", String.class)
                                        .removeField("componentId")
                                        .addField("eventId", long.class, FieldAttribute.INDEXED)
                                        .addField("visibility", String.class);
                            }

                            RealmObjectSchema questionSchema = schema.get("Question");
                            if (questionSchema != null) {
                                // Question's user link, added in step 40, is replaced by a profile
                                // link with the same role.
                                questionSchema
                                        .removeField("user")
                                        .addRealmObjectField("profile", profileSchema);
                            }

                            RealmObjectSchema userSchema = schema.get("User");
                            if (userSchema != null) {
                                // User keeps its identity but loses its personal fields to
                                // Profile. It gets isUnknown in place of isUnknownUser and a list
                                // of its profiles.
                                userSchema
                                        .removeField("firstName")
                                        .removeField("lastName")
                                        .removeField("title")
                                        .removeField("company")
                                        .removeField("pictureUrl")
                                        .removeField("bio")
                                        .removeField("placeAddress")
                                        .removeField("placeId")
                                        .removeField("accounts")
                                        .removeField("isGhost")
                                        .removeField("isUnknownUser")
                                        .addField("isUnknown", boolean.class)
                                        .addRealmListField("profiles", profileSchema);
                            }
                        }

                        // Badge to Group
                        RealmObjectSchema badgeSchema = schema.get("Badge");
                        if (badgeSchema != null) {
                            // The Badge class is renamed to Group, and its isNoTrack flag becomes
                            // isNoLane.
                            badgeSchema
                                    .setClassName("Group")
                                    .renameField("isNoTrack", "isNoLane");
                        }

                        // Attendee: groupIds and groups
                        RealmObjectSchema attendeeSchema = schema.get("Attendee");
                        if (attendeeSchema != null) {
                            // The renames follow the Group class, so badges becomes groups and
                            // badgeIds becomes groupIds.
                            attendeeSchema.renameField("badges", "groups")
                                    .renameField("badgeIds", "groupIds");
                        }

                        // Event: remove description, bigPictureUrl and badges -> groups
                        RealmObjectSchema eventSchema = schema.get("Event");
                        if (eventSchema != null) {
                            // removeField throws if description or bigPictureUrl is missing.
                            // Event's badges list takes the name groups.
                            eventSchema.removeField("description")
                                    .removeField("bigPictureUrl")
                                    .renameField("badges", "groups");
                        }

                        // Add coverUrl and description field in EventApp
                        RealmObjectSchema eventAppSchema = schema.get("EventApp");
                        if (eventAppSchema != null) {
                            // EventApp gets a cover picture and a description, both null at first.
                            // Step 52 adds alt text for the cover.
                            eventAppSchema
                                    .addField("coverUrl", String.class)
                                    .addField("description", String.class);
                        }

                        // Add address in EventLocation
                        RealmObjectSchema eventLocationSchema = schema.get("EventLocation");
                        if (eventLocationSchema != null) {
                            // Existing locations read address as null.
                            eventLocationSchema.addField("address", String.class);
                        }

                        // Remove Description schema
                        schema.remove("Description");

                        // Track: remove componentId - add eventId
                        RealmObjectSchema trackSchema = schema.get("Track");
                        if (trackSchema != null) {
                            // Track uses the lane naming too. It is tied to an indexed eventId
                            // instead of componentId.
                            trackSchema.renameField("isNoTrack", "isNoLane")
                                    .removeField("componentId")
                                    .addField("eventId", long.class, FieldAttribute.INDEXED);
                        }

                        // Add Category schema
                        RealmObjectSchema categorySchema = schema.create("Category");
                        if (categorySchema != null) {
                            // Category is keyed by id and indexed by componentId. Item's
                            // categories list below needs this schema.
                            categorySchema
                                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("componentId", long.class, FieldAttribute.INDEXED)
                                    .addField("orderValue", int.class)
                                    .addField("name", String.class)
                                    .addField("tag", String.class)
                                    .addField("color", String.class)
                                    .addField("isNotSelected", boolean.class)
                                    .addField("isNoLane", boolean.class);
                        }

                        // Filter: add laneId to filter and make id primary key
                        RealmObjectSchema filterSchema = schema.get("Filter");
                        if (filterSchema != null) {
                            // id is replaced by a String primary key. That works only if Filter
                            // has no rows, or rows with distinct ids, because every existing row
                            // starts with a null id.
                            filterSchema.addField("laneId", long.class)
                                    .renameField("isNoTrack", "isNoLane")
                                    .removeField("id")
                                    .addField("id", String.class)
                                    .addPrimaryKey("id");
                        }

                        // MiniAttendee
                        RealmObjectSchema miniAttendeeSchema = schema.get("MiniAttendee");
                        if (miniAttendeeSchema != null) {
                            // MiniAttendee switches from user and component ids to indexed profile
                            // and event ids, and gains status and visibility strings.
                            miniAttendeeSchema.removeField("userId")
                                    .addField("profileId", long.class, FieldAttribute.INDEXED)
                                    .removeField("componentId")
                                    .addField("eventId", long.class, FieldAttribute.INDEXED)
                                    .addField("status", String.class)
                                    .addField("visibility", String.class);
                        }

                        // Post
                        RealmObjectSchema postSchema = schema.get("Post");
                        if (postSchema != null) {
                            // Post's author reference becomes a profileId, which starts at 0.
                            postSchema.removeField("userId")
                                    .addField("profileId", long.class);
                        }

                        // Comment
                        RealmObjectSchema commentSchema = schema.get("Comment");
                        if (commentSchema != null) {
                            // Comment's author reference becomes a profileId, in the same way as
                            // for Post.
                            commentSchema
                                    .removeField("userId")
                                    .addField("profileId", long.class);
                        }

                        // profileId is a nullable Long here, while VideoRoomModerator below uses a
                        // primitive long.
                        RealmObjectSchema participantSchema = schema.get("VideoRoomParticipant");
                        if (participantSchema != null)
                            // Add profileId in VideoRoomParticipant
                            participantSchema.addField("profileId", Long.class);

                        // Add VideoRoomModerator and remove them from VideoRoom
                        RealmObjectSchema videoRoomModeratorSchema = schema.create("VideoRoomModerator");
                        if (videoRoomModeratorSchema != null) {
                            // VideoRoomModerator gets its own table keyed by id and becomes the
                            // target of VideoRoom's moderators list, which is removed first so its
                            // name can be reused.
                            videoRoomModeratorSchema
                                    .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("userId", Long.class)
                                    .addField("profileId", long.class);

                            RealmObjectSchema videoRoomSchema = schema.get("VideoRoom");
                            if (videoRoomSchema != null) {
                                videoRoomSchema
                                        .removeField("moderators")
                                        .addRealmListField("moderators", videoRoomModeratorSchema);
                            }
                        }

                        // Region
                        RealmObjectSchema regionSchema = schema.get("Region");
                        if (regionSchema != null) {
                            // Region is tied to an eventId instead of a componentId. Existing rows
                            // read 0.
                            regionSchema.removeField("componentId")
                                    .addField("eventId", long.class);
                        }

                        // Items: remove tracks -> categories, remove regions -> region
                        RealmObjectSchema itemSchema = schema.get("Item");
                        // All three schemas are needed, because Item gets links to both Category
                        // and Region. tracks and regions are dropped without carrying any values
                        // over.
                        if (itemSchema != null && categorySchema != null && regionSchema != null) {
                            itemSchema.removeField("tracks")
                                    .addRealmListField("categories", categorySchema)
                                    .removeField("regions")
                                    .addRealmObjectField("region", regionSchema);
                        }

                        return true;
                    }
                }, stepVersion);

                stepVersion = 50;
            }

            // Step to version 51. ConsentActionButtonSettings is keyed by eventId, giving one row
            // per event with visibility flags and two long timestamps.
            if (stepVersion < 51) {
                // ConsentActionButtonSettings schema add
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        //ConsentActionButtonSettings
                        RealmObjectSchema pConsentActionButtonSettingsSchema = schema.create("ConsentActionButtonSettings");
                        if (pConsentActionButtonSettingsSchema != null) {
                            pConsentActionButtonSettingsSchema
                                    .addField("eventId", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("isButtonEnabled", boolean.class)
                                    .addField("isBadgeVisible", boolean.class)
                                    .addField("lastUpdateTimestamp", long.class)
                                    .addField("lastOpenTimestamp", long.class);
                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 51;
            }

            // Step to version 52. VideoRoom, EventApp and LobbyBlockContentData get their alt-text
            // and decorative fields added directly here. The other classes are passed by name to
            // RealmMigrationHelper.addAltTextAndDecorative.
            if (stepVersion < 52) {
                // Pictures alt text and decorative properties
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {

                        // VideoRoom
                        RealmObjectSchema videoRoomSchema = schema.get("VideoRoom");
                        if (videoRoomSchema != null) {
                            videoRoomSchema
                                    .addField("internalPictureAltText", String.class)
                                    .addField("internalPictureIsDecorative", Boolean.class);
                        }

                        // Banner
                        RealmMigrationHelper.addAltTextAndDecorative(schema, "Banner");

                        // Component
                        RealmMigrationHelper.addAltTextAndDecorative(schema, "Component");

                        // Event
                        RealmMigrationHelper.addAltTextAndDecorative(schema, "Event");

                        // EventApp
                        RealmObjectSchema eventAppSchema = schema.get("EventApp");
                        if (eventAppSchema != null) {
                            // EventApp's cover picture gets its own alt text and a nullable
                            // decorative flag.
                            eventAppSchema.addField("coverAltText", String.class)
                                    .addField("coverIsDecorative", Boolean.class);
                        }

                        // Item
                        RealmMigrationHelper.addAltTextAndDecorative(schema, "Item");

                        // Post
                        RealmMigrationHelper.addAltTextAndDecorative(schema, "Post");

                        // LobbyBlockContentData
                        RealmObjectSchema lobbyBlockContentDataSchema = schema.get("LobbyBlockContentData");
                        // LobbyBlockContentData is embedded, but fields can still be added to it
                        // the same way as to any other class.
                        if (lobbyBlockContentDataSchema != null) {
                            lobbyBlockContentDataSchema
                                    .addField("imageAltText", String.class)
                                    .addField("imageIsDecorative", Boolean.class);
                        }

                        // MiniSpeaker
                        RealmMigrationHelper.addAltTextAndDecorative(schema, "MiniSpeaker");

                        return true;
                    }
                }, stepVersion);
                stepVersion = 52;
            }

            // Step to version 53. The three stream classes get identical ECDN fields, and
            // VCSUserInfo is added with a list on Event.
            if (stepVersion < 53) {
                // New fields added
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        //  For ECDN and vcsUserInfoRealmList
                        RealmObjectSchema streamProviderData = schema.get("ProviderData");

                        // isEcdnEnabled is a boxed Boolean, so existing rows read null.
                        if (streamProviderData != null) {
                            streamProviderData.addField("ecdnProvider", String.class);
                            streamProviderData.addField("isEcdnEnabled", Boolean.class);
                            streamProviderData.addField("playerUrl", String.class);
                            streamProviderData.addField("topicUID", String.class);
                        }

                        RealmObjectSchema streamLiveSchema = schema.get("StreamLiveData");
                        if (streamLiveSchema != null) {
                            streamLiveSchema.addField("ecdnProvider", String.class);
                            streamLiveSchema.addField("isEcdnEnabled", Boolean.class);
                            streamLiveSchema.addField("playerUrl", String.class);
                            streamLiveSchema.addField("topicUID", String.class);
                        }

                        RealmObjectSchema streamReplaySchema = schema.get("StreamReplayData");
                        if (streamReplaySchema != null) {
                            streamReplaySchema.addField("ecdnProvider", String.class);
                            streamReplaySchema.addField("isEcdnEnabled", Boolean.class);
                            streamReplaySchema.addField("playerUrl", String.class);
                            streamReplaySchema.addField("topicUID", String.class);
                        }

                        // For VCS user info (vcsUserInfoRealmList)

                        RealmObjectSchema vcsUserInfoRealmList = schema.create("VCSUserInfo");

                        if (vcsUserInfoRealmList != null) {
                            // VCSUserInfo is keyed by topicUID, giving one row per topic. group
                            // and timestamp are nullable Longs.
                            vcsUserInfoRealmList.addField("topicUID", String.class, FieldAttribute.PRIMARY_KEY);
                            vcsUserInfoRealmList.addField("guid", String.class);
                            vcsUserInfoRealmList.addField("group", Long.class);
                            vcsUserInfoRealmList.addField("timestamp", Long.class);

                            //event
                            RealmObjectSchema eventSchema = schema.get("Event");

                            // Event's list is added only inside the branch where VCSUserInfo was
                            // created, because the list needs it as its target.
                            if (eventSchema != null) {
                                eventSchema.addRealmListField("vcsUserInfoRealmList", vcsUserInfoRealmList);
                            }
                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 53;
            }

            // Step to version 54. TosDetail is keyed by appId, giving one terms-of-service row per
            // app. hasCustomPrivacyTerms starts as false, and all text fields start as null.
            if (stepVersion < 54) {
                // Added fields in tos details table
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        //For TOS data - created a TosDetail table
                        RealmObjectSchema tosDetail = schema.create("TosDetail");

                        if (tosDetail != null) {
                            tosDetail.addField("appId", long.class, FieldAttribute.PRIMARY_KEY);
                            tosDetail.addField("privacyPolicyUrl", String.class);
                            tosDetail.addField("termsOfServiceUrl", String.class);
                            tosDetail.addField("entityName", String.class);
                            tosDetail.addField("additionalText", String.class);
                            tosDetail.addField("modalReAcceptText", String.class);
                            tosDetail.addField("hasCustomPrivacyTerms", boolean.class);
                            tosDetail.addField("customTosVersion", String.class);

                        }
                        return true;
                    }
                }, stepVersion);
                stepVersion = 54;
            }

            // Step to version 55. Session gets a nullable info string; this is separate from the
            // info field that step 26 removed from User.
            if (stepVersion < 55) {
                RealmMigrationHelper.migrateAsync(new OnAsyncGetter<Boolean, Void>() {
                    @Override
                    public Boolean onGet() {
                        //For More info field added in session
                        RealmObjectSchema sessionSchema = schema.get("Session");

                        if (sessionSchema != null) {
                            sessionSchema.addField("info", String.class);
                        }
                        return true;
                    }
                }, stepVersion);
            }

            Logger.d(TAG, "migrate: stepVersion at last: " + stepVersion);

        } catch (Exception e) {
            //update the boolean value to false in case of failure
            RealmMigrationHelper.setV6MigrationNeeded(CarbonApp.getInstance(), false);
            // The error is recorded as a breadcrumb and not rethrown, so migrate returns normally
            // even after a failure. Any later block that hadn't run yet is simply skipped.
            BreadcrumbHelper.e(TAG, "migrate: error: ", e);
        }
    }
}
