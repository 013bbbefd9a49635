package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every field is optional and set independently, so callers can send any subset of the four. Each
 * defaults to Input.c.a().
 */
data class PlannerUpdateInput(
    val firstName: Input<String> = Input.c.a(),
    val lastName: Input<String> = Input.c.a(),
    val phoneNumber: Input<String> = Input.c.a(),
    val pictureUrl: Input<String> = Input.c.a()
) : InputType
{
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // Each field is written only when its own b check passes. Key strings must match
                // the server's input field names exactly.
                if (this@PlannerUpdateInput.firstName.b) {
                    writer.b("firstName", this@PlannerUpdateInput.firstName.a)
                }
                if (this@PlannerUpdateInput.lastName.b) {
                    writer.b("lastName", this@PlannerUpdateInput.lastName.a)
                }
                if (this@PlannerUpdateInput.phoneNumber.b) {
                    writer.b("phoneNumber", this@PlannerUpdateInput.phoneNumber.a)
                }
                if (this@PlannerUpdateInput.pictureUrl.b) {
                    writer.b("pictureUrl", this@PlannerUpdateInput.pictureUrl.a)
                }
            }
        }
}
