/*
 * Holds the values for a ticket update and writes them as GraphQL input through Apollo's
 * InputFieldMarshaller. Required values are plain properties, and optional ones are wrapped in
 * Input so that an omitted field differs from one set explicitly to null. marshaller writes the
 * fields in declaration order, but only when the writer invokes the returned lambda.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Unlike the other optional fields, badgeIds defaults through Input.optional with an empty list.
 */
@StabilityInferred(parameters = 0)
data class TicketUpdateInput(
    val registrationId: Int,
    val name: String,
    val description: Input<String?> = Input.absent(),
    val price: Input<Double?> = Input.absent(),
    val feeCalculationType: Input<TicketFeeCalculationTypeEnum?> = Input.absent(),
    val quantity: Input<Int?> = Input.absent(),
    val saleStartTime: Input<Int?> = Input.absent(),
    val saleEndTime: Input<Int?> = Input.absent(),
    val minPurchaseLimit: Int,
    val maxPurchaseLimit: Input<Int?> = Input.absent(),
    val isEnabled: Boolean,
    val isVisible: Boolean,
    val orderValue: Input<Int?> = Input.absent(),
    val badgeIds: Input<List<Int>?> = Input.optional(emptyList()),
    val id: Int,
    val checkoutFormId: Input<Int?> = Input.absent()
) : InputType {
  /**
   * The lambda reads the properties only when invoked, so every call to marshaller produces the
   * same output for the same instance.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeInt("registrationId", registrationId)
    writer.writeString("name", name)
    // Wrapped fields are written only when their defined flag is true; registrationId, name,
    // minPurchaseLimit, isEnabled, isVisible and id are always written.
    if (description.defined) {
      // A defined value may still be null, and that null is written as an explicit null rather
      // than skipped.
      writer.writeString("description", description.value)
    }
    if (price.defined) {
      writer.writeDouble("price", price.value)
    }
    if (feeCalculationType.defined) {
      // The enum is sent as its rawValue string, and an enum defined as null becomes a null
      // string.
      writer.writeString("feeCalculationType", feeCalculationType.value?.rawValue)
    }
    if (quantity.defined) {
      writer.writeInt("quantity", quantity.value)
    }
    if (saleStartTime.defined) {
      writer.writeInt("saleStartTime", saleStartTime.value)
    }
    if (saleEndTime.defined) {
      writer.writeInt("saleEndTime", saleEndTime.value)
    }
    writer.writeInt("minPurchaseLimit", minPurchaseLimit)
    if (maxPurchaseLimit.defined) {
      writer.writeInt("maxPurchaseLimit", maxPurchaseLimit.value)
    }
    writer.writeBoolean("isEnabled", isEnabled)
    writer.writeBoolean("isVisible", isVisible)
    if (orderValue.defined) {
      writer.writeInt("orderValue", orderValue.value)
    }
    // Because the badgeIds default is defined, an instance built without badgeIds still writes the
    // key, through a ListWriter that emits no elements, so an empty list is sent.
    if (badgeIds.defined) {
      // A null list reaches writeList as null instead of a writer; otherwise each Int is written in list
      // order.
      writer.writeList("badgeIds", badgeIds.value?.let { _item -> InputFieldWriter.ListWriter { _listItemWriter -> _item.forEach {
              _listItemWriter.writeInt(it)
            } } })
    }
    writer.writeInt("id", id)
    if (checkoutFormId.defined) {
      writer.writeInt("checkoutFormId", checkoutFormId.value)
    }
  }
}
