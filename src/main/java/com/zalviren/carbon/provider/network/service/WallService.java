/*
 * Retrofit calls on the posts of one wall component, each returning an RxJava Observable. Paths
 * nest event_id, component_id and post_id, plus comment_id for a single comment, all filled from
 * longs. The two list calls take a full url instead, so the caller drives paging by passing each
 * page's url. Creating a post and liking answer with a post document, commenting answers with the
 * comment, and deleting a comment answers with the post. Deleting or reporting a post answers with
 * only a base document.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.CommentJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.MiniAttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.PostJsonApi;
import com.zalviren.carbon.model.request.CommentRequest;
import com.zalviren.carbon.model.request.LikeRequest;
import com.zalviren.carbon.model.request.PostCreateRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Posts of an event's wall component, with their comments and likes.
 */
public interface WallService {
    /**
     * Creates a post on the wall from the request body. The answer carries the created post as an
     * object document, so there is no need to fetch the list again to get it.
     */
    @POST("v1/events/{event_id}/components/{component_id}/posts")
    Observable<CarbonObjectDocument<PostJsonApi>> createPostJsonApi(@Path("event_id") long eventId,
                                                                   @Path("component_id") long componentId,
                                                                   @Body PostCreateRequest request);

    /**
     * Deletes the post with a DELETE on its own path. The answer is a base document with no post
     * in it, so any list that shows the post has to drop it on its own.
     */
    @DELETE("v1/events/{event_id}/components/{component_id}/posts/{post_id}")
    Observable<CarbonBaseDocumentResponse> deletePostJsonApi(@Path("event_id") long eventId,
                                                             @Path("component_id") long componentId,
                                                             @Path("post_id") long postId);

    /**
     * Reports the post with a POST that has no body, so only the three ids reach the server. The
     * answer is a base document, not the post.
     */
    @POST("v1/events/{event_id}/components/{component_id}/posts/{post_id}/report")
    Observable<CarbonBaseDocumentResponse> reportPostJsonApi(@Path("event_id") long eventId,
                                                             @Path("component_id") long componentId,
                                                             @Path("post_id") long postId);

    /**
     * Answers the post with its new like count.
     */
    @PUT("v1/events/{event_id}/components/{component_id}/posts/{post_id}/like")
    Observable<CarbonObjectDocument<PostJsonApi>> updateLikeStatusJsonApi(@Path("event_id") long eventId,
                                                                         @Path("component_id") long componentId,
                                                                         @Path("post_id") long postId,
                                                                         @Body LikeRequest request);

    /**
     * Pages of "v1/events/{event_id}/components/{component_id}/posts/{post_id}/comments".
     */
    @GET
    Observable<CarbonArrayDocument<CommentJsonApi>> getCommentListJsonApi(@Url String url);

    /**
     * Answers the new comment; its meta carries the updated post as a document under "post".
     */
    @POST("v1/events/{event_id}/components/{component_id}/posts/{post_id}/comments")
    Observable<CarbonObjectDocument<CommentJsonApi>> postCommentJsonApi(@Path("event_id") long eventId,
                                                                       @Path("component_id") long componentId,
                                                                       @Path("post_id") long postId,
                                                                       @Body CommentRequest request);

    /**
     * Answers the updated post; its meta says under "comment_exists" whether the comment is still
     * there.
     */
    @DELETE("v1/events/{event_id}/components/{component_id}/posts/{post_id}/comments/{comment_id}")
    Observable<CarbonObjectDocument<PostJsonApi>> deleteCommentJsonApi(@Path("event_id") long eventId,
                                                                      @Path("component_id") long componentId,
                                                                      @Path("post_id") long postId,
                                                                      @Path("comment_id") long commentId);

    /**
     * Pages of "v1/events/{event_id}/components/{component_id}/posts/{post_id}/likes".
     */
    @GET
    Observable<CarbonArrayDocument<MiniAttendeeJsonApi>> getLikerListJsonApi(@Url String url);
}
