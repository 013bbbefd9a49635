/*
 * Holds the registration settings sent as a GraphQL input object and writes them into an Apollo
 * request through marshaller(). Every property defaults to absent. Only the fields a caller sets
 * reach the request. List items and nested objects are written by calling their own marshaller(),
 * so writing descends into RegistrationSharingOptionInput and the other nested input types.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Each property is wrapped in Input, so absent is a separate state from present. A defined Input
 * whose value is null still writes its field, with a null value.
 */
data class RegistrationSettingsInput(
  val sharingEnabled: Input<Boolean> = Input.absent(), 
  val sharingOptions: Input<List<RegistrationSharingOptionInput>> = Input.absent(), 
  val addToCalendarEnabled: Input<Boolean> = Input.absent(), 
  val addToCalendarOptions: Input<List<RegistrationSharingOptionInput>> = Input.absent(), 
  val addMessageToConfirmationEmail: Input<Boolean> = Input.absent(), 
  val showRemainingTicketCount: Input<Boolean> = Input.absent(), 
  val showAvailableDates: Input<Boolean> = Input.absent(), 
  val showRegistrationTimer: Input<Boolean> = Input.absent(), 
  val registrationTimerLimit: Input<Int> = Input.absent(), 
  val ticketPdf: Input<RegistrationTicketPdfInput> = Input.absent(), 
  val customLabels: Input<RegistrationCustomLabelsInput> = Input.absent(), 
  val buttonWidget: Input<RegistrationButtonWidgetInput> = Input.absent(), 
  val ticketWidget: Input<RegistrationTicketWidgetInput> = Input.absent()
) : InputType {
  // Only inputs that were explicitly defined are written; absent ones are left out of the request.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    if (sharingEnabled.defined) {
      it.writeBoolean("sharingEnabled", sharingEnabled.value)
    }
    if (sharingOptions.defined) {
      // If the value is null, let yields null and the field is written as null rather than left
      // out. Otherwise a ListWriter writes each option as an object in list order, using that
      // option's marshaller().
      it.writeList("sharingOptions", sharingOptions.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItem -> listItemWriter.writeObject(listItem.marshaller()) }
        }
      })
    }
    if (addToCalendarEnabled.defined) {
      it.writeBoolean("addToCalendarEnabled", addToCalendarEnabled.value)
    }
    if (addToCalendarOptions.defined) {
      // This list has the same shape as sharingOptions and holds the same item type, so both are
      // written the same way.
      it.writeList("addToCalendarOptions", addToCalendarOptions.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItem -> listItemWriter.writeObject(listItem.marshaller()) }
        }
      })
    }
    if (addMessageToConfirmationEmail.defined) {
      it.writeBoolean("addMessageToConfirmationEmail", addMessageToConfirmationEmail.value)
    }
    if (showRemainingTicketCount.defined) {
      it.writeBoolean("showRemainingTicketCount", showRemainingTicketCount.value)
    }
    if (showAvailableDates.defined) {
      it.writeBoolean("showAvailableDates", showAvailableDates.value)
    }
    if (showRegistrationTimer.defined) {
      it.writeBoolean("showRegistrationTimer", showRegistrationTimer.value)
    }
    if (registrationTimerLimit.defined) {
      // The limit is passed through as given, because nothing in this type checks its range.
      it.writeInt("registrationTimerLimit", registrationTimerLimit.value)
    }
    if (ticketPdf.defined) {
      // Nested inputs are written through their own marshaller(). The ?. call turns a defined null
      // into a null object field.
      it.writeObject("ticketPdf", ticketPdf.value?.marshaller())
    }
    if (customLabels.defined) {
      it.writeObject("customLabels", customLabels.value?.marshaller())
    }
    if (buttonWidget.defined) {
      it.writeObject("buttonWidget", buttonWidget.value?.marshaller())
    }
    if (ticketWidget.defined) {
      it.writeObject("ticketWidget", ticketWidget.value?.marshaller())
    }
  }
}
