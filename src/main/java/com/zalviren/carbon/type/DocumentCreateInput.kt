/*
 * Serializes a component id and a list of DocumentInput objects into one GraphQL input, with each
 * document nested as an object item.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class DocumentCreateInput(
  val componentId: Int,
  val documents: List<DocumentInput>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeInt("componentId", componentId)
      writer.writeList("documents") { listItemWriter: InputFieldWriter.ListItemWriter ->
        documents.forEach {
          // Each document writes itself through its own marshaller, so the nested fields follow
          // DocumentInput.
          listItemWriter.writeObject(it.marshaller())
        }
      }
    }
  }
}
