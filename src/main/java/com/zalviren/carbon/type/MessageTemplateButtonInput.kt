/*
 * Holds one button's text, link and type, and writes all three as string fields each time it is
 * marshalled into a GraphQL input object.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class MessageTemplateButtonInput(
        val text: String,
        val link: String,
        val type: String
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("text", text)
        writer.writeString("link", link)
        writer.writeString("type", type)
    }
}
