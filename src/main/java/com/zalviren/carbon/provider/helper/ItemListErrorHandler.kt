/*
 * Recovers a failed item list stream by logging the throwable under EventHelper's tag and emitting
 * an empty list, so subscribers get a success with no items instead of an error.
 */
package com.zalviren.carbon.provider.helper

import com.drarerex.frame.provider.helper.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.util.ArrayList

internal class ItemListErrorHandler<T> : Function<Throwable, SingleSource<ArrayList<T>>> {

    @Throws(Exception::class)
    override fun apply(throwable: Throwable): SingleSource<ArrayList<T>> {
        Logger.e(EventHelper.getTAG(), "getItemList: ", throwable)

        return Single.just(ArrayList())
    }
}
