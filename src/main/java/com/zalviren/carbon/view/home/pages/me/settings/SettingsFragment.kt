package com.zalviren.carbon.view.home.pages.me.settings

/**
 * File-private, so only code in this file reads these.
 */
private const val MIN_DOUBLE_TAPS = 5
private const val CHANGE_LANGUAGE_DELAY = 1000
