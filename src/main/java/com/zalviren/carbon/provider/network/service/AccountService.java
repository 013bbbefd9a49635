/*
 * Maps the account endpoints to Retrofit calls that each return an RxJava Observable. Listing,
 * reading one, creating and updating return array or object documents of AccountJsonApi. Deleting
 * returns only the base document.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.jsonapi.AccountJsonApi;
import com.zalviren.carbon.model.request.BaseAccountRequest;
import com.zalviren.carbon.model.response.CarbonArrayDocument;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The signed-in user's social accounts (the links shown on the profile).
 */
public interface AccountService {
    @GET("v1/accounts")
    Observable<CarbonArrayDocument<AccountJsonApi>> getAccountList();

    @GET("v1/accounts/{id}")
    Observable<CarbonObjectDocument<AccountJsonApi>> getAccount(@Path("id") long id);

    /**
     * Creation posts a BaseAccountRequest body, whereas updateAccount patches with an Account
     * entity, so the two calls use different body types.
     */
    @POST("v1/accounts")
    Observable<CarbonObjectDocument<AccountJsonApi>> addAccount(@Body BaseAccountRequest request);

    /**
     * The id that selects the account travels in the path; the Account body carries the changed
     * fields.
     */
    @PATCH("v1/accounts/{id}")
    Observable<CarbonObjectDocument<AccountJsonApi>> updateAccount(@Path("id") long id, @Body Account account);

    /**
     * Returns only the base document, with no AccountJsonApi payload.
     */
    @DELETE("v1/accounts/{id}")
    Observable<CarbonBaseDocumentResponse> deleteAccount(@Path("id") long id);
}
