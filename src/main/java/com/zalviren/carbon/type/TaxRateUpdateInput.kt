/*
 * Carries a partial tax-rate update where id and registrationId are always written. Each Input
 * field is written only when defined, so Input.absent() leaves it out of the sent object.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class TaxRateUpdateInput(
  val id: Int,
  val registrationId: Int,
  val name: Input<String> = Input.absent(),
  val percentage: Input<Double> = Input.absent(),
  val registrationUid: Input<String> = Input.absent(),
  val ticketIds: Input<List<Int>> = Input.optional(listOf())
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("id", id)
    writer.writeInt("registrationId", registrationId)
    // A defined Input holding null writes an explicit null, which differs from leaving the field
    // out.
    if (name.defined) {
      writer.writeString("name", name.value)
    }
    if (percentage.defined) {
      writer.writeDouble("percentage", percentage.value)
    }
    if (registrationUid.defined) {
      writer.writeString("registrationUid", registrationUid.value)
    }
    // Unlike the other optional fields, ticketIds defaults to a defined empty list, so an empty
    // list is sent unless Input.absent() is passed.
    if (ticketIds.defined) {
      val values = ticketIds.value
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
