/*
 * Collects fetched pages into one shared list. Each call appends the new items to the list given
 * at construction and emits that same list, so repeated calls keep growing it.
 */
package com.zalviren.carbon.provider.helper

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.util.ArrayList

internal class ResultListAppender<T>(private val resultList: ArrayList<T>) : Function<List<T>, SingleSource<ArrayList<T>>> {

    @Throws(Exception::class)
    override fun apply(fetchedItemList: List<T>): SingleSource<ArrayList<T>> {
        resultList.addAll(fetchedItemList)

        return Single.just(resultList)
    }
}
