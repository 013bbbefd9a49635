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
      writer.h("componentId", componentId)
      // model is non-null, so this always runs. It sends the enum's rawValue, not its Kotlin
      // constant name.
      model.let {
        writer.b("model", it.rawValue)
      }
      writer.i("ids") { listItemWriter: InputFieldWriter.ListItemWriter ->
        ids.forEach {
          listItemWriter.a(it)
        }
      }
    }
  }
}
