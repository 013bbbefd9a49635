/*
 * Represents a video room participant as a Realm object that also serves as an AttendeeItem in
 * attendee lists. The companion factories build instances from JSON:API participant objects.
 * Profile and friendship state are not stored; each call looks them up from userId through
 * UserHelper and ConnectionHelper. The selection flags and isMoreHolder carry @Ignore, so Realm
 * does not persist them.
 */
package com.zalviren.carbon.model.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.entity.jsonapi.VideoRoomParticipantJsonApi
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.helper.UserHelper
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@StabilityInferred(parameters = 0)
@RealmClass
open class VideoRoomParticipant(isMoreHolder: Boolean = false) : RealmModel, AttendeeItem {

  @PrimaryKey
  private var id: Long = 0L

  @SerializedName("picture_url")
  var pictureUrl: String? = null

  @SerializedName("profile_id")
  var profileId: Long? = null

  @SerializedName("user_id")
  var userId: Long = 0L

  @Ignore
  var isMoreHolder = false

  @Ignore
  private var isSelected = false

  @Ignore
  private var isSelectionActive = false

  /**
   * Every new instance starts with id, userId and profileId at -1, so the factory and setters must
   * overwrite them; isMoreHolder is the only constructor input kept.
   */
  init {
    this.isMoreHolder = isMoreHolder
    id = -1
    userId = -1
    profileId = -1
  }

  companion object {

    @JvmStatic
    fun fromJsonApi(videoRoomParticipantJsonApi: VideoRoomParticipantJsonApi?): VideoRoomParticipant? {
      if (videoRoomParticipantJsonApi == null) {
        return null
      }

      val id = videoRoomParticipantJsonApi.id
      // Participants without a usable id yield null, which the list overload relies on to drop
      // them.
      if (!TextUtilsFrame.isNotEmpty(id)) {
        return null
      }

      val participant = VideoRoomParticipant()
      participant.id = id!!.toLong()
      participant.userId = videoRoomParticipantJsonApi.userId.toLong()
      participant.profileId = videoRoomParticipantJsonApi.profileId
      participant.pictureUrl = videoRoomParticipantJsonApi.pictureUrl
      return participant
    }

    /**
     * Converts each element with the single-item overload and drops the null results, so the
     * output can be shorter than the input; an empty input yields an empty list.
     */
    @JvmStatic
    fun fromJsonApi(
      inputJsonApiList: List<VideoRoomParticipantJsonApi>
    ): List<VideoRoomParticipant> {
      val outputList: MutableList<VideoRoomParticipant> = ArrayList()
      if (ListUtils.isListNotEmpty(inputJsonApiList)) {
        for (videoRoomParticipantJsonApi in inputJsonApiList) {
          fromJsonApi(videoRoomParticipantJsonApi)?.let { outputList.add(it) }
        }
      }
      return outputList
    }
  }

  private fun getConnection(): Connection? = ConnectionHelper.getConnectionByProfile(getProfile())

  /**
   * Equality compares only ids, against any AttendeeItem, so a participant can equal another
   * AttendeeItem type with the same id; hashCode uses the same id to stay consistent.
   */
  override fun equals(other: Any?): Boolean {
    return if (other is AttendeeItem) {
      id == other.id
    } else {
      super.equals(other)
    }
  }

  override fun getGroups(): MutableList<Group> = mutableListOf()
  override fun getId(): Long = id

  override fun getListItemType(): Int = 2

  /**
   * Resolved on every call from userId; when UserHelper finds no user or no profile, the unknown
   * profile is returned.
   */
  override fun getProfile(): Profile {
    return UserHelper.getUser(userId)?.profile ?: Profile.getUnknownProfile()
  }

  override fun hashCode(): Int = java.lang.Long.valueOf(id).hashCode()

  /**
   * This flag, like isPending and isSourceMyself, is false whenever no connection exists for the
   * resolved profile.
   */
  override fun isFriend(): Boolean = getConnection()?.isFriend ?: false

  override fun isPending(): Boolean = getConnection()?.isPending ?: false

  override fun isSelected(): Boolean = isSelected
  override fun isSelectionActive(): Boolean = isSelectionActive
  override fun isSourceMyself(): Boolean = getConnection()?.isSourceMyself ?: false

  // Sets the participant id and the user id to the same value
  fun setId(id: Long) {
    this.id = id
    userId = id
  }

  /**
   * Ignored, because getListItemType always returns 2.
   */
  override fun setListItemType(listItemType: Int) {}

  /**
   * Only the user id is kept; a null profile resets it to -1, and getProfile later resolves the
   * profile again from this id.
   */
  override fun setProfile(profile: Profile?) {
    userId = profile?.userId ?: -1
  }

  override fun setSelected(selected: Boolean) {
    isSelected = selected
  }

  override fun setSelectionActive(selectionActive: Boolean) {
    isSelectionActive = selectionActive
  }
}
