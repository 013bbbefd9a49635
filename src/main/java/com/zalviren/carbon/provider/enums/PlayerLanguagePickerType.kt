/*
 * Enum telling whether the player's language picker chooses a CAPTION or a TTS language.
 */
package com.zalviren.carbon.provider.enums

enum class PlayerLanguagePickerType {
    CAPTION,
    TTS
}
