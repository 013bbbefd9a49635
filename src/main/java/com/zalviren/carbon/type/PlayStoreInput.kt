package com.zalviren.carbon.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class PlayStoreInput(
    val url: Input<String> = Input.absent()
) : InputType
{
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // url is written only when its defined check passes; otherwise marshal writes nothing
                // for this object.
                if (this@PlayStoreInput.url.defined) {
                    writer.writeString("url", this@PlayStoreInput.url.value)
                }
            }
        }
}
