package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class CheckoutFormUpdateInput(
  val id: Int,
  val registrationId: Int,
  val name: Input<String?> = Input.absent(),
  val ticketIds: Input<List<Int>?> = Input.present(listOf()),
  val fields: List<CheckoutFormFieldInput>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.h("id", id)
      writer.h("registrationId", registrationId)
      // An absent name is left out of the payload; present(null) still writes the field with a
      // null value.
      if (name.defined) {
        writer.b("name", name.value)
      }
      if (ticketIds.defined) {
        writer.d("ticketIds", ticketIds.value?.let { value ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              value.forEach { listItem ->
                listItemWriter.a(listItem)
              }
            }
          }
        })
      }
      writer.i("fields") { value ->
        fields.forEach { listItem ->
          value.e(listItem.marshaller())
        }
      }
    }
  }
}
