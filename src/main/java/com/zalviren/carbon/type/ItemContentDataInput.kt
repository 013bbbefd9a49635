/*
 * Carries an item's content properties (name, video provider, embed code) as a GraphQL input; each
 * field is written only when defined, so a caller can send any subset and leave the rest out of
 * the request.
 */
package com.zalviren.carbon.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * props of the specific content type
 */
@StabilityInferred(parameters = 0)
data class ItemContentDataInput(
    val name: Input<String?> = Input.absent(),
    val videoProviderType: Input<StreamingProviderEnum?> = Input.absent(),
    val videoEmbedCode: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (this@ItemContentDataInput.name.defined) {
      writer.writeString("name", this@ItemContentDataInput.name.value)
    }
    if (this@ItemContentDataInput.videoProviderType.defined) {
      // The enum goes out as its raw string; a defined null writes null instead of dropping the
      // field.
      writer.writeString("videoProviderType", this@ItemContentDataInput.videoProviderType.value?.rawValue)
    }
    if (this@ItemContentDataInput.videoEmbedCode.defined) {
      writer.writeString("videoEmbedCode", this@ItemContentDataInput.videoEmbedCode.value)
    }
  }
}
