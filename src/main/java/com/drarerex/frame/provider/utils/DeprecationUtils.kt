package com.drarerex.frame.provider.utils

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * Should define utils that try using new APIs for getting something and use deprecated ones in case
 * new APIs are not found on some particular environment.
 */
object DeprecationUtils {

    /**
     * Returns parcelable by key. New and improved method !
     * @see [Intent.getParcelableExtra] and [Bundle.getParcelable]
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun <T : Parcelable?> getParcelable(extras: Bundle, key: String, inputClass: Class<T>): T? {

        // Android 13 (API 33) added the typed getParcelable. Older versions use the untyped,
        // deprecated call, where inputClass is not used.
        return if (Build.VERSION.SDK_INT >= 33) extras.getParcelable(key, inputClass) else extras.getParcelable(
            key
        )
    }
}
