/*
 * Holds a question-and-answer configuration as a Realm object: the target it belongs to, given by
 * targetId and targetType, plus three on/off flags. The companion fromJsonApi copies these fields
 * from the JSON:API form, and the realmGet and realmSet overrides read and write the same backing
 * properties. No equals or hashCode is defined here, so two instances with the same id are equal
 * only when they are the same object.
 */
package com.zalviren.carbon.model.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.entity.jsonapi.QuestionAndAnswerJsonApi
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.com_zalviren_carbon_model_entity_QuestionAndAnswerRealmProxyInterface

@StabilityInferred(parameters = 0)
@RealmClass
open class QuestionAndAnswer constructor() : RealmModel,
    com_zalviren_carbon_model_entity_QuestionAndAnswerRealmProxyInterface {
    /**
     * Stays -1 unless the id-taking constructor or fromJsonApi sets it.
     */
    @PrimaryKey
    var id: Long = -1

    /**
     * Nullable, unlike the Boolean flags below, which default to false when never set.
     */
    @SerializedName("target_id")
    var targetId: Long? = null

    @SerializedName("target_type")
    var targetType: String? = null

    @SerializedName("is_enabled")
    var isEnabled = false

    @SerializedName("is_moderation_enabled")
    var isModerationEnabled = false

    @SerializedName("is_anonymous_enabled")
    var isAnonymousEnabled = false

    constructor(questionAndAnswerId: Long) : this() {
        id = questionAndAnswerId
    }

    override fun `realmGet$id`(): Long {
        return id
    }

    override fun `realmSet$id`(id: Long) {
        this.id = id
    }

    override fun `realmGet$targetId`(): Long? {
        return targetId
    }

    override fun `realmSet$targetId`(targetId: Long?) {
        this.targetId = targetId
    }

    override fun `realmGet$targetType`(): String? {
        return targetType
    }

    override fun `realmSet$targetType`(targetType: String?) {
        this.targetType = targetType
    }

    override fun `realmGet$isEnabled`(): Boolean {
        return isEnabled
    }

    override fun `realmSet$isEnabled`(isEnabled: Boolean) {
        this.isEnabled = isEnabled
    }

    override fun `realmGet$isModerationEnabled`(): Boolean {
        return isModerationEnabled
    }

    override fun `realmSet$isModerationEnabled`(isModerationEnabled: Boolean) {
        this.isModerationEnabled = isModerationEnabled
    }

    override fun `realmGet$isAnonymousEnabled`(): Boolean {
        return isAnonymousEnabled
    }

    override fun `realmSet$isAnonymousEnabled`(isAnonymousEnabled: Boolean) {
        this.isAnonymousEnabled = isAnonymousEnabled
    }

    companion object {
        @JvmStatic
        fun fromJsonApi(questionAndAnswerJsonApi: QuestionAndAnswerJsonApi?): QuestionAndAnswer? {
            // Returns null for a null input or for an id that TextUtilsFrame.isNotEmpty rejects;
            // the id must be a numeric string for Long.valueOf to parse it.
            if (questionAndAnswerJsonApi != null) {
                val id = questionAndAnswerJsonApi.id
                if (TextUtilsFrame.isNotEmpty(id)) {
                    val qAndA = QuestionAndAnswer(java.lang.Long.valueOf(id!!))
                    qAndA.targetId = questionAndAnswerJsonApi.targetId
                    qAndA.targetType = questionAndAnswerJsonApi.targetType
                    // Flags are copied as given, so the moderation and anonymity settings are kept
                    // even when isEnabled is false.
                    qAndA.isEnabled = questionAndAnswerJsonApi.isEnabled
                    qAndA.isModerationEnabled = questionAndAnswerJsonApi.isModerationEnabled
                    qAndA.isAnonymousEnabled = questionAndAnswerJsonApi.isAnonymousEnabled
                    return qAndA
                }
            }
            return null
        }
    }
}
