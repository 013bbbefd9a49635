/*
 * Represents the stream of a live stream component as a Realm row and exposes it through
 * StreamItem, AttendeeInteractionItem and ComponentChild. fromJsonApi builds an unmanaged instance
 * from a JSON:API resource, converting the stream data through StreamItemHelper. Each stream
 * getter reads streamProviderData and yields null or false when it is missing, with no fallback
 * url. The owning component is fetched from ComponentHelper by componentId on every read of
 * component, and eventId and interactorTitle build on it.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.base.AttendeeInteractionItem
import com.zalviren.carbon.model.base.ComponentChild
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.entity.jsonapi.LiveStreamJsonApi
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.StreamItemHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The live stream of a live stream component, with its chat, Q&A, polls and custom tabs. It
 * streams through its provider data. Equality goes by id.
 */
@RealmClass
open class LiveStream() : RealmModel, StreamItem, AttendeeInteractionItem, ComponentChild, LobbyBlockChildItem {

    /**
     * Primary key and stream id; -1 until set. equals and hashCode use only this value.
     */
    @PrimaryKey
    var id: Long = -1

    @Index
    override var componentId: Long = -1

    /**
     * Null means there are no provider settings: the urls read null and every stream flag reads
     * false.
     */
    var streamProviderData: ProviderData? = null

    var isChatEnabled: Boolean = false

    var isQaEnabled: Boolean = false

    var isPollingEnabled: Boolean = false

    var isCustomTabEnabled: Boolean = false

    var customTabs: RealmList<CustomTab> = RealmList()

    constructor(id: Long) : this() {
        this.id = id
    }

    /**
     * Looked up again on each access rather than cached, and it may be null.
     */
    override val component: Component?
        get() = ComponentHelper.getComponent(componentId)

    /**
     * The event id of the component, or -1 when the component is not stored.
     */
    override val eventId: Long
        get() = component?.eventId ?: -1

    override val isChatActive: Boolean
        get() = isChatEnabled

    override val isQandAActive: Boolean
        get() = isQaEnabled

    override val isPollActive: Boolean
        get() = isPollingEnabled

    /**
     * Needs both the flag and at least one tab: enabled with an empty customTabs list reads false.
     */
    override val isCustomTabActive: Boolean
        get() = isCustomTabEnabled && ListUtils.isListNotEmpty(customTabs)

    override val interactorId: Long
        get() = id

    override val interactorComponentId: Long
        get() = componentId

    /**
     * Unlike Item, the title is the component's name, so it is null when no component is found.
     */
    override val interactorTitle: String?
        get() = component?.name

    /**
     * No fallback: without provider data there is no stream url.
     */
    override fun getStreamUrl(): String? = streamProviderData?.url

    override fun getStreamSecondaryUrl(): String? = streamProviderData?.urlSecondary

    override fun getProviderTypeOfStream(): String? = streamProviderData?.streamProviderType

    override fun getStreamId(): Long = id

    /**
     * 1: the stream of a live stream.
     */
    override fun getStreamCaller(): Int = 1

    override fun getStreamParentType(): String = "live_streams"

    /**
     * == true turns a null provider or a null flag into false; the flags below work the same way.
     */
    override fun isRecording(): Boolean = streamProviderData?.isRecording == true

    override fun isEcdnEnabled(): Boolean = streamProviderData?.ecdnEnabled == true

    override fun getEcdnProviderType(): String? = streamProviderData?.ecdnProvider

    override fun getEcdnTopicUID(): String? = streamProviderData?.topicUID

    override fun isCaptionActive(): Boolean = streamProviderData?.isCcEnabled == true

    override fun isTtsActive(): Boolean = streamProviderData?.isTtsEnabled == true

    override fun isCaptionSettingsActive(): Boolean = isCaptionActive() || isTtsActive()

    /**
     * The session and item parents are always null for a live stream.
     */
    override fun getParentSession(): Session? = null

    /**
     * A live stream is its own parent.
     */
    override fun getParentLiveStream(): LiveStream = this

    override fun getParentItem(): Item? = null

    override fun equals(other: Any?): Boolean {
        return other is LiveStream && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        @JvmStatic
        fun fromJsonApi(liveStreamJsonApi: LiveStreamJsonApi?): LiveStream? {
            if (liveStreamJsonApi != null) {
                val id = liveStreamJsonApi.id
                // A null or empty id gives null. A non-numeric id such as "ls-1" makes toLong
                // throw NumberFormatException.
                if (TextUtilsFrame.isNotEmpty(id)) {
                    val liveStream = LiveStream(id!!.toLong())
                    liveStream.componentId = liveStreamJsonApi.componentId
                    liveStream.streamProviderData = StreamItemHelper.fromStreamInnerDataJsonApi(liveStreamJsonApi.streamData)
                    liveStream.isChatEnabled = liveStreamJsonApi.isChatEnabled
                    liveStream.isQaEnabled = liveStreamJsonApi.isQaEnabled
                    liveStream.isPollingEnabled = liveStreamJsonApi.isPollingEnabled
                    liveStream.isCustomTabEnabled = liveStreamJsonApi.isCustomTabEnabled
                    // Tabs are appended to the new instance's empty list, and a null tab list
                    // leaves it empty.
                    liveStreamJsonApi.customTabs?.let { liveStream.customTabs.addAll(it) }
                    return liveStream
                }
            }
            return null
        }

        /**
         * Entries without an id are left out.
         */
        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<LiveStreamJsonApi?>?): List<LiveStream> {
            // Returns a new list in input order, empty for a null input.
            val liveStreamList = ArrayList<LiveStream>()
            if (inputJsonApiList != null) {
                for (liveStreamJsonApi in inputJsonApiList) {
                    fromJsonApi(liveStreamJsonApi)?.let { liveStreamList.add(it) }
                }
            }
            return liveStreamList
        }
    }
}
