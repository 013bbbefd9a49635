/*
 * Builds the variables for an item update. A data class holds two required integer keys and many
 * optional fields, each wrapped in an Apollo Input. Its marshaller writes them into an
 * InputFieldWriter when the request is serialized. The required keys are always written, and each
 * optional field is written only when its Input is defined: an absent field is left out of the
 * payload, while a defined field is sent with its value, even if that value is null. Enums are
 * sent as raw strings, and nested inputs and lists are passed on to their own marshallers or list
 * writers.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every optional property defaults to Input.absent(), so a caller sets only what should change;
 * for example, ItemUpdateInput(id = 5, componentId = 2, name = Input.fromNullable("A")) produces a
 * payload holding just id, componentId and name.
 */
data class ItemUpdateInput(
        val id: Int,
        val componentId: Int,
        val name: Input<String> = Input.absent(),
        val info: Input<String> = Input.absent(),
        val pictureUrl: Input<String> = Input.absent(),
        val overview: Input<String> = Input.absent(),
        val url: Input<String> = Input.absent(),
        val outcome: Input<String> = Input.absent(),
        val webPlatform: Input<WebPlatformEnum> = Input.absent(),
        val externalId: Input<String> = Input.absent(),
        val forwardData: Input<Boolean> = Input.absent(),
        val orderValue: Input<Int> = Input.absent(),
        val contactEmail: Input<String> = Input.absent(),
        val meetingLink: Input<String> = Input.absent(),
        val contactEmailButtonTitle: Input<String> = Input.absent(),
        val meetingLinkButtonTitle: Input<String> = Input.absent(),
        val boothSize: Input<ItemBoothSizeEnum> = Input.absent(),
        val coverUrl: Input<String> = Input.absent(),
        val isChatEnabled: Input<Boolean> = Input.absent(),
        val contentType: Input<ItemContentType> = Input.absent(),
        val contentData: Input<ItemContentDataInput> = Input.absent(),
        val trackIds: Input<List<Int>> = Input.absent(),
        val sessionIds: Input<List<Int>> = Input.absent(),
        val itemIds: Input<List<Int>> = Input.absent(),
        val regionIds: Input<List<Int>> = Input.absent(),
        val attachments: Input<List<AttachmentInput>> = Input.absent(),
        val propertyGroups: Input<List<PropertyGroupInput>> = Input.absent()
) : InputType {
    // The lambda runs only when the writer invokes the marshaller, and it writes the fields in
    // declaration order; because every property is a val, the output is fixed once the object is
    // constructed.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("id", id)
        writer.writeInt("componentId", componentId)
        // The defined flag separates "not supplied" from "supplied as null", so a defined Input
        // whose value is null still reaches writeString with null instead of being skipped.
        if (name.defined) {
            writer.writeString("name", name.value)
        }
        if (info.defined) {
            writer.writeString("info", info.value)
        }
        if (pictureUrl.defined) {
            writer.writeString("pictureUrl", pictureUrl.value)
        }
        if (overview.defined) {
            writer.writeString("overview", overview.value)
        }
        if (url.defined) {
            writer.writeString("url", url.value)
        }
        if (outcome.defined) {
            writer.writeString("outcome", outcome.value)
        }
        // The enum goes out through rawValue, and the safe call turns a defined null into a null
        // string instead of throwing.
        if (webPlatform.defined) {
            writer.writeString("webPlatform", webPlatform.value?.rawValue)
        }
        if (externalId.defined) {
            writer.writeString("externalId", externalId.value)
        }
        if (forwardData.defined) {
            writer.writeBoolean("forwardData", forwardData.value)
        }
        if (orderValue.defined) {
            writer.writeInt("orderValue", orderValue.value)
        }
        if (contactEmail.defined) {
            writer.writeString("contactEmail", contactEmail.value)
        }
        if (meetingLink.defined) {
            writer.writeString("meetingLink", meetingLink.value)
        }
        if (contactEmailButtonTitle.defined) {
            writer.writeString("contactEmailButtonTitle", contactEmailButtonTitle.value)
        }
        if (meetingLinkButtonTitle.defined) {
            writer.writeString("meetingLinkButtonTitle", meetingLinkButtonTitle.value)
        }
        if (boothSize.defined) {
            writer.writeString("boothSize", boothSize.value?.rawValue)
        }
        if (coverUrl.defined) {
            writer.writeString("coverUrl", coverUrl.value)
        }
        if (isChatEnabled.defined) {
            writer.writeBoolean("isChatEnabled", isChatEnabled.value)
        }
        if (contentType.defined) {
            writer.writeString("contentType", contentType.value?.rawValue)
        }
        // A nested input object is written through its own marshaller, which the writer calls in
        // turn; a defined null value hands the writer a null marshaller.
        if (contentData.defined) {
            writer.writeObject("contentData", contentData.value?.marshaller())
        }
        // For a defined null list, let yields null, so writeList receives no ListWriter; otherwise
        // the ListWriter writes each Int in list order, and an empty list is written as an empty
        // list.
        if (trackIds.defined) {
            writer.writeList("trackIds", trackIds.value?.let { it ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    it.forEach { it ->
                        listItemWriter.writeInt(it)
                    }
                }
            })
        }
        if (sessionIds.defined) {
            writer.writeList("sessionIds", sessionIds.value?.let { it ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    it.forEach { it ->
                        listItemWriter.writeInt(it)
                    }
                }
            })
        }
        if (itemIds.defined) {
            writer.writeList("itemIds", itemIds.value?.let { it ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    it.forEach { it ->
                        listItemWriter.writeInt(it)
                    }
                }
            })
        }
        if (regionIds.defined) {
            writer.writeList("regionIds", regionIds.value?.let { it ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    it.forEach { it ->
                        listItemWriter.writeInt(it)
                    }
                }
            })
        }
        // Object lists write each element as a nested object through that element's marshaller, in
        // the caller's order.
        if (attachments.defined) {
            writer.writeList("attachments", attachments.value?.let { it ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    it.forEach { it ->
                        listItemWriter.writeObject(it.marshaller())
                    }
                }
            })
        }
        // This follows the same pattern as attachments, and the list is the last field written, so
        // it ends the object.
        if (propertyGroups.defined) {
            writer.writeList("propertyGroups", propertyGroups.value?.let { it ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    it.forEach { it ->
                        listItemWriter.writeObject(it.marshaller())
                    }
                }
            })
        }
    }
}
