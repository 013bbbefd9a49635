/*
 * Converts compact speaker entries into Realm-persisted speaker records keyed by a numeric id.
 * Both converters are generic over any BaseMiniItemJsonApiModel subtype and read only the shared
 * id, name, picture and order fields, so any JSON:API model extending that base can produce a
 * MiniSpeaker. The list converter passes each element to the single converter and keeps only the
 * non-null results.
 */
package com.zalviren.carbon.model.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.entity.jsonapi.base.BaseMiniItemJsonApiModel
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
@StabilityInferred(parameters = 0)
open class MiniSpeaker : RealmModel {
    @PrimaryKey
    var id: Long = -1
    var name: String? = null
    var pictureUrl: String? = null
    var pictureAltText: String? = null
    var pictureIsDecorative: Boolean? = null
    /**
     * This defaults to 0, unlike the -1 that LobbyBlockContent uses for orderValue; converted
     * records take the source value.
     */
    var orderValue: Int = 0
    
    companion object {
        fun <T : BaseMiniItemJsonApiModel?> fromJsonApi(miniSpeakerJsonApi: T?): MiniSpeaker? {
            if (miniSpeakerJsonApi != null) {
                val id = miniSpeakerJsonApi.id
                // An entry whose id fails TextUtilsFrame.isNotEmpty yields null, and the list
                // converter skips it. A passing id string is then parsed with toLong, so it must
                // hold a decimal number.
                if (TextUtilsFrame.isNotEmpty(id)) {
                    val miniSpeaker = MiniSpeaker()
                    miniSpeaker.id = id!!.toLong()
                    miniSpeaker.name = miniSpeakerJsonApi.name
                    miniSpeaker.pictureUrl = miniSpeakerJsonApi.pictureUrl
                    miniSpeaker.pictureAltText = miniSpeakerJsonApi.pictureAltText
                    miniSpeaker.pictureIsDecorative = miniSpeakerJsonApi.pictureIsDecorative
                    miniSpeaker.orderValue = miniSpeakerJsonApi.orderValue
                    return miniSpeaker
                }
            }
            return null
        }
        
        @JvmStatic
        fun <T : BaseMiniItemJsonApiModel?> fromJsonApi(inputJsonApiList: List<T?>): List<MiniSpeaker> {
            val resultList: MutableList<MiniSpeaker> = ArrayList()
            if (ListUtils.isListNotEmpty(inputJsonApiList)) {
                for (miniSpeakerJsonApi in inputJsonApiList) {
                    val miniSpeaker = fromJsonApi(miniSpeakerJsonApi)
                    if (miniSpeaker != null) {
                        resultList.add(miniSpeaker)
                    }
                }
            }
            return resultList
        }
    }
}
