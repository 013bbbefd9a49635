/*
 * Pairs an orderable model with its order values and writes them as a GraphQL input object: model
 * as its raw string, orders as a list of nested objects.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Order input collection type
 */
data class OrderInput(
        val model: OrderableEnum,
        val orders: List<OrderValueInput>
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("model", model.rawValue)
        // Items are written in list order, each through its own marshaller.
        writer.writeList("orders") { listItemWriter ->
            orders.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
    }
}
