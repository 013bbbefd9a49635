/*
 * Pairs an id with a team id for an app team change; its marshaller writes both as required
 * integer fields.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AppChangeTeamInput(
    val id: Int,
    val teamId: Int
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("id", id)
        writer.writeInt("teamId", teamId)
    }
}
