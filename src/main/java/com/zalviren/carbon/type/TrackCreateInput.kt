package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@StabilityInferred(parameters = 0)
data class TrackCreateInput(
    val componentId: Int,
    val name: String,
    val tag: Input<String?> = Input.c.a(),
    val color: Input<String?> = Input.c.a(),
    val orderValue: Input<Int?> = Input.c.a(),
    val badgeIds: Input<List<Int>?> = Input.c.a()
) : InputType {
  /**
   * componentId and name are always written; the four Input fields only when their b flag is true.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.h("componentId", componentId)
    writer.b("name", name)
    if (tag.b) {
      writer.b("tag", tag.a)
    }
    if (color.b) {
      writer.b("color", color.a)
    }
    if (orderValue.b) {
      writer.h("orderValue", orderValue.a)
    }
    if (badgeIds.b) {
      // A null list is passed to d as null instead of a writer; elements are written in list
      // order.
      writer.d("badgeIds", badgeIds.a?.let { _item -> InputFieldWriter.ListWriter { _listItemWriter -> _item.forEach {
              _listItemWriter.a(it)
            } } })
    }
  }
}
