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
    val tag: Input<String?> = Input.absent(),
    val color: Input<String?> = Input.absent(),
    val orderValue: Input<Int?> = Input.absent(),
    val badgeIds: Input<List<Int>?> = Input.absent()
) : InputType {
  /**
   * componentId and name are always written; the four Input fields only when their defined flag is true.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("componentId", componentId)
    writer.writeString("name", name)
    if (tag.defined) {
      writer.writeString("tag", tag.value)
    }
    if (color.defined) {
      writer.writeString("color", color.value)
    }
    if (orderValue.defined) {
      writer.writeInt("orderValue", orderValue.value)
    }
    if (badgeIds.defined) {
      // A null list is passed to writeList as null instead of a writer; elements are written in list
      // order.
      writer.writeList("badgeIds", badgeIds.value?.let { _item -> InputFieldWriter.ListWriter { _listItemWriter -> _item.forEach {
              _listItemWriter.writeInt(it)
            } } })
    }
  }
}
