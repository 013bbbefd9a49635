/*
 * Holds a question as a Realm object, built from its JSON:API form by the companion fromJsonApi
 * methods. Equality and hashing use only id, while ordering uses only updatedAt, newest first. The
 * realmGet and realmSet overrides read and write the same properties that callers use directly.
 * The Ignore fields are neither stored by Realm nor written to Firestore.
 */
package com.zalviren.carbon.model.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.entity.jsonapi.QuestionJsonApi
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.google.firebase.firestore.Exclude
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.com_zalviren_carbon_model_entity_QuestionRealmProxyInterface

@StabilityInferred(parameters = 0)
@RealmClass
open class Question constructor() : RealmModel, Comparable<Question>,
    com_zalviren_carbon_model_entity_QuestionRealmProxyInterface {
    /**
     * Stays -1 unless the id-taking constructor or fromJsonApi sets it.
     */
    @PrimaryKey
    var id = -1L

    var body: String? = null

    var status: String? = null

    @SerializedName("updated_at")
    var updatedAt: Long = 0

    @RealmInteractorImpl.SkipDelete
    var profile: Profile? = null

    /**
     * Excluded from both Realm and Firestore, so it exists only in this instance's memory.
     */
    @Exclude
    @get:Exclude
    @Ignore
    var questionState = 0

    @Ignore
    @Exclude
    @get:Exclude
    var updateType: String? = null

    constructor(questionId: Long) : this() {
        id = questionId
    }

    // Newest first: ordered by updatedAt descending
    override fun compareTo(other: Question): Int {
        // Example: updatedAt 200 against 100 gives 100.compareTo(200) = -1, so the 200 question
        // sorts first, and equal timestamps give 0.
        return other.updatedAt.compareTo(updatedAt)
    }

    override fun equals(o: Any?): Boolean {
        // Questions with the same id are equal even if body, status or updatedAt differ.
        return o is Question && id == o.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun `realmGet$id`(): Long {
        return id
    }

    override fun `realmSet$id`(id: Long) {
        this.id = id
    }

    override fun `realmGet$body`(): String? {
        return body
    }

    override fun `realmSet$body`(body: String?) {
        this.body = body
    }

    override fun `realmGet$status`(): String? {
        return status
    }

    override fun `realmSet$status`(status: String?) {
        this.status = status
    }

    override fun `realmGet$updatedAt`(): Long {
        return updatedAt
    }

    override fun `realmSet$updatedAt`(updatedAt: Long) {
        this.updatedAt = updatedAt
    }

    override fun `realmGet$profile`(): Profile? {
        return profile
    }

    override fun `realmSet$profile`(profile: Profile?) {
        this.profile = profile
    }

    companion object {
        @JvmStatic
        fun fromJsonApi(questionJsonApi: QuestionJsonApi?): Question? {
            // Returns null for a null input or for an id that TextUtilsFrame.isNotEmpty rejects;
            // the id must be a numeric string for Long.valueOf to parse it.
            if (questionJsonApi != null) {
                val id = questionJsonApi.id
                if (TextUtilsFrame.isNotEmpty(id)) {
                    val question = Question(java.lang.Long.valueOf(id!!))
                    question.body = questionJsonApi.body
                    question.status = questionJsonApi.status
                    question.updatedAt = questionJsonApi.updatedAt
                    // profile comes from the holder of whatever getMiniAttendee returns for this
                    // id; a null result leaves profile null.
                    val miniAttendee = questionJsonApi.getMiniAttendee(java.lang.Long.valueOf(id)!!)
                    if (miniAttendee != null) {
                        question.profile = miniAttendee.profileHolder.profile
                    }
                    return question
                }
            }
            return null
        }

        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<QuestionJsonApi?>): List<Question> {
            // Keeps input order, drops null or rejected entries, and returns an empty list, never
            // null, when nothing converts.
            val outputList: MutableList<Question> = ArrayList()
            if (ListUtils.isListNotEmpty(inputJsonApiList)) {
                for (jsonApi in inputJsonApiList) {
                    val question = fromJsonApi(jsonApi)
                    if (question != null) {
                        outputList.add(question)
                    }
                }
            }
            return outputList
        }
    }
}
