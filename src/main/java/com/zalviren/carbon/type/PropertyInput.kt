/*
 * Serializes one property into GraphQL input variables, writing only the fields whose Input was
 * set, in declaration order. The properties field makes the type recursive: each child is written
 * through its own marshaller, so a whole tree of properties is written depth first in a single
 * pass.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class PropertyInput(
    val id: Input<Int> = Input.absent(),
    val name: Input<String> = Input.absent(),
    val properties: Input<List<PropertyInput>> = Input.absent(),
    val propertyGroupId: Input<Int> = Input.absent(),
    val pictureUrl: Input<String> = Input.absent(),
    val url: Input<String> = Input.absent(),
    val orderValue: Input<Int> = Input.absent(),
    val webPlatform: Input<WebPlatformEnum> = Input.absent(),
    val forwardData: Input<Boolean> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (id.defined) {
            writer.writeInt("id", id.value)
        }
        if (name.defined) {
            writer.writeString("name", name.value)
        }
        if (properties.defined) {
            // When properties is defined but null, let yields null, so the field is sent as an
            // explicit null rather than as an empty list.
            writer.writeList("properties", properties.value?.let { list ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    for (item in list) {
                        listItemWriter.writeObject(item.marshaller())
                    }
                }
            })
        }
        if (propertyGroupId.defined) {
            writer.writeInt("propertyGroupId", propertyGroupId.value)
        }
        if (pictureUrl.defined) {
            writer.writeString("pictureUrl", pictureUrl.value)
        }
        if (url.defined) {
            writer.writeString("url", url.value)
        }
        if (orderValue.defined) {
            writer.writeInt("orderValue", orderValue.value)
        }
        if (webPlatform.defined) {
            // The enum is sent as its rawValue string, and a defined null enum becomes a null
            // string value.
            writer.writeString("webPlatform", webPlatform.value?.rawValue)
        }
        if (forwardData.defined) {
            writer.writeBoolean("forwardData", forwardData.value)
        }
    }
}
