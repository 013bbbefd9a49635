package com.zalviren.carbon.provider.network.service

import com.zalviren.carbon.model.entity.jsonapi.VttContentJsonApi
import com.zalviren.carbon.model.request.CaptionContentRequest
import com.zalviren.carbon.model.response.CarbonObjectDocument
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface VodService {
    /**
     * The captions of a recorded stream in one language: the WebVTT text itself, or a url to
     * download it from.
     */
    @POST("v1/events/{event_id}/caption_content")
    fun getVodCaptionContent(@Path("event_id") eventId: Long,
                             @Body request: CaptionContentRequest): Observable<CarbonObjectDocument<VttContentJsonApi>>
}
