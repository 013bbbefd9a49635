/*
 * Declares the user and terms-of-service HTTP endpoints as a Retrofit interface, from which
 * Retrofit generates the client. Each method pairs an HTTP verb with a path relative to the
 * client's base URL, fills {id} or {app_id} from its @Path argument and serializes any @Body
 * request object. Every call returns an RxJava Observable that emits either a CarbonObjectDocument
 * wrapping one typed JSON:API entity or, for actions with no entity result, a
 * CarbonBaseDocumentResponse.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.ContinueJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.LoginMethodJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.ProfileJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.TosDetailsJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.TosVersionsJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.UserJsonApi;
import com.zalviren.carbon.model.request.ContinueRequest;
import com.zalviren.carbon.model.request.CreateUserRequest;
import com.zalviren.carbon.model.request.CustomTokenRequest;
import com.zalviren.carbon.model.request.ForgotPasswordRequest;
import com.zalviren.carbon.model.request.LoginRequest;
import com.zalviren.carbon.model.request.SSOTokenRequest;
import com.zalviren.carbon.model.request.UpdateProfileRequest;
import com.zalviren.carbon.model.request.UpdateUserRequest;
import com.zalviren.carbon.model.request.UserTosVersionsRequest;
import com.zalviren.carbon.model.response.CarbonBaseDocumentResponse;
import com.zalviren.carbon.model.response.CarbonObjectDocument;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserService {
    /**
     * Takes no id: the fixed path v1/users/me selects the user, unlike getUser, which puts the
     * given numeric id into the path.
     */
    @GET("v1/users/me")
    Observable<CarbonObjectDocument<UserJsonApi>> getMyself();

    @POST("v1/users")
    Observable<CarbonObjectDocument<UserJsonApi>> createUser(@Body CreateUserRequest request);

    @POST("v1/users/continue")
    Observable<CarbonObjectDocument<ContinueJsonApi>> continueUser(@Body ContinueRequest request);

    @GET("v1/users/login_method")
    Observable<CarbonObjectDocument<LoginMethodJsonApi>> getLoginMethod();

    @GET("v1/users/{id}")
    Observable<CarbonObjectDocument<UserJsonApi>> getUser(@Path("id") long id);

    @POST("v1/users/login")
    Observable<CarbonObjectDocument<UserJsonApi>> login(@Body LoginRequest loginRequest);

    /**
     * Sends a POST with no body and gets back only the base document, with no user entity.
     */
    @POST("v1/users/logout")
    Observable<CarbonBaseDocumentResponse> logout();

    /**
     * Uses the v2 prefix, while the login, logout and SSO token calls around it use v1; the reply
     * is the untyped base document.
     */
    @POST("v2/users/custom_token")
    Observable<CarbonBaseDocumentResponse> getCustomToken(@Body CustomTokenRequest request);

    @POST("v1/users/forgot_password")
    Observable<CarbonBaseDocumentResponse> forgotPassword(@Body ForgotPasswordRequest request);

    @PATCH("v1/users/{id}")
    Observable<CarbonObjectDocument<UserJsonApi>> updateUser(@Path("id") long id, @Body UpdateUserRequest request);

    /**
     * Patches a profile resource, so the id given here goes into v1/profiles/{id}, not into the
     * users path that updateUser patches.
     */
    @PATCH("v1/profiles/{id}")
    Observable<CarbonObjectDocument<ProfileJsonApi>> updateProfile(@Path("id") long id, @Body UpdateProfileRequest request);

    /**
     * Answers with the untyped base document, so callers get no user entity back from a deletion.
     */
    @DELETE("v1/users/{id}")
    Observable<CarbonBaseDocumentResponse> deleteUser(@Path("id") long id);

    @POST("v1/users/sso_token")
    Observable<CarbonBaseDocumentResponse> getSSOToken(@Body SSOTokenRequest ssoTokenRequest);

    /**
     * Get list of user's accepted Terms Of Service versions
     */
    @GET("v2/users/tos")
    Observable<CarbonObjectDocument<TosVersionsJsonApi>> getUserTosVersions();

    /**
     * Get app's Terms Of Service metadata
     */
    @GET("v2/apps/{app_id}/tos")
    Observable<CarbonObjectDocument<TosDetailsJsonApi>> getTosDetails(@Path("app_id") int appId);

    /**
     * Sends user sign consent version to backend
     */
    @PUT("v2/users/tos")
    Observable<CarbonObjectDocument<TosVersionsJsonApi>> setUserTosVersions(@Body UserTosVersionsRequest request);
}
