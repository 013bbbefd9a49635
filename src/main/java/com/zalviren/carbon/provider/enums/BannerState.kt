/*
 * Integer flags telling whether banners exist: 0 for none, 1 when there are some.
 */
package com.zalviren.carbon.provider.enums

@Retention(AnnotationRetention.SOURCE)
annotation class BannerState {
    companion object {
        const val NO_BANNER = 0
        const val BANNERS_EXISTS = 1
    }
}
