/*
 * Declares the Retrofit calls that change the user's own state on one item of an event component:
 * a contact request, plus bookmark, note and rating updates sent with PUT. Every path names the
 * event, the component and the item, so the caller needs all three ids. The contact call answers
 * only success, while the three updates return an exchange document.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.ItemExchangeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ItemExchangeRateJsonApi;
import com.zalviren.carbon.model.request.BaseBookmarkRequest;
import com.zalviren.carbon.model.request.BaseNoteRequest;
import com.zalviren.carbon.model.request.BaseRateRequest;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The user's own data on an item of an event component; the answers carry the updated exchange.
 */
public interface ItemService {
    /**
     * Sends the user's contact details to the item (an exhibitor or sponsor, for example).
     */
    @POST("v1/events/{event_id}/components/{component_id}/items/{item_id}/contact")
    Observable<CarbonBaseDocumentResponse> itemContactJsonApi(@Path("event_id") long eventId,
                                                              @Path("component_id") long componentId,
                                                              @Path("item_id") long itemId);

    /**
     * The BaseBookmarkRequest carries the wanted bookmark state. The answer has the same type as
     * the entries of getAttendeeSpecificItemExchangeList in EventService.
     */
    @PUT("v1/events/{event_id}/components/{component_id}/items/{item_id}/bookmark")
    Observable<CarbonObjectDocument<ItemExchangeJsonApi>> updateBookmarkStatusJsonApi(@Path("event_id") long eventId,
                                                                                     @Path("component_id") long componentId,
                                                                                     @Path("item_id") long itemId,
                                                                                     @Body BaseBookmarkRequest request);

    /**
     * The note update uses the same path shape as the bookmark call, with "note" as the last
     * segment and a BaseNoteRequest body.
     */
    @PUT("v1/events/{event_id}/components/{component_id}/items/{item_id}/note")
    Observable<CarbonObjectDocument<ItemExchangeJsonApi>> updateNoteJsonApi(@Path("event_id") long eventId,
                                                                           @Path("component_id") long componentId,
                                                                           @Path("item_id") long itemId,
                                                                           @Body BaseNoteRequest request);

    /**
     * Unlike bookmark and note, the rating answers an ItemExchangeRateJsonApi instead of an
     * ItemExchangeJsonApi, so callers read the result through a separate type.
     */
    @PUT("v1/events/{event_id}/components/{component_id}/items/{item_id}/rating")
    Observable<CarbonObjectDocument<ItemExchangeRateJsonApi>> updateRatingJsonApi(@Path("event_id") long eventId,
                                                                                 @Path("component_id") long componentId,
                                                                                 @Path("item_id") long itemId,
                                                                                 @Body BaseRateRequest request);
}
