@file:JvmName("AccessibilityHelperKt")

package com.drarerex.frame.provider.helper

import com.drarerex.frame.R

/**
 * Log tag shared by the helper's log calls.
 */
internal const val TAG = "AccessibilityHelper"

/** Default delay in milliseconds for asynchronous announcements */
const val DELAY_DEFAULT: Long = 1000L

/** Default delay in milliseconds for asynchronous accessibility events */
const val DELAY_SEND_EVENT: Long = 500L

// View tag keys holding the original accessibility state of a view
val TYPE_IMPORTANT_FOR_ACCESSIBILITY: Int = R.id.type_important_for_accessibility

/**
 * Read back on restore, but the hide path does not store this key.
 */
val TYPE_FOCUSABLE_IN_TOUCH_MODE: Int = R.id.type_focusable_in_touch_mode

val TYPE_IS_SCREEN_READER_FOCUSABLE: Int = R.id.type_is_screen_reader_focusable

val TYPE_FOCUSABLE: Int = R.id.type_focusable
