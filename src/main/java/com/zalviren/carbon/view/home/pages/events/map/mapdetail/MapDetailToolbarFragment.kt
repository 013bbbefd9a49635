package com.zalviren.carbon.view.home.pages.events.map.mapdetail

/**
 * Leaflet page template bundled in the app's assets folder.
 */
private const val HTML_LOCATION = "file:///android_asset/leaflet_template.html"

private const val REGION_CHAR_LIMIT = 50
