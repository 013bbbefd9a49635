/*
 * Wraps one required component id as a GraphQL input object whose marshaller always writes it as
 * an integer field.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AnnouncementFixFutureJobsInput(
    val componentId: Int
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("componentId", componentId)
    }
}
