/*
 * Keeps an event registration as a Realm object and serves it as a row of attendee lists, search
 * results and the what's up feed. Related data is read lazily. The profile falls back to the
 * unknown profile, and the connection flags come from the stored connection or from a
 * ConnectionHelper lookup by profile. Event and component are fetched by eventId through helpers
 * on each read. listItemType, isSelected and isSelectionActive are marked Ignore, so Realm does
 * not store them and an object read back from it holds their defaults. fromJsonApi builds an
 * attendee from its JSON:API form, nested profile included.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.base.ComponentChild
import com.zalviren.carbon.model.base.GlobalSearchItem
import com.zalviren.carbon.model.base.ListItem
import com.zalviren.carbon.model.base.WhatsUpItem
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi
import com.zalviren.carbon.provider.enums.AttendeeStatusType
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.Ignore
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * A registration of a profile at an event, with its groups, status ("active", "inactive",
 * "banned") and visibility. In attendee lists, rows of list item type 1 are headers. Equality goes
 * by id.
 */
@RealmClass
open class Attendee() : RealmModel, AttendeeItem, GlobalSearchItem, ListItem, WhatsUpItem, ComponentChild {

    @PrimaryKey
    private var id: Long = -1

    @Index
    @SerializedName("event_id")
    var eventId: Long = -1

    @RealmInteractorImpl.SkipDelete
    private var profile: Profile? = null

    /**
     * Replaced as a whole by setGroups; getGroups hands out this same live list.
     */
    @RealmInteractorImpl.SkipDelete
    private var groups: RealmList<Group> = RealmList()

    /**
     * Filled from the JSON group_ids apart from groups, and nothing in this class keeps the two
     * lists in step.
     */
    @SerializedName("group_ids")
    var groupIds: RealmList<Long> = RealmList()

    var status: String? = AttendeeStatusType.ACTIVE

    var visibility: String? = null

    /**
     * The user's connection with this attendee's profile, when one is known.
     */
    @RealmInteractorImpl.SkipDelete
    var connection: Connection? = null

    /**
     * 2, a person row, until setListItemType changes it; 1 marks a header.
     */
    @Ignore
    private var listItemType: Int = 2

    @Ignore
    private var isSelected: Boolean = false

    @Ignore
    private var isSelectionActive: Boolean = true

    constructor(id: Long) : this() {
        this.id = id
    }

    override fun getId(): Long = id

    fun setId(id: Long) {
        this.id = id
    }

    /**
     * Never null: an attendee without a profile shows the unknown profile.
     */
    override fun getProfile(): Profile = profile ?: Profile.getUnknownProfile()

    override fun setProfile(profile: Profile?) {
        this.profile = profile
    }

    override fun getGroups(): MutableList<Group> = groups

    /**
     * Copies the given groups into a new RealmList, so later changes to the caller's list do not
     * reach this attendee.
     */
    fun setGroups(groups: List<Group>) {
        val realmList = RealmList<Group>()
        realmList.addAll(groups)
        this.groups = realmList
    }

    override fun getListItemType(): Int = listItemType

    override fun setListItemType(listItemType: Int) {
        this.listItemType = listItemType
    }

    /**
     * The stored connection, or the one stored for this attendee's profile.
     */
    private fun findConnection(): Connection? {
        // getProfile() may give the unknown profile, and the lookup then runs with that profile.
        // When no connection is found, each flag below answers false.
        return connection ?: ConnectionHelper.getConnectionByProfile(getProfile())
    }

    override fun isFriend(): Boolean = findConnection()?.isFriend ?: false

    override fun isPending(): Boolean = findConnection()?.isPending ?: false

    override fun isSourceMyself(): Boolean = findConnection()?.isSourceMyself ?: false

    override fun isActive(): Boolean = AttendeeStatusType.ACTIVE == status

    override fun isBanned(): Boolean = AttendeeStatusType.BANNED == status

    override fun isSelected(): Boolean = isSelected

    override fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    override fun isSelectionActive(): Boolean = isSelectionActive

    override fun setSelectionActive(selectionActive: Boolean) {
        isSelectionActive = selectionActive
    }

    /**
     * The stored event of this attendee, or null when it is not stored.
     */
    val event: Event?
        get() = EventHelper.getEvent(eventId)

    /**
     * The attendee component of this attendee's event.
     */
    override val component: Component?
        get() = AttendeeHelper.getAttendeeComponentOfEvent(eventId)

    /**
     * The same component, read from the given realm.
     */
    fun getComponent(realm: Realm): Component? = AttendeeHelper.getAttendeeComponentOfEvent(realm, eventId)

    override val searchItemType: Int
        get() = 3

    /**
     * 2: a friend suggestion card of the what's up feed.
     */
    override val whatsUpType: Int
        get() = 2

    /**
     * -1 when the helper finds no attendee component for eventId.
     */
    override val componentId: Long
        get() = component?.id ?: -1L

    /**
     * Matches any AttendeeItem with the same id, not only another Attendee, while hashCode uses
     * the id alone.
     */
    override fun equals(other: Any?): Boolean {
        return other is AttendeeItem && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        @JvmStatic
        fun fromJsonApi(attendeeJsonApi: AttendeeJsonApi?): Attendee? {
            if (attendeeJsonApi != null) {
                val id = attendeeJsonApi.id
                if (TextUtilsFrame.isNotEmpty(id)) {
                    // toLong throws NumberFormatException for an id that is not a number.
                    val attendee = Attendee(id!!.toLong())
                    attendee.eventId = attendeeJsonApi.eventId
                    attendee.status = attendeeJsonApi.status
                    attendee.visibility = attendeeJsonApi.visibility
                    // A null groups list becomes empty. groupIds is appended to the list the new
                    // attendee already holds, which starts empty.
                    attendee.setGroups(attendeeJsonApi.groups.orEmpty())
                    attendeeJsonApi.groupIds?.let { attendee.groupIds.addAll(it) }
                    val profileJsonApi = attendeeJsonApi.profileJsonApi
                    if (profileJsonApi != null) {
                        // Set only when the JSON carries a profile; otherwise the field stays null
                        // and getProfile() answers with the unknown profile.
                        attendee.profile = Profile.fromJsonApi(profileJsonApi)
                    }
                    return attendee
                }
            }
            return null
        }

        /**
         * Entries without an id are left out.
         */
        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<AttendeeJsonApi?>?): List<Attendee> {
            val attendeeList = ArrayList<Attendee>()
            if (inputJsonApiList != null) {
                for (attendeeJsonApi in inputJsonApiList) {
                    fromJsonApi(attendeeJsonApi)?.let { attendeeList.add(it) }
                }
            }
            return attendeeList
        }
    }
}
