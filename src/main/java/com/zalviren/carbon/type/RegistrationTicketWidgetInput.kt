/*
 * Wraps the single optional showHeader flag for a ticket widget as a GraphQL input object.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Options for ticket widget
 */
data class RegistrationTicketWidgetInput(
  /**
   * Show widget own header
   */
  val showHeader: Input<Boolean> = Input.absent(),
) : InputType {
  /**
   * With showHeader left absent, the writer gets no field and the input object is written empty.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (showHeader.defined) {
      writer.writeBoolean("showHeader", showHeader.value)
    }
  }
}
