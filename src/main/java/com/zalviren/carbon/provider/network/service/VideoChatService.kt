package com.zalviren.carbon.provider.network.service

import com.zalviren.carbon.model.entity.jsonapi.VideoChatJsonApi
import com.zalviren.carbon.model.request.SendVideoChatRequest
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse
import com.zalviren.carbon.model.response.CarbonObjectDocument
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Video calls and video rooms. Joining answers the meeting and the attendee to start the call
 * with, under the video chat's provider configuration.
 */
interface VideoChatService {
    @POST("v1/video_chats/{video_chat_id}/join")
    fun joinVideoChat(@Path("video_chat_id") videoChatId: Long): Observable<CarbonObjectDocument<VideoChatJsonApi>>

    @POST("v1/events/{event_id}/components/{component_id}/video_rooms/{video_room_id}/join")
    fun joinVideoRoomVideoChat(@Path("event_id") eventId: Long,
                               @Path("component_id") componentId: Long,
                               @Path("video_room_id") videoRoomId: Long): Observable<CarbonObjectDocument<VideoChatJsonApi>>

    /**
     * Rings the conversation's members.
     */
    @POST("v1/video_chats")
    fun sendVideoChat(@Body request: SendVideoChatRequest): Observable<CarbonBaseDocumentResponse>
}
