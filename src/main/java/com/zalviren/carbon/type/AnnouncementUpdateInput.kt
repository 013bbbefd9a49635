/*
 * Builds a partial-update payload for an announcement: id and componentId are always written, and
 * every other field is written only when its Input is defined. A field left at the default
 * Input.absent() is left out of the object entirely, while a defined Input holding null is handed
 * to the writer as null, so omission and explicit null stay distinct in the payload. Enums go out
 * as their raw strings and the id lists as integer lists.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class AnnouncementUpdateInput(
    val id: Int,
    val componentId: Int,
    val title: Input<String> = Input.absent(),
    val body: Input<String> = Input.absent(),
    val targetType: Input<TargetTypeEnum> = Input.absent(),
    val targetId: Input<Int> = Input.absent(),
    val url: Input<String> = Input.absent(),
    val postTime: Input<Int> = Input.absent(),
    val webPlatform: Input<WebPlatformEnum> = Input.absent(),
    val forwardData: Input<Boolean> = Input.absent(),
    val sessionIds: Input<List<Int>> = Input.absent(),
    val badgeIds: Input<List<Int>> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("id", id)
        writer.writeInt("componentId", componentId)
        if (title.defined) {
            writer.writeString("title", title.value)
        }
        if (body.defined) {
            writer.writeString("body", body.value)
        }
        // Enum fields are sent as their rawValue string, and a defined null enum becomes a null
        // string rather than a failure.
        if (targetType.defined) {
            writer.writeString("targetType", targetType.value?.rawValue)
        }
        if (targetId.defined) {
            writer.writeInt("targetId", targetId.value)
        }
        if (url.defined) {
            writer.writeString("url", url.value)
        }
        if (postTime.defined) {
            writer.writeInt("postTime", postTime.value)
        }
        if (webPlatform.defined) {
            writer.writeString("webPlatform", webPlatform.value?.rawValue)
        }
        if (forwardData.defined) {
            writer.writeBoolean("forwardData", forwardData.value)
        }
        if (sessionIds.defined) {
            // The let turns a defined null list into a null ListWriter; otherwise each id is
            // written as an int in list order, and an empty list yields an empty list.
            writer.writeList("sessionIds", sessionIds.value?.let { list ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    list.forEach { listItemWriter.writeInt(it) }
                }
            })
        }
        if (badgeIds.defined) {
            writer.writeList("badgeIds", badgeIds.value?.let { list ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    list.forEach { listItemWriter.writeInt(it) }
                }
            })
        }
    }
}
