/*
 * Copies the display text and image metadata of a lobby block content item from its JSON:API form
 * into an embedded Realm object. Because it is embedded, it has no primary key and is stored
 * inside its owning record, such as the data field of LobbyBlockContent. The single converter
 * returns null only for a null source and otherwise copies every field unchanged, nulls included.
 * The list converter drops the null results.
 */
package com.zalviren.carbon.model.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.entity.jsonapi.LobbyBlockContentDataJsonApi
import com.drarerex.frame.provider.utils.ListUtils
import io.realm.RealmModel
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
@StabilityInferred(parameters = 0)
open class LobbyBlockContentData : RealmModel {
    var displayName: String? = null
    var displayDescription: String? = null
    var descriptionText: String? = null
    var imageUrl: String? = null
    var imageAltText: String? = null
    /**
     * The default is false, but fromJsonApi copies the source value directly, so a converted
     * object can still hold null here.
     */
    var imageIsDecorative: Boolean? = false
    
    companion object {
        @JvmStatic
        fun fromJsonApi(lobbyBlockContentDataJsonApi: LobbyBlockContentDataJsonApi?): LobbyBlockContentData? {
            if (lobbyBlockContentDataJsonApi != null) {
                val lobbyBlockContentData = LobbyBlockContentData()
                lobbyBlockContentData.displayName = lobbyBlockContentDataJsonApi.displayName
                lobbyBlockContentData.displayDescription = lobbyBlockContentDataJsonApi.displayDescription
                lobbyBlockContentData.descriptionText = lobbyBlockContentDataJsonApi.descriptionText
                lobbyBlockContentData.imageUrl = lobbyBlockContentDataJsonApi.imageUrl
                lobbyBlockContentData.imageAltText = lobbyBlockContentDataJsonApi.imageAltText
                lobbyBlockContentData.imageIsDecorative = lobbyBlockContentDataJsonApi.imageIsDecorative
                return lobbyBlockContentData
            }
            return null
        }
        
        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<LobbyBlockContentDataJsonApi?>): List<LobbyBlockContentData> {
            val resultList: MutableList<LobbyBlockContentData> = ArrayList()
            // An empty input skips the loop and yields an empty list, not null.
            if (ListUtils.isListNotEmpty(inputJsonApiList)) {
                for (lobbyBlockContentDataJsonApi in inputJsonApiList) {
                    val lobbyBlockContentData = fromJsonApi(lobbyBlockContentDataJsonApi)
                    if (lobbyBlockContentData != null) {
                        resultList.add(lobbyBlockContentData)
                    }
                }
            }
            return resultList
        }
    }
}
