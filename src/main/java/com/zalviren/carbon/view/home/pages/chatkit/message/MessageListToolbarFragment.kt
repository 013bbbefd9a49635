package com.zalviren.carbon.view.home.pages.chatkit.message

/**
 * Byte codes for message content kinds; no code 5 is declared here.
 */
private const val CONTENT_TYPE_MEETING = 1.toByte()
private const val CONTENT_TYPE_MEETING_RESPONSE = 2.toByte()
private const val CONTENT_TYPE_TEXT = 3.toByte()
private const val CONTENT_TYPE_IMAGE = 4.toByte()

private const val CONTENT_TYPE_VIDEO_CHAT = 6.toByte()
private const val MAX_VIDEO_CHAT_PARTICIPANTS = 13
