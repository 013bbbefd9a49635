/*
 * Stores a small attendee record once for each parent it belongs to, and serves it as an
 * AttendeeItem. The row key joins parent type, parent id and attendee id through prepareId, while
 * getId, equals and hashCode all go by the attendee id alone. fromJsonApi builds one entry from a
 * resource, and its list form does the same for every entry. The profile getter falls back to the
 * unknown profile. The friend and pending flags each look up a connection by profile on every
 * call. Fields marked @Ignore are not stored by Realm and hold only the list's display state.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.MiniAttendeeJsonApi
import com.zalviren.carbon.provider.enums.AttendeeStatusType
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.Ignore
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The few attendee fields a list of likers, chat members or question askers needs, kept per
 * parent (parentType "post", "event", "question", ... and parentId). Its row id joins parent and
 * attendee; as an attendee item its id is the attendee's id.
 */
@RealmClass
open class MiniAttendee() : RealmModel, AttendeeItem {

    /**
     * Set only by the three-argument constructor through prepareId; the no-arg constructor leaves
     * it as an empty string.
     */
    @PrimaryKey
    private var id: String = ""

    @Index
    var parentType: String? = null

    @Index
    var parentId: Long = -1

    @Index
    var attendeeId: Long = -1

    @Index
    var profileId: Long = -1

    @Index
    var eventId: Long = -1

    /**
     * Starts as ACTIVE; fromJsonApi overwrites it with the resource's status, which may be null.
     */
    var status: String? = AttendeeStatusType.ACTIVE

    var visibility: String? = null

    /**
     * Kept in step with profileId by setProfile.
     */
    @RealmInteractorImpl.SkipDelete
    private var profile: Profile? = null

    @Ignore
    private var listItemType: Int = 2

    @Ignore
    private var isSelected: Boolean = false

    @Ignore
    private var isSelectionActive: Boolean = true

    /**
     * For example, ("post", 12, 345) gives the row key "post_12_345" and attendeeId 345.
     */
    constructor(parentType: String, parentId: Long, attendeeId: Long) : this() {
        this.parentType = parentType
        this.parentId = parentId
        this.attendeeId = attendeeId
        this.id = prepareId(parentType, parentId, attendeeId)
    }

    /**
     * Returns the attendee id, not the row key, so entries of the same attendee under different
     * parents report the same id.
     */
    override fun getId(): Long = attendeeId

    /**
     * Never null: without a profile the unknown profile is given.
     */
    override fun getProfile(): Profile = profile ?: Profile.getUnknownProfile(profileId)

    /**
     * A null profile resets profileId to -1, so getProfile then asks for the unknown profile with
     * id -1.
     */
    override fun setProfile(profile: Profile?) {
        this.profile = profile
        profileId = profile?.id ?: -1
    }

    val profileHolder: ProfileHolder
        get() = ProfileHolder(getProfile())

    override fun getGroups(): MutableList<Group> = mutableListOf()

    override fun getListItemType(): Int = listItemType

    override fun setListItemType(listItemType: Int) {
        this.listItemType = listItemType
    }

    /**
     * Looks the connection up again on every access, so each of the three flags below does its own
     * lookup.
     */
    private val connection: Connection?
        get() = ConnectionHelper.getConnectionByProfile(getProfile())

    /**
     * Returns false when no connection is found. isPending and isSourceMyself do the same.
     */
    override fun isFriend(): Boolean = connection?.isFriend ?: false

    override fun isPending(): Boolean = connection?.isPending ?: false

    override fun isSourceMyself(): Boolean = connection?.isSourceMyself ?: false

    /**
     * A null or other status makes both isActive and isBanned false.
     */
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
     * Matches any AttendeeItem with the same id, so the same attendee listed under two parents
     * counts as one. hashCode uses attendeeId, the same value getId returns, so the hashes agree.
     */
    override fun equals(other: Any?): Boolean {
        return other is AttendeeItem && other.id == getId()
    }

    override fun hashCode(): Int {
        return attendeeId.hashCode()
    }

    companion object {

        @JvmStatic
        fun prepareId(parentType: String, parentId: Long, attendeeId: Long): String {
            return "${parentType}_${parentId}_$attendeeId"
        }

        @JvmStatic
        fun fromJsonApi(miniAttendeeJsonApi: MiniAttendeeJsonApi?, parentType: String, parentId: Long): MiniAttendee? {
            if (miniAttendeeJsonApi != null) {
                val id = miniAttendeeJsonApi.id
                if (TextUtilsFrame.isNotEmpty(id)) {
                    val miniAttendee = MiniAttendee(parentType, parentId, id!!.toLong())
                    miniAttendee.eventId = miniAttendeeJsonApi.eventId
                    miniAttendee.status = miniAttendeeJsonApi.status
                    miniAttendee.visibility = miniAttendeeJsonApi.visibility
                    val profileJsonApi = miniAttendeeJsonApi.profileJsonApi
                    if (profileJsonApi != null) {
                        miniAttendee.setProfile(Profile.fromMiniJsonApi(profileJsonApi))
                    }
                    return miniAttendee
                }
            }
            return null
        }

        /**
         * Entries without an id are left out.
         */
        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<MiniAttendeeJsonApi?>?, parentType: String, parentId: Long): List<MiniAttendee> {
            // Gives every entry the same parentType and parentId. Entries that come back null are
            // skipped.
            val miniAttendeeList = ArrayList<MiniAttendee>()
            if (inputJsonApiList != null) {
                for (miniAttendeeJsonApi in inputJsonApiList) {
                    fromJsonApi(miniAttendeeJsonApi, parentType, parentId)?.let { miniAttendeeList.add(it) }
                }
            }
            return miniAttendeeList
        }
    }
}
