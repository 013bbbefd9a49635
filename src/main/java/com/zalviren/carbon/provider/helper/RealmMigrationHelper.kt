/*
 * Helps Realm schema migrations work on DynamicRealm through class and field name strings instead
 * of model classes. The constants name the stored classes and fields. The lookup functions build
 * on each other: getMyEventAttendee maps the signed-in Firebase user to a stored User by uid,
 * finds the event's attendee component, and then finds the Attendee for that component and user
 * id. Every step returns null as soon as nothing matches. The object also adds schema fields,
 * fills id lists from object lists, and keeps a v6-migration flag in the default
 * SharedPreferences.
 */
package com.zalviren.carbon.provider.helper

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.firebase.auth.FirebaseAuth
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncGetter
import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.RealmList
import io.realm.RealmSchema

object RealmMigrationHelper {
    const val KEY_ID: String = "id"
    const val KEY_UID: String = "uid"
    const val KEY_COMPONENT_ID: String = "componentId"
    const val KEY_EVENT_ID: String = "eventId"
    const val KEY_TYPE_ID: String = "typeId"
    const val KEY_USER: String = "user"
    /**
     * This is a link path, so a query on it matches the id field of the object held in the user
     * field.
     */
    const val KEY_ID_UNDER_USER: String = "user.$KEY_ID"
    const val KEY_PROFILE: String = "profile"
    const val KEY_TOS_APP_ID: String = "appId"
    const val KEY_INTERACTED_POST_IDS: String = "interactedPostIds"

    // region Classes
    const val CLASS_EVENT_APP: String = "EventApp"
    const val CLASS_EVENT: String = "Event"
    const val CLASS_VCS_USER_INFO: String = "VCSUserInfo"
    const val CLASS_USER: String = "User"
    const val CLASS_COMPONENT: String = "Component"
    const val CLASS_ATTENDEE: String = "Attendee"
    const val CLASS_REGION: String = "Region"
    const val CLASS_PROPERTY: String = "Property"
    const val CLASS_TOS_DETAIL: String = "TosDetail"
    const val CLASS_ITEM: String = "Item"
    const val CLASS_VIDEO_ROOM_MODERATOR: String = "VideoRoomModerator"
    const val CLASS_VIDEO_ROOM: String = "VideoRoom"
    const val CLASS_VIDEO_ROOM_PARTICIPANT: String = "VideoRoomParticipant"
    const val CLASS_MINI_SPEAKER: String = "MiniSpeaker"
    const val CLASS_SESSION: String = "Session"
    const val CLASS_BANNER: String = "Banner"
    const val CLASS_QUESTION: String = "Question"
    const val CLASS_MINI_ATTENDEE: String = "MiniAttendee"
    const val CLASS_ACCOUNT: String = "Account"
    const val CLASS_PROFILE: String = "Profile"
    const val CLASS_COMMENT: String = "Comment"
    const val CLASS_POST: String = "Post"
    const val CLASS_STREAM_REPLAY_DATA: String = "StreamReplayData"
    const val CLASS_STREAM_LIVE_DATA: String = "StreamLiveData"
    const val CLASS_PROVIDER_DATA: String = "ProviderData"
    const val CLASS_LOBBY_BLOCK_CONTENT_DATA: String = "LobbyBlockContentData"

    // endregion
    private const val TAG = "RealmMigrationHelper"

    /**
     * The key is stored in the default SharedPreferences, which are shared with the rest of the
     * app.
     */
    private const val PREF_KEY_V6_MIGRATION_NEEDED = "v6_migration_needed"

    /**
     * Calls onGet directly on the calling thread and logs the result. Any Throwable is caught and
     * logged, so a failing step never propagates to the caller.
     */
    @JvmStatic
    fun migrateAsync(onAsyncGetter: OnAsyncGetter<Boolean?, Void?>, version: Long) {
        try {
            val result = onAsyncGetter.onGet()
            Logger.d(TAG, "migrateAsync: version: $version result: $result")
        } catch (e: Throwable) {
            Logger.e(TAG, "migrateAsync: error version: $version", e)
        }
    }

    @JvmStatic
    fun getObjectById(
        realm: DynamicRealm,
        className: String,
        id: Long
    ): DynamicRealmObject? {
        // If several objects share the id, findFirst returns only the first one.
        return realm.where(className).equalTo(KEY_ID, id)
            .findFirst() as DynamicRealmObject?
    }


    @JvmStatic
    fun getUserWithUid(realm: DynamicRealm, uid: String): DynamicRealmObject? {
        var result: DynamicRealmObject? = null
        // An empty uid returns null without running a query.
        if (TextUtilsFrame.isNotEmpty(uid)) {
            result = realm.where(CLASS_USER)
                .equalTo(KEY_UID, uid)
                .findFirst() as DynamicRealmObject?
        }
        return result
    }

    @JvmStatic
    fun getCurrentUser(realm: DynamicRealm): DynamicRealmObject? {
        var result: DynamicRealmObject? = null
        // Depends on a signed-in FirebaseAuth user; with no current user the result is null.
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        if (firebaseUser != null) {
            result = getUserWithUid(realm, firebaseUser.uid)
        }
        return result
    }

    @JvmStatic
    fun getAttendeeComponentOfEvent(
        realm: DynamicRealm,
        eventId: Long
    ): DynamicRealmObject? {
        // type id 3 marks the attendee component
        return realm.where(CLASS_COMPONENT)
            .equalTo(KEY_EVENT_ID, eventId)
            .equalTo(KEY_TYPE_ID, 3)
            .findFirst() as DynamicRealmObject?
    }

    @JvmStatic
    fun getComponentAttendee(
        realm: DynamicRealm,
        componentId: Long,
        userId: Long
    ): DynamicRealmObject? {
        // Both conditions must hold: the attendee belongs to the given component, and its linked
        // user has the given id.
        return realm.where(CLASS_ATTENDEE)
            .equalTo(KEY_COMPONENT_ID, componentId)
            .equalTo(KEY_ID_UNDER_USER, userId)
            .findFirst() as DynamicRealmObject?
    }

    @JvmStatic
    fun getEventAttendee(
        realm: DynamicRealm,
        eventId: Long,
        userId: Long
    ): DynamicRealmObject? {
        var result: DynamicRealmObject? = null
        // This is a two-step lookup. For example, eventId 12 finds the Component with eventId 12
        // and typeId 3, say id 40, and then the Attendee with componentId 40 and user.id equal to
        // userId.
        val component = getAttendeeComponentOfEvent(realm, eventId)
        if (component != null) {
            result = getComponentAttendee(realm, component.getLong(KEY_ID), userId)
        }
        return result
    }

    @JvmStatic
    fun getEventAttendeeFromAnyComponentId(
        realm: DynamicRealm,
        anyComponentId: Long,
        userId: Long
    ): DynamicRealmObject? {
        var result: DynamicRealmObject? = null
        // The given component only supplies its eventId, so the attendee returned belongs to that
        // event's attendee component, which can differ from anyComponentId.
        val component = getObjectById(realm, CLASS_COMPONENT, anyComponentId)
        if (component != null) {
            result = getEventAttendee(realm, component.getLong(KEY_EVENT_ID), userId)
        }
        return result
    }

    @JvmStatic
    fun getMyEventAttendee(
        realm: DynamicRealm,
        eventId: Long
    ): DynamicRealmObject? {
        var result: DynamicRealmObject? = null
        val user = getCurrentUser(realm)

        if (user != null) {
            val userId = user.getLong(KEY_ID)
            result = getEventAttendee(realm, eventId, userId)
        }
        return result
    }

    @JvmStatic
    fun getMyEventAttendeeFromAnyComponentId(
        realm: DynamicRealm,
        anyComponentId: Long
    ): DynamicRealmObject? {
        var result: DynamicRealmObject? = null
        val user = getCurrentUser(realm)

        if (user != null) {
            // Reads the id as a Number and converts it to Long, while getMyEventAttendee uses
            // getLong. Both pass a Long on.
            val userId = user.get<Number>(KEY_ID).toLong()
            result = getEventAttendeeFromAnyComponentId(realm, anyComponentId, userId)
        }
        return result
    }

    @JvmStatic
    fun getEventByAttendeeComponentId(
        realm: DynamicRealm,
        componentId: Long
    ): DynamicRealmObject? {
        var result: DynamicRealmObject? = null
        // Only the component's eventId field is used, so the component's type is never checked.
        val component = getObjectById(realm, CLASS_COMPONENT, componentId)
        if (component != null) {
            val eventId = component.getLong(KEY_EVENT_ID)
            result = getObjectById(realm, CLASS_EVENT, eventId)
        }
        return result
    }

    @JvmStatic
    fun addAltTextAndDecorative(realmSchema: RealmSchema, className: String) {
        // If the class is missing from the schema, the safe calls skip both fields. The boxed
        // Boolean type makes pictureIsDecorative a nullable field.
        val schema = realmSchema[className]
        schema?.addField("pictureAltText", String::class.java)
            ?.addField("pictureIsDecorative", Boolean::class.javaObjectType)
    }

    @JvmStatic
    fun prepareItemIdsListByObjectList(
        dynamicRealmObject: DynamicRealmObject, keyObjectList: String,
        keyIdList: String
    ) {
        // Each non-null element adds its id in list order, so objects with ids 4 and 7 give [4,
        // 7]. When the object list is empty, the id list field is left as it was rather than
        // cleared.
        val objectList = dynamicRealmObject.getList(keyObjectList)
        if (ListUtils.isListNotEmpty(objectList)) {
            val idList = RealmList<Long?>()
            for (`object` in objectList) {
	            if (`object` != null) {
	                idList.add(`object`.getLong(KEY_ID))
	            }
            }

            dynamicRealmObject.setList(keyIdList, idList)
        }
    }

    @JvmStatic
    fun isV6MigrationNeeded(context: Context): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Defaults to false when the flag has never been written.
        return preferences.getBoolean(PREF_KEY_V6_MIGRATION_NEEDED, false)
    }

    @JvmStatic
    fun setV6MigrationNeeded(context: Context, isV6MigrationNeeded: Boolean) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // commit writes synchronously, so the flag is persisted before this returns.
        preferences.edit().putBoolean(PREF_KEY_V6_MIGRATION_NEEDED, isV6MigrationNeeded).commit()
    }
}
