/*
 * Stores a web component's page in Realm, converted from its JsonApi form by fromJsonApi and
 * linked to its component through componentId.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.base.ComponentChild
import com.zalviren.carbon.model.entity.jsonapi.WebItemJsonApi
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The page a web component opens, in the app ("inApp") or outside it; with forwardData the
 * user's data is added to the url.
 */
@RealmClass
open class WebItem() : RealmModel, OpenUrlItem, ComponentChild {

    /**
     * Stays -1 until the id constructor or fromJsonApi sets it.
     */
    @PrimaryKey
    var id: Long = -1

    @Index
    @SerializedName("component_id")
    override var componentId: Long = -1

    var name: String? = null

    override var url: String? = null

    @SerializedName("web_platform")
    override var webPlatform: String? = null

    @SerializedName("forward_data")
    var forwardData: Boolean = false

    constructor(id: Long) : this() {
        this.id = id
    }

    /**
     * Nothing is cached, so every read asks ComponentHelper for the component by componentId, and
     * the result may be null.
     */
    override val component: Component?
        get() = ComponentHelper.getComponent(componentId)

    companion object {
        @JvmStatic
        fun fromJsonApi(webItemJsonApi: WebItemJsonApi?): WebItem? {
            if (webItemJsonApi != null) {
                val id = webItemJsonApi.id
                // A null input or an empty id gives null; an id that is present but not numeric,
                // such as "w3", makes toLong throw NumberFormatException.
                if (TextUtilsFrame.isNotEmpty(id)) {
                    val webItem = WebItem(id!!.toLong())
                    // The other fields are copied as given, including a null name, url or
                    // platform.
                    webItem.componentId = webItemJsonApi.componentId
                    webItem.name = webItemJsonApi.name
                    webItem.url = webItemJsonApi.url
                    webItem.webPlatform = webItemJsonApi.webPlatform
                    webItem.forwardData = webItemJsonApi.forwardData
                    return webItem
                }
            }
            return null
        }
    }
}
