/*
 * Counts video chat participants that are not dummy entries.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.VideoChatParticipant
import kotlin.jvm.JvmStatic

object VideoChatHelper {
    @JvmStatic
    fun getRealItemCount(itemList: List<VideoChatParticipant>): Int {
        // The filtered copy is used only for its size; three participants with one dummy give 2.
        val copiedItemList = ArrayList<VideoChatParticipant>()
        for (realPeer in itemList) {
            if (!realPeer.isDummy) copiedItemList.add(realPeer)
        }
        return copiedItemList.size
    }
}
