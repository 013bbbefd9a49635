package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.MiniAttendeeJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.UserJsonApi;
import com.zalviren.carbon.model.response.CarbonArrayDocument;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * REST lookups of the people behind chat members: each url carries the wanted ids in its "ids"
 * query.
 */
public interface FirestoreService {
    /**
     * Pages of "v1/events/{event_id}/attendee_profiles?ids=...".
     */
    @GET
    Observable<CarbonArrayDocument<MiniAttendeeJsonApi>> getAttendeeUserList(@Url String url);

    /**
     * Pages of "v1/users?ids=...".
     */
    @GET
    Observable<CarbonArrayDocument<UserJsonApi>> getUserList(@Url String url);
}
