/*
 * Enumerates the field types a checkout form field can have, each constant holding its exact wire
 * string, plus a lookup that turns incoming strings back into constants and falls back to a
 * catch-all.
 */
package com.zalviren.carbon.type

import com.apollographql.apollo.api.EnumValue

/**
 * Every constant's rawValue here equals its own name, so the serialized string and the Kotlin name
 * match one to one.
 */
enum class CheckoutFormFieldsFieldTypeEnum(
  override val rawValue: String) : EnumValue {
  FIRST_NAME("FIRST_NAME"),
  LAST_NAME("LAST_NAME"),
  EMAIL("EMAIL"),
  TITLE("TITLE"),
  COMPANY("COMPANY"),
  PICTURE_URL("PICTURE_URL"),
  LOCATION("LOCATION"),
  BIO("BIO"),
  TEXTBOX("TEXTBOX"),
  TEXTAREA("TEXTAREA"),
  CHECKBOX("CHECKBOX"),
  RADIO("RADIO"),
  DROPDOWN("DROPDOWN"),
  FILE("FILE"),
  DATE("DATE"),
  TIME("TIME"),
  GROUPS_SINGLE_SELECT("GROUPS_SINGLE_SELECT"),
  GROUPS_MULTI_SELECT("GROUPS_MULTI_SELECT"),
  EVENT_APP_OPT_IN("EVENT_APP_OPT_IN"),
  PHONE("PHONE"),
  WEBSITE("WEBSITE"),
  ADDRESS("ADDRESS"),
  LINKEDIN_USER("LINKEDIN_USER"),
  LINKEDIN_COMPANY("LINKEDIN_COMPANY"),
  LINKEDIN_GROUP("LINKEDIN_GROUP"),
  LINKEDIN_HASHTAG("LINKEDIN_HASHTAG"),
  LINKEDIN_SHOWCASE("LINKEDIN_SHOWCASE"),
  FACEBOOK_USER("FACEBOOK_USER"),
  FACEBOOK_PAGE("FACEBOOK_PAGE"),
  FACEBOOK_GROUPS("FACEBOOK_GROUPS"),
  FACEBOOK_EVENTS("FACEBOOK_EVENTS"),
  TWITTER("TWITTER"),
  TWITTER_HASHTAG("TWITTER_HASHTAG"),
  INSTAGRAM("INSTAGRAM"),
  SNAPCHAT("SNAPCHAT"),
  YOUTUBE("YOUTUBE"),
  YOUTUBE_CHANNEL("YOUTUBE_CHANNEL"),
  YOUTUBE_CHANNEL_CUSTOM("YOUTUBE_CHANNEL_CUSTOM"),
  SKYPE("SKYPE"),
  SLACK_COMMUNITY("SLACK_COMMUNITY"),
  WECHAT("WECHAT"),
  PINTEREST("PINTEREST"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Scans values() in declaration order and returns the first exact, case-sensitive match;
     * "email" matches nothing and yields UNKNOWN__, where valueOf would throw.
     */
    fun safeValueOf(rawValue: String): CheckoutFormFieldsFieldTypeEnum {
      for (e in values()) {
        if (e.rawValue == rawValue) return e
      }
      return UNKNOWN__
    }
  }
}
