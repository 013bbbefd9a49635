/*
 * Stores a wall post comment as a Realm object and builds it from its JSON:API form. The author's
 * profile and profileId are tied together: setting profile also sets profileId. Reading profile
 * falls back to an unknown profile built from profileId when no profile is stored. fromJsonApi
 * copies the plain fields and sets the profile only when the JSON:API form carries one.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.CommentJsonApi
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * A comment on a wall post and its author. Equality goes by id.
 */
@RealmClass
open class Comment() : RealmModel {

    @PrimaryKey
    var id: Long = -1

    @Index
    @SerializedName("post_id")
    var postId: Long = -1

    @Index
    @SerializedName("attendee_id")
    var attendeeId: Long = -1

    @SerializedName("profile_id")
    var profileId: Long = -1

    var caption: String? = null

    /**
     * In seconds.
     */
    @SerializedName("created_at")
    var createdAt: Long = 0

    @RealmInteractorImpl.SkipDelete
    private var authorProfile: Profile? = null

    /**
     * The author's profile. Never null: a comment without a profile shows the unknown profile.
     */
    var profile: Profile
        get() = authorProfile ?: Profile.getUnknownProfile(profileId)
        set(value) {
            // Keeps profileId in step with the stored profile, so a profile with id 7 sets
            // profileId to 7.
            authorProfile = value
            profileId = value.id
        }

    constructor(id: Long) : this() {
        this.id = id
    }

    /**
     * Builds a new ProfileHolder around the current profile on each read.
     */
    val profileHolder: ProfileHolder
        get() = ProfileHolder(profile)

    override fun equals(other: Any?): Boolean {
        return other is Comment && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        @JvmStatic
        fun fromJsonApi(commentJsonApi: CommentJsonApi?): Comment? {
            if (commentJsonApi != null) {
                val id = commentJsonApi.id
                if (TextUtilsFrame.isNotEmpty(id)) {
                    // toLong throws NumberFormatException for an id that is not a number.
                    val comment = Comment(id!!.toLong())
                    comment.postId = commentJsonApi.postId
                    comment.attendeeId = commentJsonApi.attendeeId
                    comment.caption = commentJsonApi.caption
                    comment.createdAt = commentJsonApi.createdAt
                    // fromJsonApi copies no profile id of its own. A comment without a profile
                    // therefore keeps profileId -1 and reads back Profile.getUnknownProfile(-1).
                    commentJsonApi.profile?.let {
                        comment.profile = it
                    }
                    return comment
                }
            }
            return null
        }

        /**
         * Entries without an id are left out.
         */
        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<CommentJsonApi?>?): List<Comment> {
            val commentList = ArrayList<Comment>()
            if (inputJsonApiList != null) {
                for (commentJsonApi in inputJsonApiList) {
                    fromJsonApi(commentJsonApi)?.let { commentList.add(it) }
                }
            }
            return commentList
        }
    }
}
