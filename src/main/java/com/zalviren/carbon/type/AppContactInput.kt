/*
 * Carries optional contact name and email fields; the marshaller writes only those whose Input is
 * defined, so an all-default instance marshals to an empty object.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AppContactInput(
    val firstName: Input<String> = Input.absent(),
    val lastName: Input<String> = Input.absent(),
    val email: Input<String> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (firstName.defined) {
            writer.writeString("firstName", firstName.value)
        }
        if (lastName.defined) {
            writer.writeString("lastName", lastName.value)
        }
        if (email.defined) {
            writer.writeString("email", email.value)
        }
    }
}
