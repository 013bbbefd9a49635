/*
 * Maps the GraphQL scalars ID, JSON and Upload to Kotlin class names: String for ID, and Any for
 * JSON and Upload.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  },
  JSON {
    override fun typeName(): String = "JSON"

    override fun className(): String = "kotlin.Any"
  },
  UPLOAD {
    override fun typeName(): String = "Upload"

    override fun className(): String = "kotlin.Any"
  }
}
