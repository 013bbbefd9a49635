/*
 * Wraps another getter and casts its result for a child page URL to a Single. A result of any
 * other type makes the cast throw ClassCastException.
 */
package com.zalviren.carbon.provider.helper

import com.drarerex.frame.provider.widget.OnAsyncGetter
import io.reactivex.rxjava3.core.Single

class WholeChildPageGetter(private val onSingleJsonApiPageGetter: OnAsyncGetter<Any, String>) : OnAsyncGetter<Single<*>, String> {

    @Throws(Exception::class)
    override fun onGet(childPageResultUrl: String): Single<*> {
        return onSingleJsonApiPageGetter.onGet(childPageResultUrl) as Single<*>
    }
}
