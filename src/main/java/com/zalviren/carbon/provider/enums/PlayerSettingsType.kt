/*
 * Enum of the two player settings kinds; any `when` over it needs a branch for each.
 */
package com.zalviren.carbon.provider.enums

enum class PlayerSettingsType {
    AMAZON,
    VOD
}
