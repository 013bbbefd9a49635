/*
 * Holds URL prefixes for linked accounts as compile-time constants; the source-only annotation
 * leaves nothing in bytecode, so only the inlined strings remain.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class AccountTypeBaseUrl {
    companion object {
        /**
         * WEBSITE and SLACK share one bare scheme, as FACEBOOK and FACEBOOK_PAGE share one prefix,
         * so a value alone cannot tell which constant it came from.
         */
        const val WEBSITE = "http://"
        const val LINKEDIN = "https://linkedin.com/in/"
        const val LINKEDIN_COMPANY = "https://linkedin.com/company/"
        const val LINKEDIN_GROUP = "https://linkedin.com/groups/"
        const val LINKEDIN_SHOWCASE = "https://linkedin.com/showcase/"
        const val LINKEDIN_HASHTAG = "https://linkedin.com/feed/hashtag/"
        const val FACEBOOK = "https://www.facebook.com/"
        const val FACEBOOK_GROUPS = "https://www.facebook.com/groups/"
        const val FACEBOOK_EVENTS = "https://www.facebook.com/events/"
        const val FACEBOOK_PAGE = "https://www.facebook.com/"
        const val TWITTER = "https://twitter.com/"
        /**
         * This prefix and ADDRESS end inside a query string, so any text appended to them has to
         * be query-encoded.
         */
        const val TWITTER_HASHTAG = "https://twitter.com/search?q="
        const val YOUTUBE = "https://www.youtube.com/@"
        const val YOUTUBE_CHANNEL = "https://www.youtube.com/channel/"
        const val YOUTUBE_CHANNEL_CUSTOM = "https://www.youtube.com/c/"
        const val INSTAGRAM = "https://instagram.com/"
        const val PINTEREST = "https://pinterest.com/"
        const val SNAPCHAT = "https://snapchat.com/add/"
        const val SLACK = "http://"
        const val ADDRESS = "https://www.google.com/maps/search/?api=1&query="
    }
}
