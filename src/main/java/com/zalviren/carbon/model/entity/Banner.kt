/*
 * Stores one landing page banner as a Realm object, built from its JSON:API form by fromJsonApi,
 * whose list form keeps only the entries that convert. As an InternalLinkItem it exposes its
 * target through targetType, targetId, webPlatform and url, the last read from targetUrl.
 * orderValue is copied as sent and is not used by this class itself.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.BannerJsonApi
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * A banner of an event landing page: a picture that links inside the event or to a url.
 */
@RealmClass
open class Banner() : RealmModel, InternalLinkItem {

    @PrimaryKey
    var id: Long = -1

    @Index
    @SerializedName("event_id")
    var eventId: Long = -1

    var name: String? = null

    @SerializedName("picture_url")
    var pictureUrl: String? = null

    @SerializedName("picture_alt_text")
    var pictureAltText: String? = null

    /**
     * Nullable, and fromJsonApi copies the JSON:API value over the false default as is, so readers
     * must treat null apart from false.
     */
    @SerializedName("picture_is_decorative")
    var pictureIsDecorative: Boolean? = false

    /**
     * "component", "session", "item", "external" or "no_target".
     */
    @SerializedName("target_type")
    override var targetType: String? = null

    @SerializedName("target_id")
    override var targetId: Long = -1

    @SerializedName("target_url")
    var targetUrl: String? = null

    @SerializedName("web_platform")
    override var webPlatform: String? = null

    @SerializedName("forward_data")
    var forwardData: Boolean = false

    @SerializedName("order_value")
    var orderValue: Int = 0

    constructor(id: Long) : this() {
        this.id = id
    }

    /**
     * A read-only view of targetUrl for InternalLinkItem; the JSON key is target_url, not url.
     */
    override val url: String?
        get() = targetUrl

    companion object {
        @JvmStatic
        fun fromJsonApi(bannerJsonApi: BannerJsonApi?): Banner? {
            if (bannerJsonApi != null) {
                val id = bannerJsonApi.id
                if (TextUtilsFrame.isNotEmpty(id)) {
                    // toLong throws NumberFormatException for an id that is not a number; the
                    // remaining fields are copied one to one, nulls included.
                    val banner = Banner(id!!.toLong())
                    banner.eventId = bannerJsonApi.eventId
                    banner.name = bannerJsonApi.name
                    banner.pictureUrl = bannerJsonApi.pictureUrl
                    banner.pictureAltText = bannerJsonApi.pictureAltText
                    banner.pictureIsDecorative = bannerJsonApi.pictureIsDecorative
                    banner.targetType = bannerJsonApi.targetType
                    banner.targetId = bannerJsonApi.targetId
                    banner.targetUrl = bannerJsonApi.targetUrl
                    banner.webPlatform = bannerJsonApi.webPlatform
                    banner.forwardData = bannerJsonApi.forwardData
                    banner.orderValue = bannerJsonApi.orderValue
                    return banner
                }
            }
            return null
        }

        /**
         * Entries without an id are left out.
         */
        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<BannerJsonApi?>?): List<Banner> {
            // Always returns a list, which is empty when the input is null or no entry converts.
            val bannerList = ArrayList<Banner>()
            if (inputJsonApiList != null) {
                for (bannerJsonApi in inputJsonApiList) {
                    fromJsonApi(bannerJsonApi)?.let { bannerList.add(it) }
                }
            }
            return bannerList
        }
    }
}
