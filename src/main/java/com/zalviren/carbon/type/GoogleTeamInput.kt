/*
 * Builds a GraphQL input object carrying an optional API key, written only when explicitly set.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@StabilityInferred(parameters = 0)
data class GoogleTeamInput(
    val apiKey: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller =
      InputFieldMarshaller { writer ->
        if (this@GoogleTeamInput.apiKey.defined) {
          // A key that is present but null still writes the field, unlike an absent key, which
          // omits it.
          writer.writeString("apiKey", this@GoogleTeamInput.apiKey.value)
        }
      }
}
