package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field is optional and set independently, so callers can send any subset of the four. Each
 * defaults to Input.absent().
 */
data class PlannerUpdateInput(
    val firstName: Input<String> = Input.absent(),
    val lastName: Input<String> = Input.absent(),
    val phoneNumber: Input<String> = Input.absent(),
    val pictureUrl: Input<String> = Input.absent()
) : InputType
{
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // Each field is written only when its own defined check passes. Key strings must match
                // the server's input field names exactly.
                if (this@PlannerUpdateInput.firstName.defined) {
                    writer.writeString("firstName", this@PlannerUpdateInput.firstName.value)
                }
                if (this@PlannerUpdateInput.lastName.defined) {
                    writer.writeString("lastName", this@PlannerUpdateInput.lastName.value)
                }
                if (this@PlannerUpdateInput.phoneNumber.defined) {
                    writer.writeString("phoneNumber", this@PlannerUpdateInput.phoneNumber.value)
                }
                if (this@PlannerUpdateInput.pictureUrl.defined) {
                    writer.writeString("pictureUrl", this@PlannerUpdateInput.pictureUrl.value)
                }
            }
        }
}
