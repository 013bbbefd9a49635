package com.zalviren.carbon.provider.enums

/**
 * The account types a profile can link, with the id the backend knows each type by and the name
 * shown for it.
 */
enum class AccountTypeVisibleName(val typeId: Int, val typeName: String) {
    FACEBOOK(1, "Facebook"),
    TWITTER(2, "Twitter"),
    INSTAGRAM(3, "Instagram"),
    EMAIL(5, "Email"),
    SNAPCHAT(6, "Snapchat"),
    LINKEDIN(7, "LinkedIn"),
    PHONE(8, "Phone"),
    SKYPE(9, "Skype"),
    WEBSITE(10, "Website"),
    PINTEREST(11, "Pinterest"),
    LINKEDIN_COMPANY(15, "LinkedIn Company"),
    YOUTUBE(16, "YouTube"),
    LINKEDIN_GROUP(17, "LinkedIn Group"),
    YOUTUBE_CHANNEL(18, "YouTube Channel"),
    ADDRESS(19, "Address"),
    SLACK(20, "Slack"),
    WECHAT(21, "WeChat"),
    TWITTER_HASHTAG(22, "Twitter Hashtag"),
    LINKEDIN_HASHTAG(23, "LinkedIn Hashtag"),
    LINKEDIN_SHOWCASE(24, "LinkedIn Showcase"),
    FACEBOOK_PAGE(25, "Facebook Page"),
    FACEBOOK_GROUPS(26, "Facebook Group"),
    FACEBOOK_EVENTS(27, "Facebook Event")
}
