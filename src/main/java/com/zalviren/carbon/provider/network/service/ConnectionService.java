package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.ConnectionJsonApi;
import com.zalviren.carbon.model.request.AddConnectionRequest;
import com.zalviren.carbon.model.request.BaseBookmarkRequest;
import com.zalviren.carbon.model.request.BaseNoteRequest;
import com.zalviren.carbon.model.request.ExportConnectionRequest;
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
 * The user's connections with other users; each one is addressed by the other user's id.
 */
public interface ConnectionService {
    /**
     * Pages of "v1/connections" (accepted), "v1/connections/incoming" or "v1/connections/outgoing".
     */
    @GET
    Observable<CarbonArrayDocument<ConnectionJsonApi>> getConnectionListJsonApi(@Url String url);

    @GET("v1/connections/{user_id}")
    Observable<CarbonObjectDocument<ConnectionJsonApi>> getConnectionJsonApi(@Path("user_id") long userId);

    /**
     * Sends a connection request, or accepts the one the other user sent.
     */
    @POST("v1/connections")
    Observable<CarbonObjectDocument<ConnectionJsonApi>> addConnectionJsonApi(@Body AddConnectionRequest request);

    /**
     * Removes the connection, or declines or withdraws the pending request.
     */
    @DELETE("v1/connections/{user_id}")
    Observable<CarbonBaseDocumentResponse> removeConnectionJsonApi(@Path("user_id") long userId);

    /**
     * Mails the accepted connections to the given address.
     */
    @POST("v1/connections/export")
    Observable<CarbonBaseDocumentResponse> exportConnectionsJsonApi(@Body ExportConnectionRequest request);

    @PUT("v1/connections/{user_id}/bookmark")
    Observable<CarbonObjectDocument<ConnectionJsonApi>> updateBookmarkJsonApi(@Path("user_id") long userId,
                                                                             @Body BaseBookmarkRequest request);

    @PUT("v1/connections/{user_id}/note")
    Observable<CarbonObjectDocument<ConnectionJsonApi>> updateNoteJsonApi(@Path("user_id") long userId,
                                                                         @Body BaseNoteRequest request);
}
