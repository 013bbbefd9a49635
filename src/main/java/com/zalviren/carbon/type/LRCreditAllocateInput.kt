/*
 * Sends team id, event id and licence count as a GraphQL input of three required ints, all always
 * written.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 1)
data class LRCreditAllocateInput(
    val teamId: Int,
    val eventId: Int,
    val licenceCount: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller =
      InputFieldMarshaller { writer ->
        writer.writeInt("teamId", teamId)
        writer.writeInt("eventId", eventId)
        // No range check here: zero or negative counts are written as given.
        writer.writeInt("licenceCount", licenceCount)
      }
}
