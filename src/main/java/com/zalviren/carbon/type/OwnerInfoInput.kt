/*
 * Input object for owner details. It has a required primaryEmail and two optional fields that are
 * written only when supplied.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class OwnerInfoInput(
  val primaryEmail: String,
  val metricsUrl: Input<String> = Input.absent(),
  val dataTag: Input<Int> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("primaryEmail", primaryEmail)
    if (metricsUrl.defined) {
      writer.writeString("metricsUrl", metricsUrl.value)
    }
    // An absent dataTag is omitted from the payload rather than sent as zero.
    if (dataTag.defined) {
      writer.writeInt("dataTag", dataTag.value)
    }
  }
}
