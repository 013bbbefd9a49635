/*
 * Declares two Retrofit POST calls to a viewer-count API: one creates a user for a topic, the
 * other reports that a user is alive, and both send their GUIDs only as HTTP headers, with no
 * body.
 */
package com.zalviren.carbon.provider.network.service

import com.zalviren.carbon.model.response.VCSStatsResponse
import com.zalviren.carbon.model.response.VCSUserResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Header
import retrofit2.http.POST

interface ViewerCountService {
    @POST("api/v1/public/users")
    fun createVCSUser(@Header("X-Topic-GUID") topicGUID: String): Observable<VCSUserResponse>

    @POST("api/v1/public/users/alive")
    fun sendAliveEvent(@Header("X-Topic-GUID") topicGUID: String, @Header("X-User-GUID") userGUID: String): Observable<VCSStatsResponse>
}
