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
        val message: Input<String> = Input.c.a(),
        val buttons: Input<List<MessageTemplateButtonInput>> = Input.c.c(emptyList()),
        val isActive: Boolean,
        val id: Int
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.h("registrationId", registrationId)
        // message is written only when message.b is true; otherwise the field is left out of the
        // object.
        if (message.b) {
            writer.b("message", message.a as String?)
        }
        if (buttons.b) {
            // A null list reaches writer.d with no list writer; otherwise each button writes
            // itself through its own marshaller.
            val value = buttons.a as List<MessageTemplateButtonInput>?
            writer.d("buttons", value?.let { items ->
                object : InputFieldWriter.ListWriter {
                    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                        items.forEach { listItemWriter.e(it.marshaller()) }
                    }
                }
            })
        }
        // isActive and id, like registrationId, are not optional and are always written.
        writer.f("isActive", isActive)
        writer.h("id", id)
    }
}
