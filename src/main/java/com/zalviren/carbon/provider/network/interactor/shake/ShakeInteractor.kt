package com.zalviren.carbon.provider.network.interactor.shake

import android.location.Location
import com.zalviren.carbon.model.base.ShakerResultItem
import com.drarerex.frame.provider.widget.OnAsyncSetter
import io.reactivex.rxjava3.core.Completable

/**
 * Shake to connect: users who shake their phones at the same place within a short time find each
 * other.
 */
interface ShakeInteractor {

    /**
     * Joins the shake room of the location and hands every new list of matching users to
     * [onResultSetter] through onListResult. Completes when the matching window is over.
     */
    fun connect(location: Location, onResultSetter: OnAsyncSetter<ShakerResultItem>): Completable

    /**
     * Stops listening to the shake room.
     */
    fun disconnect()
}
