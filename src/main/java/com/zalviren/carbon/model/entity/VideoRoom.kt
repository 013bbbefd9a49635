/*
 * Holds a video room that Realm stores and Gson fills from JSON using snake_case keys. Two
 * companion factories also build rooms from the JSON:API form. The nullable backing fields sit
 * behind the CommonItemCallback getters, which turn null into an empty string or false. Rooms sort
 * by orderValue, but two rooms are equal only when their ids match.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.base.CommonItemCallback
import com.zalviren.carbon.model.entity.jsonapi.VideoRoomJsonApi
import com.google.firebase.firestore.Exclude
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.Ignore
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import kotlin.jvm.JvmStatic

@RealmClass
open class VideoRoom : RealmModel, CommonItemCallback, Comparable<VideoRoom> {
    @PrimaryKey
    var id: Long = -1

    /**
     * The index speeds up Realm queries that filter rooms by component.
     */
    @Index
    @SerializedName("component_id")
    var componentId: Long = -1

    @SerializedName("name")
    var internalName: String? = ""

    @SerializedName("picture_url")
    var internalPictureUrl: String? = null

    @SerializedName("picture_alt_text")
    var internalPictureAltText: String? = null

    @SerializedName("picture_is_decorative")
    var internalPictureIsDecorative: Boolean? = false

    var description: String? = ""
    var capacity: Int? = null
    var status: String = "enabled"
    var participants: RealmList<VideoRoomParticipant> = RealmList()
    var moderators: RealmList<VideoRoomModerator> = RealmList()

    @SerializedName("order_value")
    var orderValue: Int = 0

    @SerializedName("is_full")
    var isFull: Boolean = false

    /**
     * Realm ignores this field and Firestore mapping excludes both the field and its getter, so
     * the value exists only on the in-memory object.
     */
    @Ignore
    @Exclude
    @get:Exclude
    var updateType: String? = null

    override fun getName() = internalName ?: ""

    override fun getPictureUrl() = internalPictureUrl ?: ""

    override fun getPictureAltText() = internalPictureAltText.orEmpty()

    /**
     * Both null and false give false.
     */
    override fun getPictureIsDecorative() = internalPictureIsDecorative == true

    override fun getUrl() = ""

    override fun getWebPlatform() = "inApp"

    constructor()

    constructor(id: Long, componentId: Long) : this() {
        this.id = id
        this.componentId = componentId
    }

    /**
     * Only orderValue is compared. Two different rooms with the same order value compare as 0 yet
     * are not equal, so sorting and equality can disagree.
     */
    override fun compareTo(other: VideoRoom) = orderValue.compareTo(other.orderValue)

    /**
     * Identity rests on the id alone, which matches hashCode below. Every room still holding id -1
     * is equal to every other such room.
     */
    override fun equals(other: Any?) = other is VideoRoom && other.id == id

    override fun hashCode() = id.hashCode()

    override fun toString() = "VideoRoom{" +
            "id=" + id +
            "componentId=" + componentId +
            "name=" + getName() +
            "description=" + description +
            "capacity=" + capacity +
            "status=" + status +
            "pictureUrl=" + getPictureUrl() +
            "pictureAltText=" + getPictureAltText() +
            "pictureIsDecorative=" + getPictureIsDecorative() +
            "orderValue=" + orderValue +
            "isFull=" + isFull +
            "moderators=" + moderators +
            "participants=" + participants +
            "}"

    companion object {
        @JvmStatic
        fun fromJsonApi(videoRoomJsonApi: VideoRoomJsonApi?): VideoRoom? {
            // A null input, or one whose id is missing or empty, gives null instead of a room with
            // id -1.
            return if (videoRoomJsonApi != null && TextUtilsFrame.isNotEmpty(videoRoomJsonApi.id)) {
                VideoRoom().apply {
                    id = videoRoomJsonApi.id?.toLong() ?: -1
                    componentId = videoRoomJsonApi.componentId
                    internalPictureUrl = videoRoomJsonApi.pictureUrl
                    internalPictureAltText = videoRoomJsonApi.pictureAltText
                    internalPictureIsDecorative = videoRoomJsonApi.pictureIsDecorative
                    internalName = videoRoomJsonApi.name
                    description = videoRoomJsonApi.description
                    status = videoRoomJsonApi.status
                    capacity = videoRoomJsonApi.capacity
                    // The JSON:API order value is narrowed to Int here.
                    orderValue = videoRoomJsonApi.orderValue.toInt()
                    isFull = videoRoomJsonApi.full
                    // orEmpty turns a missing list into no additions, so the RealmList from the
                    // field initializer stays empty.
                    participants.addAll(videoRoomJsonApi.videoRoomParticipants.orEmpty())
                    moderators.addAll(videoRoomJsonApi.videoRoomModerators.orEmpty())
                }
            } else null
        }

        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<VideoRoomJsonApi>): List<VideoRoom> =
            mutableListOf<VideoRoom>().apply {
                if (ListUtils.isListNotEmpty(inputJsonApiList)) {
                    inputJsonApiList.mapNotNull { fromJsonApi(it) }.let {
                        addAll(it)
                    }
                }

            }
    }
}
