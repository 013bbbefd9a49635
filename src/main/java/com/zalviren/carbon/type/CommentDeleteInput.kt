/*
 * Carries the ids of a comment to delete and of its post, writing both as required integer input
 * fields.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class CommentDeleteInput(
  val id: Int,
  val postId: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeInt("id", id)
      writer.writeInt("postId", postId)
    }
  }
}
