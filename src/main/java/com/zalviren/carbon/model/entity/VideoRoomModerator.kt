/*
 * Holds a video room moderator that Realm stores and lists show as an AttendeeItem. It stores only
 * ids. On each call it looks up the profile from userId through UserHelper, and the friend and
 * pending state through ConnectionHelper, so results reflect what those helpers hold at that
 * moment. The selection flags are ignored by Realm and exist only in memory.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.VideoRoomModeratorJsonApi
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.helper.UserHelper
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import kotlin.jvm.JvmStatic

@RealmClass
open class VideoRoomModerator : RealmModel, AttendeeItem {
    // Setting the id also sets the user id to the same value
    @PrimaryKey
    private var id: Long = -1
        /**
         * The JVM setter is renamed so it does not clash with setId below. setId assigns through
         * this setter, so it also sets userId.
         */
        @JvmName("setIdAndUserId")
        set(value) {
            field = value
            userId = value
        }

    override fun getId(): Long = id

    fun setId(id: Long) {
        this.id = id
    }

    @SerializedName("user_id")
    var userId: Long? = -1
    @SerializedName("profile_id")
    var profileId: Long = -1

    /**
     * A null userId, or a user the helper cannot find, gives the unknown profile rather than null.
     */
    override fun getProfile(): Profile {
        val userId = userId
        return if (userId != null) {
            UserHelper.getUser(userId)?.profile ?: Profile.getUnknownProfile()
        } else Profile.getUnknownProfile()
    }

    /**
     * A null profile clears userId and resets profileId to -1.
     */
    override fun setProfile(profile: Profile?) {
        userId = profile?.userId
        profileId = profile?.id ?: -1
    }

    override fun isPending() = connection?.isPending == true

    override fun isFriend() = connection?.isFriend == true

    /**
     * The list item type is fixed at 2, and setListItemType below ignores its argument.
     */
    override fun getListItemType() = 2

    override fun setListItemType(type: Int) {

    }

    /**
     * Each call returns a new empty list.
     */
    override fun getGroups() = mutableListOf<Group>()

    @Ignore
    private var selected = false

    @Ignore
    private var selectionActive = false

    override fun isSelected(): Boolean {
        return selected
    }

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun isSelectionActive(): Boolean {
        return selectionActive
    }

    override fun setSelectionActive(selectionActive: Boolean) {
        this.selectionActive = selectionActive
    }

    override fun isSourceMyself(): Boolean {
        return connection?.isSourceMyself == true
    }

    /**
     * This is recomputed on every access, so isPending, isFriend and isSourceMyself each run a
     * profile lookup and a connection lookup.
     */
    private val connection get() = ConnectionHelper.getConnectionByProfile(getProfile())

    /**
     * Matches any AttendeeItem with the same id, not only other moderators.
     */
    override fun equals(other: Any?): Boolean {
        if (other is AttendeeItem) {
            return id == other.id
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        @JvmStatic
        fun fromJsonApi(videoRoomParticipantJsonApi: VideoRoomModeratorJsonApi?): VideoRoomModerator? {
            return if (videoRoomParticipantJsonApi != null && TextUtilsFrame.isNotEmpty(videoRoomParticipantJsonApi.id)) {
                VideoRoomModerator().apply {
                    // Assigning id also sets userId through the custom setter. The next line then
                    // replaces it with the JSON:API userId.
                    id = videoRoomParticipantJsonApi.id?.toLong() ?: -1
                    userId = videoRoomParticipantJsonApi.userId
                    profileId = videoRoomParticipantJsonApi.profileId.toLong()
                }
            } else null
        }

        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<VideoRoomModeratorJsonApi>): List<VideoRoomModerator> {
            return mutableListOf<VideoRoomModerator>().apply {
                if (ListUtils.isListNotEmpty(inputJsonApiList)) {
                    inputJsonApiList
                            .mapNotNull { fromJsonApi(it) }
                            .let { addAll(it) }
                }
            }
        }
    }
}
