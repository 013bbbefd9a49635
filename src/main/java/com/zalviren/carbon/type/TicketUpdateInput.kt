package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Unlike the other optional fields, badgeIds defaults through Input.c.c with an empty list.
 */
@StabilityInferred(parameters = 0)
data class TicketUpdateInput(
    val registrationId: Int,
    val name: String,
    val description: Input<String?> = Input.c.a(),
    val price: Input<Double?> = Input.c.a(),
    val feeCalculationType: Input<TicketFeeCalculationTypeEnum?> = Input.c.a(),
    val quantity: Input<Int?> = Input.c.a(),
    val saleStartTime: Input<Int?> = Input.c.a(),
    val saleEndTime: Input<Int?> = Input.c.a(),
    val minPurchaseLimit: Int,
    val maxPurchaseLimit: Input<Int?> = Input.c.a(),
    val isEnabled: Boolean,
    val isVisible: Boolean,
    val orderValue: Input<Int?> = Input.c.a(),
    val badgeIds: Input<List<Int>?> = Input.c.c(emptyList()),
    val id: Int,
    val checkoutFormId: Input<Int?> = Input.c.a()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.h("registrationId", registrationId)
    writer.b("name", name)
    // Wrapped fields are written only when their b flag is true; registrationId, name,
    // minPurchaseLimit, isEnabled, isVisible and id are always written.
    if (description.b) {
      writer.b("description", description.a)
    }
    if (price.b) {
      writer.e("price", price.a)
    }
    if (feeCalculationType.b) {
      // The enum goes out as its rawValue, and a null value stays null through the safe call.
      writer.b("feeCalculationType", feeCalculationType.a?.rawValue)
    }
    if (quantity.b) {
      writer.h("quantity", quantity.a)
    }
    if (saleStartTime.b) {
      writer.h("saleStartTime", saleStartTime.a)
    }
    if (saleEndTime.b) {
      writer.h("saleEndTime", saleEndTime.a)
    }
    writer.h("minPurchaseLimit", minPurchaseLimit)
    if (maxPurchaseLimit.b) {
      writer.h("maxPurchaseLimit", maxPurchaseLimit.a)
    }
    writer.f("isEnabled", isEnabled)
    writer.f("isVisible", isVisible)
    if (orderValue.b) {
      writer.h("orderValue", orderValue.a)
    }
    if (badgeIds.b) {
      // A null list reaches d as null instead of a writer; otherwise each Int is written in list
      // order.
      writer.d("badgeIds", badgeIds.a?.let { _item -> InputFieldWriter.ListWriter { _listItemWriter -> _item.forEach {
              _listItemWriter.a(it)
            } } })
    }
    writer.h("id", id)
    if (checkoutFormId.b) {
      writer.h("checkoutFormId", checkoutFormId.a)
    }
  }
}
