/*
 * Carries the fields for creating a tax rate and writes them through Apollo's InputFieldWriter.
 * The four scalar fields are always written, and the ticket id list only when its Input is
 * defined.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class TaxRateCreateInput(
  val registrationId: Int,
  val name: String,
  val percentage: Double,
  val registrationUid: String,
  val ticketIds: Input<List<Int>> = Input.optional(listOf())
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("registrationId", registrationId)
    writer.writeString("name", name)
    writer.writeDouble("percentage", percentage)
    writer.writeString("registrationUid", registrationUid)
    // The default Input.optional(listOf()) counts as defined, so an empty ticketIds list is sent
    // unless the caller passes Input.absent().
    if (ticketIds.defined) {
      val values = ticketIds.value
      // A defined but null value passes a null list writer, writing the field as null instead of
      // leaving it out.
      writer.writeList("ticketIds", values?.let {
        object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            it.forEach { value ->
              listItemWriter.writeInt(value)
            }
          }
        }
      })
    }
  }
}
