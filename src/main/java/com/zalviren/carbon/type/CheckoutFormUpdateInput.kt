/*
 * Holds the values for updating a checkout form and writes them as GraphQL input fields: id,
 * registrationId and fields are always written, while name and ticketIds are written only when
 * their Input wrapper is defined.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class CheckoutFormUpdateInput(
  val id: Int,
  val registrationId: Int,
  val name: Input<String?> = Input.absent(),
  val ticketIds: Input<List<Int>?> = Input.optional(listOf()),
  val fields: List<CheckoutFormFieldInput>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeInt("id", id)
      writer.writeInt("registrationId", registrationId)
      if (name.defined) {
        writer.writeString("name", name.value)
      }
      if (ticketIds.defined) {
        writer.writeList("ticketIds", ticketIds.value?.let { value ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              value.forEach { listItem ->
                listItemWriter.writeInt(listItem)
              }
            }
          }
        })
      }
      // Each form field is written in list order as a nested object built by its own marshaller.
      writer.writeList("fields") { value ->
        fields.forEach { listItem ->
          value.writeObject(listItem.marshaller())
        }
      }
    }
  }
}
