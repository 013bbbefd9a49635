/*
 * Holds shared Segment analytics constants: the platform name, the version number and a property
 * length limit.
 */
package com.zalviren.carbon.provider.manager.segment

private const val REQUIRED_PROPERTY_ERROR_MESSAGE =
    "Not sending Segment event since required properties are null."
const val ANALYTICS_PLATFORM = "android"

const val ANALYTICS_VERSION = 1

const val MAX_ANALYTICS_PROPERTY_LENGTH = 1024
