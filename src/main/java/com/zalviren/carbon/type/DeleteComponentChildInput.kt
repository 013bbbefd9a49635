/*
 * Serializes a component id, a ComponentChildEnum model and a list of ids into a GraphQL input
 * object, and writes every field each time.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class DeleteComponentChildInput(
  val componentId: Int,
  val model: ComponentChildEnum,
  val ids: List<Int>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeInt("componentId", componentId)
      model.let {
        // The enum goes out as its rawValue string, not as its Kotlin constant name.
        writer.writeString("model", it.rawValue)
      }
      writer.writeList("ids") { listItemWriter: InputFieldWriter.ListItemWriter ->
        ids.forEach {
          listItemWriter.writeInt(it)
        }
      }
    }
  }
}
