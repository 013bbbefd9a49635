package com.zalviren.carbon.view.home.pages.events.wall.detail

/**
 * Delay before focus is requested, kept as a plain Int with no unit attached.
 */
private const val FOCUS_DELAY = 200
