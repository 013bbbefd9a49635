package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.TosDetailsJsonApi
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The terms of service and privacy policy of the platform (appId 0) or of a branded app (its app
 * id), with the texts of the re-accept popup.
 */
@RealmClass
open class TosDetail : RealmModel {

    @PrimaryKey
    var appId: Long = 0

    var privacyPolicyUrl: String? = null

    var termsOfServiceUrl: String? = null

    var entityName: String? = null

    var additionalText: String? = null

    var modalReAcceptText: String? = null

    var hasCustomPrivacyTerms: Boolean = false

    /**
     * The terms version the user is shown, reported back once accepted.
     */
    var customTosVersion: String? = null

    companion object {
        @JvmStatic
        fun fromJsonApi(appId: Long, detail: TosDetailsJsonApi.Detail?, hasCustomPrivacyTerms: Boolean): TosDetail {
            val tosDetail = TosDetail()
            tosDetail.appId = appId
            tosDetail.hasCustomPrivacyTerms = hasCustomPrivacyTerms
            if (detail != null) {
                tosDetail.privacyPolicyUrl = detail.privacyPolicyUrl
                tosDetail.termsOfServiceUrl = detail.termsOfServiceUrl
                tosDetail.entityName = detail.entityName
                tosDetail.additionalText = detail.additionalText
                tosDetail.modalReAcceptText = detail.modalReAcceptText
            }
            return tosDetail
        }
    }
}
