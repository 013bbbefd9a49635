/*
 * Carries three optional display flags for a registration ticket PDF and writes them into a
 * GraphQL input object. Every flag defaults to Input.absent(), and marshaller emits only the flags
 * marked defined.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Options for generate pdf (Ticket) for registration
 */
data class RegistrationTicketPdfInput(
  /**
   * Show confirmation message
   */
  val confirmationMessage: Input<Boolean> = Input.absent(),
  /**
   * Show event description
   */
  val eventDescription: Input<Boolean> = Input.absent(),
  /**
   * Show ticket description
   */
  val ticketDescription: Input<Boolean> = Input.absent(),
) : InputType {
  /**
   * Skipping undefined flags leaves the key out entirely rather than writing false; for example,
   * setting only eventDescription produces a one-field object.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (confirmationMessage.defined) {
      writer.writeBoolean("confirmationMessage", confirmationMessage.value)
    }
    if (eventDescription.defined) {
      writer.writeBoolean("eventDescription", eventDescription.value)
    }
    if (ticketDescription.defined) {
      writer.writeBoolean("ticketDescription", ticketDescription.value)
    }
  }
}
