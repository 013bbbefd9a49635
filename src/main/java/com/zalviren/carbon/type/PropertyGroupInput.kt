/*
 * Serializes a property group into GraphQL input variables for Apollo. Each field is written only
 * when its Input was set, so absent fields are left out of the request, while fields set to null
 * are sent as explicit nulls. Nested properties are written as a list of objects, and each one is
 * produced by that PropertyInput's own marshaller.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class PropertyGroupInput(
    val id: Input<Int> = Input.absent(),
    val name: Input<String> = Input.absent(),
    val properties: Input<List<PropertyInput>> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (id.defined) {
            writer.writeInt("id", id.value)
        }
        if (name.defined) {
            writer.writeString("name", name.value)
        }
        if (properties.defined) {
            writer.writeList("properties", properties.value?.let { list ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    for (item in list) {
                        listItemWriter.writeObject(item.marshaller())
                    }
                }
            })
        }
    }
}
