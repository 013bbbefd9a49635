package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.LinkedInUser;
import com.zalviren.carbon.model.response.AccessTokenResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * LinkedIn's OAuth token and user info endpoints; the callers pass the whole URL.
 */
public interface LinkedInService {
    /**
     * The url carries the grant type, the authorization code, the redirect uri and the client
     * credentials as its query.
     */
    @POST
    Observable<AccessTokenResponse> getAccessToken(@Url String url);

    @GET
    Observable<LinkedInUser> getProfile(@Url String url);
}
