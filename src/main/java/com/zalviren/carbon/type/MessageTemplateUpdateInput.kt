/*
 * Builds the input object that updates a message template. registrationId, isActive and id are
 * written every time; message and buttons are written only when their Input wrapper is defined. By
 * default message is absent and is left out, while buttons defaults to a defined empty list and is
 * sent as an empty list.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * MessageTemplate input object to update a message template
 */
data class MessageTemplateUpdateInput(
        val registrationId: Int,
        val message: Input<String> = Input.absent(),
        val buttons: Input<List<MessageTemplateButtonInput>> = Input.optional(emptyList()),
        val isActive: Boolean,
        val id: Int
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("registrationId", registrationId)
        // message is written only when message.defined is true; otherwise the field is left out of the
        // object.
        if (message.defined) {
            writer.writeString("message", message.value as String?)
        }
        // A defined Input that holds null passes null to writeList instead of a ListWriter.
        if (buttons.defined) {
            val value = buttons.value as List<MessageTemplateButtonInput>?
            writer.writeList("buttons", value?.let { items ->
                object : InputFieldWriter.ListWriter {
                    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                        // Each button writes itself through its own marshaller as a nested object,
                        // in list order.
                        items.forEach { listItemWriter.writeObject(it.marshaller()) }
                    }
                }
            })
        }
        writer.writeBoolean("isActive", isActive)
        writer.writeInt("id", id)
    }
}
