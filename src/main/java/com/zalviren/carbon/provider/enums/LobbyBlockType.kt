/*
 * String values naming the kinds of lobby block; several constant names differ from their values.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class LobbyBlockType {
    companion object {
        const val COVER_IMAGE = "cover_image"
        const val AGENDA = "agenda"
        /**
         * Most *_LIST names drop the suffix in their values, so SPEAKER_LIST has the value
         * speaker, while ITEM_LIST and CUSTOM_LIST keep it.
         */
        const val SPEAKER_LIST = "speaker"
        const val EXHIBITOR_LIST = "exhibitor"
        const val SPONSOR_LIST = "sponsor"
        const val IMAGE = "image"
        const val DESCRIPTION = "description"
        const val ITEM_LIST = "item_list"
        const val LIVE_STREAM_LIST = "live_stream"
        const val COUNTDOWN = "countdown"
        const val HAPPENING_NOW = "happening_now"
        const val CUSTOM_LIST = "custom_list"
    }
}
