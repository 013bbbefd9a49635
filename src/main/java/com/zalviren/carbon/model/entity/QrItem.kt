package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.QrItemJsonApi
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmModel
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The user's QR badge of an event: the code it encodes and its picture (Base64), kept per QR
 * component.
 */
@RealmClass
open class QrItem : RealmModel {

    @PrimaryKey
    @SerializedName("component_id")
    var componentId: Long = -1

    @Index
    @SerializedName("event_id")
    var eventId: Long = -1

    var code: String = ""

    /**
     * The QR picture as Base64 PNG, made on the device from the code.
     */
    var qrImage: String? = null

    companion object {
        @JvmStatic
        fun fromJsonApi(qrItemJsonApi: QrItemJsonApi?): QrItem? {
            if (qrItemJsonApi != null && TextUtilsFrame.isNotEmpty(qrItemJsonApi.id)) {
                val qrItem = QrItem()
                qrItem.componentId = qrItemJsonApi.componentId
                qrItem.eventId = qrItemJsonApi.eventId
                qrItem.code = qrItemJsonApi.code ?: ""
                return qrItem
            }
            return null
        }
    }
}
