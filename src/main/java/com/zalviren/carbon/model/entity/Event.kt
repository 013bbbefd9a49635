package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.MidiEventJsonApi
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * An event (or community) the user can find, join and enter. Stored in Realm; isInside and
 * isSuccessfullyLoaded are local state that the server never sends.
 */
@RealmClass
open class Event() : RealmModel {

    @PrimaryKey
    var id: Long = -1

    var name: String? = null

    @SerializedName("picture_url")
    var pictureUrl: String? = null

    @SerializedName("picture_alt_text")
    var pictureAltText: String? = null

    @SerializedName("picture_is_decorative")
    var pictureIsDecorative: Boolean? = false

    /**
     * "in_person", "hybrid" or "virtual".
     */
    @SerializedName("event_type")
    var eventType: String? = null

    /**
     * "event" or "community".
     */
    @SerializedName("gathering_type")
    var gatheringType: String? = null

    /**
     * The stored locations (queries filter through "eventLocations.endTime"); the first is the
     * event's location.
     */
    var eventLocations: RealmList<EventLocation> = RealmList()

    /**
     * Never null: an event without a location carries an empty one.
     */
    var eventLocation: EventLocation
        get() = eventLocations.firstOrNull() ?: EventLocation()
        set(value) {
            eventLocations.clear()
            eventLocations.add(value)
        }

    @SerializedName("event_app")
    var eventApp: EventApp? = null

    var groups: RealmList<Group> = RealmList()

    /**
     * True for the event the user is currently inside.
     */
    var isInside: Boolean = false

    /**
     * True once the whole content of the event has been loaded.
     */
    var isSuccessfullyLoaded: Boolean = false

    /**
     * Older rows kept these on the event itself; the event app holds them now.
     */
    var isReferEnabledV3: Boolean? = null
    var passTypeV3: String? = null
    var preferencesV3: RealmList<Preference> = RealmList()

    var vcsUserInfoRealmList: RealmList<VCSUserInfo> = RealmList()
        private set

    constructor(id: Long) : this() {
        this.id = id
    }

    /**
     * The event app decides; older rows fall back to the value they stored themselves.
     */
    val isReferEnabled: Boolean
        get() = eventApp?.referEnabled ?: isReferEnabledV3 ?: false

    /**
     * "single" and "many" ask for an access code before joining.
     */
    val passType: String?
        get() = eventApp?.passType ?: passTypeV3

    val homeLayout: String?
        get() = eventApp?.homeLayout

    fun setVcsUserInfoRealmList(list: List<VCSUserInfo>) {
        val realmList = RealmList<VCSUserInfo>()
        realmList.addAll(list)
        vcsUserInfoRealmList = realmList
    }

    /**
     * Events are the same when their ids are.
     */
    override fun equals(other: Any?): Boolean {
        return other is Event && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        @JvmStatic
        fun fromJsonApi(eventJsonApi: MidiEventJsonApi?): Event? {
            if (eventJsonApi != null) {
                val id = eventJsonApi.id
                if (TextUtilsFrame.isNotEmpty(id)) {
                    val event = Event(id!!.toLong())
                    event.name = eventJsonApi.name
                    event.pictureUrl = eventJsonApi.pictureUrl
                    event.pictureAltText = eventJsonApi.pictureAltText
                    event.pictureIsDecorative = eventJsonApi.pictureIsDecorative
                    event.eventType = eventJsonApi.eventType
                    event.gatheringType = eventJsonApi.gatheringType
                    val eventLocation = eventJsonApi.eventLocation
                    if (eventLocation != null) {
                        event.eventLocation = eventLocation
                    }
                    event.eventApp = eventJsonApi.eventApp
                    val groups = eventJsonApi.groups
                    if (ListUtils.isListNotEmpty(groups)) {
                        for (group in groups!!) {
                            group.eventId = event.id
                            event.groups.add(group)
                        }
                    }
                    return event
                }
            }
            return null
        }

        /**
         * Entries without an id are left out.
         */
        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<MidiEventJsonApi?>?): List<Event> {
            val eventList = ArrayList<Event>()
            if (inputJsonApiList != null && ListUtils.isListNotEmpty(inputJsonApiList)) {
                for (eventJsonApi in inputJsonApiList) {
                    val event = fromJsonApi(eventJsonApi)
                    if (event != null) {
                        eventList.add(event)
                    }
                }
            }
            return eventList
        }
    }
}
