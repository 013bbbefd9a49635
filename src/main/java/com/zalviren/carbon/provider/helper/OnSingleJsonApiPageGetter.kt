package com.zalviren.carbon.provider.helper

import io.reactivex.rxjava3.core.Single

/**
 * Hands the pages of a JSON:API collection to the page loop of MoshiHelper.
 *
 * @param <L> the list one page is read into
 */
interface OnSingleJsonApiPageGetter<L : Any> {

    /**
     * Called once, before the first page is requested.
     */
    fun onPreparePageLoop()

    /**
     * The page at [url].
     */
    fun onGetSingleList(url: String): Single<L>
}
