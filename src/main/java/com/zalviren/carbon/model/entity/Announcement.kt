/*
 * Stores one announcement as a Realm object and maps it from its JSON:API form. fromJsonApi turns
 * the text id into the primary key and copies each field one to one, and the list form collects
 * the results, dropping nulls. The owning component is not stored as an object: component and
 * getComponent(realm) look it up through ComponentHelper by componentId on each read, the second
 * in the caller's realm. The fixed searchItemType and whatsUpType values let shared search and
 * feed lists tell announcements apart from other kinds of row.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.base.ComponentChild
import com.zalviren.carbon.model.base.GlobalSearchItem
import com.zalviren.carbon.model.base.WhatsUpItem
import com.zalviren.carbon.model.entity.jsonapi.AnnouncementJsonApi
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.Realm
import io.realm.RealmModel
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * An announcement of an announcement component. It can link inside the event or to a url; its
 * post time is in seconds. Equality goes by id.
 */
@RealmClass
open class Announcement() : RealmModel, InternalLinkItem, ComponentChild, GlobalSearchItem,
    WhatsUpItem {

    @PrimaryKey
    var id: Long = -1

    /**
     * Indexed, so Realm queries that filter by component use an index; -1 until set.
     */
    @Index
    @SerializedName("component_id")
    override var componentId: Long = -1

    var title: String? = null

    var body: String? = null

    @Index
    @SerializedName("post_time")
    var postTime: Long = 0

    /**
     * "component", "session", "item", "external" or "no_target".
     */
    @SerializedName("target_type")
    override var targetType: String? = null

    @SerializedName("target_id")
    override var targetId: Long = -1

    /**
     * Has no SerializedName, so Gson reads it from the JSON key url; Banner instead serves url
     * from its target_url field.
     */
    override var url: String? = null

    @SerializedName("web_platform")
    override var webPlatform: String? = null

    constructor(id: Long) : this() {
        this.id = id
    }

    override val component: Component?
        get() = ComponentHelper.getComponent(componentId)

    fun getComponent(realm: Realm): Component? {
        return ComponentHelper.getComponent(realm, componentId)
    }

    /**
     * 2 marks an announcement among global search results; Attendee uses 3.
     */
    override val searchItemType: Int
        get() = 2

    /**
     * 3: an announcement card of the what's up feed.
     */
    override val whatsUpType: Int
        get() = 3

    override fun equals(other: Any?): Boolean {
        return other is Announcement && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        @JvmStatic
        fun fromJsonApi(announcementJsonApi: AnnouncementJsonApi?): Announcement? {
            if (announcementJsonApi != null) {
                val id = announcementJsonApi.id
                if (TextUtilsFrame.isNotEmpty(id)) {
                    // The id is parsed with toLong, which throws NumberFormatException for text
                    // that is not a number; every other field is copied as given, nulls included.
                    val announcement = Announcement(id!!.toLong())
                    announcement.componentId = announcementJsonApi.componentId
                    announcement.title = announcementJsonApi.title
                    announcement.body = announcementJsonApi.body
                    announcement.postTime = announcementJsonApi.postTime
                    announcement.targetType = announcementJsonApi.targetType
                    announcement.targetId = announcementJsonApi.targetId
                    announcement.url = announcementJsonApi.url
                    announcement.webPlatform = announcementJsonApi.webPlatform
                    return announcement
                }
            }
            return null
        }

        /**
         * Entries without an id are left out.
         */
        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<AnnouncementJsonApi?>?): List<Announcement> {
            val announcementList = ArrayList<Announcement>()
            if (inputJsonApiList != null) {
                for (announcementJsonApi in inputJsonApiList) {
                    fromJsonApi(announcementJsonApi)?.let { announcementList.add(it) }
                }
            }
            return announcementList
        }
    }
}
