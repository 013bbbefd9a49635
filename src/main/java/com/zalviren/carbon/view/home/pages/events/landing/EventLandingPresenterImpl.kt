package com.zalviren.carbon.view.home.pages.events.landing

/**
 * File-private, so it is visible only inside this file.
 */
private const val DELAY = 1000
