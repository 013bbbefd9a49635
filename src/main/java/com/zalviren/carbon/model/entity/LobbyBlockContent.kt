/*
 * Maps lobby block content items from their JSON:API form into Realm-persisted records, and each
 * record is linked to its parent block by blockId. The single-item converter builds an entity only
 * when the source has an id, and it nests the converted LobbyBlockContentData inside that entity.
 * The list converter calls the single-item converter for each element and keeps only non-null
 * results, so the output may be shorter than the input but never holds nulls.
 */
package com.zalviren.carbon.model.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentJsonApi
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
@StabilityInferred(parameters = 0)
open class LobbyBlockContent : RealmModel, LobbyBlockChildItem {
    /**
     * The default of -1 means the entity was not built from a source id; fromJsonApi replaces it
     * whenever it returns an entity.
     */
    @PrimaryKey
    var id: Long = -1
    var blockId: Long = -1
    var itemType: String? = null
    var itemId: Long? = null
    var orderValue: Int = -1
    var data: LobbyBlockContentData? = null
    
    companion object {
        @JvmStatic
        fun fromJsonApi(lobbyBlockContentJsonApi: LobbyBlockContentJsonApi?): LobbyBlockContent? {
            if (lobbyBlockContentJsonApi != null) {
                val id = lobbyBlockContentJsonApi.id
                if (TextUtilsFrame.isNotEmpty(id)) {
                    val lobbyBlockContent = LobbyBlockContent()
                    lobbyBlockContent.id = id!!.toLong()
                    lobbyBlockContent.blockId = lobbyBlockContentJsonApi.blockId
                    // The source's contentable fields are stored here under the names itemId and
                    // itemType.
                    lobbyBlockContent.itemId = lobbyBlockContentJsonApi.contentableId
                    lobbyBlockContent.itemType = lobbyBlockContentJsonApi.contentableType
                    lobbyBlockContent.orderValue = lobbyBlockContentJsonApi.orderValue
                    lobbyBlockContent.data = LobbyBlockContentData.fromJsonApi(lobbyBlockContentJsonApi.data)
                    return lobbyBlockContent
                }
            }
            return null
        }
        
        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<LobbyBlockContentJsonApi?>): List<LobbyBlockContent> {
            // An empty input skips the loop, so the caller gets an empty list rather than null.
            val resultList: MutableList<LobbyBlockContent> = ArrayList()
            if (ListUtils.isListNotEmpty(inputJsonApiList)) {
                for (lobbyBlockContentJsonApi in inputJsonApiList) {
                    val lobbyBlockContent = fromJsonApi(lobbyBlockContentJsonApi)
                    if (lobbyBlockContent != null) {
                        resultList.add(lobbyBlockContent)
                    }
                }
            }
            return resultList
        }
    }
}
