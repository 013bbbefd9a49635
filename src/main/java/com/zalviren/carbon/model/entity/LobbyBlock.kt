package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockJsonApi
import com.zalviren.carbon.provider.enums.LobbyBlockType
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * A block of a lobby component: its type ("agenda", "items", "live_streams", "description", ...)
 * decides what it shows; its contents are fetched per block, except those with no route of their
 * own (a description's text, an image), which come with the block (contentList).
 */
@RealmClass
open class LobbyBlock() : RealmModel {

    @PrimaryKey
    var id: Long = -1

    @Index
    var componentId: Long = -1

    var isActive: Boolean = true

    var type: String? = null

    var name: String? = null

    var orderValue: Int = 0

    var settings: LobbyBlockSettings? = null

    var contentList: RealmList<LobbyBlockContent> = RealmList()

    constructor(id: Long) : this() {
        this.id = id
    }

    /**
     * True for the blocks whose module shows stored contents: the item lists, live streams,
     * description and images. Agenda and happening-now blocks fetch their contents themselves.
     */
    fun hasContentToFetch(): Boolean = when (type) {
        LobbyBlockType.ITEM_LIST, LobbyBlockType.SPEAKER_LIST, LobbyBlockType.EXHIBITOR_LIST,
        LobbyBlockType.SPONSOR_LIST, LobbyBlockType.CUSTOM_LIST, LobbyBlockType.LIVE_STREAM_LIST,
        LobbyBlockType.DESCRIPTION, LobbyBlockType.IMAGE, LobbyBlockType.COVER_IMAGE -> true
        else -> false
    }

    override fun equals(other: Any?): Boolean {
        return other is LobbyBlock && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        @JvmStatic
        fun fromJsonApi(lobbyBlockJsonApi: LobbyBlockJsonApi?): LobbyBlock? {
            if (lobbyBlockJsonApi != null) {
                val id = lobbyBlockJsonApi.id
                if (TextUtilsFrame.isNotEmpty(id)) {
                    val lobbyBlock = LobbyBlock(id!!.toLong())
                    lobbyBlock.componentId = lobbyBlockJsonApi.componentId
                    lobbyBlock.isActive = lobbyBlockJsonApi.isActive
                    lobbyBlock.type = lobbyBlockJsonApi.blockType
                    lobbyBlock.name = lobbyBlockJsonApi.name
                    lobbyBlock.orderValue = lobbyBlockJsonApi.orderValue
                    lobbyBlock.settings = LobbyBlockSettings.fromJsonApi(lobbyBlockJsonApi.settings)
                    lobbyBlock.contentList.addAll(LobbyBlockContent.fromJsonApi(lobbyBlockJsonApi.contentList))
                    return lobbyBlock
                }
            }
            return null
        }

        /**
         * Entries without an id are left out.
         */
        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<LobbyBlockJsonApi?>?): List<LobbyBlock> {
            val lobbyBlockList = ArrayList<LobbyBlock>()
            if (inputJsonApiList != null) {
                for (lobbyBlockJsonApi in inputJsonApiList) {
                    fromJsonApi(lobbyBlockJsonApi)?.let { lobbyBlockList.add(it) }
                }
            }
            return lobbyBlockList
        }
    }
}
