package com.zalviren.carbon.view.home.pages.events.landing.search

/**
 * Private to this file, so only code here reads these values.
 */
private const val MAX_FILTER_NO_TRACK_IMAGE_COUNT = 9

private const val FILTER_DELAY = 150
