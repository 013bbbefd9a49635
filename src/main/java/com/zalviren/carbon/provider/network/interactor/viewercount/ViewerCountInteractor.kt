/*
 * Contract for viewer-count work: resolving the VCS user for a topic, and an Observable that
 * repeatedly reports liveness and pushes stats through a setter.
 */
package com.zalviren.carbon.provider.network.interactor.viewercount

import com.zalviren.carbon.model.entity.VCSUserInfo
import com.drarerex.frame.provider.widget.OnAsyncSetter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ViewerCountInteractor {

    fun getVCSUserInfo(topicUID: String, eventID: Long?): Single<VCSUserInfo>

    fun getAliveIntervalTask(topicGuid: String, userGuid: String, onStatsChangeAsyncSetter: OnAsyncSetter<Long>): Observable<Boolean>
}
