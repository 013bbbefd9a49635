/*
 * Runs LinkedIn OAuth 2 sign-in. A login fragment first yields an authorization code, which is
 * exchanged for an access token through a Retrofit service. The token is stored in private shared
 * preferences, and then the user profile is loaded. An OkHttp interceptor reads the stored token
 * on every request and adds it as a Bearer header, so the profile request made after storing
 * carries the new token. Static helpers build the authorization and token URLs and read, write or
 * clear the stored token, while logout also wipes WebView cookies.
 */
package com.zalviren.carbon.provider.manager.linkedinv2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.LinkedInUser;
import com.zalviren.carbon.model.response.AccessTokenResponse;
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor;
import com.zalviren.carbon.provider.network.service.LinkedInService;
import com.zalviren.carbon.view.welcome.linkedin.LinkedInLoginFragment;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.network.error.exception.NoConnectionException;
import com.drarerex.frame.provider.network.retrofitadapter.RxOnSchedulerCallAdapterFactory;
import com.drarerex.frame.provider.utils.NetworkUtil;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LinkedInAuth2InteractorImpl implements LinkedInAuthInteractor {

    /**
     * param for the authorization code, sent when fetching the access token
     */
    public static final String CODE_TYPE_PARAM = "code";

    /**
     * state param of the authorization request
     */
    public static final String STATE_PARAM = "state";

    /**
     * fixed value sent with {@link #STATE_PARAM} in the authorization request
     */
    public static final String STATE_VALUE = "2=C6Uh8;4SkP%1C";

    /**
     * redirect uri, sent with both the authorization and the access token requests
     */
    public static final String REDIRECT_URI_VALUE =
            ResourceHelper.getStringById(R.string.linkedin_redirect_uri);

    public static final String ERROR_PARAM = "error";

    private static final String TAG = "LinkedInAuth2Interactor";

    private static final String CLIENT_ID_PARAM = "client_id";
    private static final String CLIENT_SECRET_PARAM = "client_secret";
    private static final String REDIRECT_URI_PARAM = "redirect_uri";

    private static final String RESPONSE_TYPE_PARAM = "response_type";
    private static final String RESPONSE_TYPE_VALUE = "code";

    /**
     * permission scopes for app access token
     */
    private static final String SCOPE_PARAM = "scope";
    /**
     * The three scopes are joined by commas and sent as a single query value.
     */
    private static final String SCOPE_VALUE = "openid,profile,email";

    /**
     * This preference file name is shared by setAccessToken, getAccessToken and clearAccessToken,
     * so all three read and write the same entries.
     */
    private static final String LINKEDIN_USER_INFO_ROOT = "linkedUserInfo";
    private static final String ACCESS_TOKEN_PARAM = "access_token";
    private static final String EXPIRES_IN_PARAM = "expires_in";

    /**
     * These static finals are read from string resources once, when the class is initialised.
     */
    private static final String CLIENT_ID_VALUE = ResourceHelper.getStringById(R.string.linkedin_client_id);
    private static final String CLIENT_SECRET_VALUE = ResourceHelper.getStringById(R.string.linkedin_client_secret);

    private static final String GRANT_TYPE_PARAM = "grant_type";
    private static final String GRANT_TYPE_VALUE = "authorization_code";

    private static final String AUTHORIZATION_KEY = "Authorization";

    /**
     * A long read timeout paired with a short connect timeout: reaching the server fails within 4
     * seconds, while a connected call may wait up to 600 seconds.
     */
    private static final int READ_TIMEOUT_SEC = 600;
    private static final int CONNECT_TIMEOUT_SEC = 4;

    /**
     * This is only the Retrofit base URL. The calls in this class pass absolute URLs for the token
     * exchange and the user-info endpoint.
     */
    private static final String BASE_URL = "https://www.linkedin.com/oauth/v2/";

    private static final String AUTHORIZATION_URL = BASE_URL + "authorization";
    private static final String ACCESS_TOKEN_URL = BASE_URL + "accessToken";

    private static final String USER_INFO_URL = "https://api.linkedin.com/v2/userinfo";

    private final LinkedInService linkedInService;

    public LinkedInAuth2InteractorImpl() {

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addCallAdapterFactory(new RxOnSchedulerCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(CarbonApp.getInstance().getGsonInstance()))
                .client(initOkHttpClient())
                .build();

        linkedInService = retrofit.create(LinkedInService.class);
    }

    private OkHttpClient initOkHttpClient() {
        final OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(READ_TIMEOUT_SEC, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT_SEC, TimeUnit.SECONDS);

        // adds the stored access token to every request
        builder.addInterceptor(chain -> chain.proceed(initRequest(chain.request())));

        return builder.build();
    }

    /**
     * Called by the interceptor for every request. When offline, it throws before the request goes
     * out, so the call fails with NoConnectionException. When no token is stored, the request
     * passes through unchanged.
     */
    private Request initRequest(@NonNull Request request) throws NoConnectionException {

        if (!NetworkUtil.isOnline()) {
            throw new NoConnectionException(ResourceHelper.getStringById(com.drarerex.frame.R.string.error_no_connection));
        }

        final String accessToken = getAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            return request;
        }

        // Removing the header before adding it leaves exactly one Authorization header, even if
        // the request already had one.
        return request.newBuilder()
                      .removeHeader(AUTHORIZATION_KEY)
                      .addHeader(AUTHORIZATION_KEY, "Bearer " + accessToken)
                      .build();
    }

    @NonNull
    public static synchronized String getAuthorizationUrl() {

        // LinkedHashMap keeps insertion order, so the query parameters appear in the URL in the
        // order they are put here.
        LinkedHashMap<String, String> queries = new LinkedHashMap<>();

        queries.put(RESPONSE_TYPE_PARAM, RESPONSE_TYPE_VALUE);
        queries.put(CLIENT_ID_PARAM, CLIENT_ID_VALUE);
        queries.put(REDIRECT_URI_PARAM, REDIRECT_URI_VALUE);
        queries.put(STATE_PARAM, STATE_VALUE);
        queries.put(SCOPE_PARAM, SCOPE_VALUE);

        return OpenUriProvider.addQueriesToUrl(AUTHORIZATION_URL, queries);
    }

    @NonNull
    private static synchronized String getAccessTokenUrl(@NonNull final String authToken) {

        LinkedHashMap<String, String> queries = new LinkedHashMap<>();

        queries.put(GRANT_TYPE_PARAM, GRANT_TYPE_VALUE);
        queries.put(CODE_TYPE_PARAM, authToken);
        queries.put(REDIRECT_URI_PARAM, REDIRECT_URI_VALUE);
        queries.put(CLIENT_ID_PARAM, CLIENT_ID_VALUE);
        queries.put(CLIENT_SECRET_PARAM, CLIENT_SECRET_VALUE);

        return OpenUriProvider.addQueriesToUrl(ACCESS_TOKEN_URL, queries);
    }

    /**
     * Writes 0 and "" instead of removing the keys. After this, getAccessToken returns "" and the
     * interceptor stops adding an Authorization header. commit writes synchronously.
     */
    public static void clearAccessToken() {
        final SharedPreferences.Editor editor = CarbonApp.getInstance()
                                                         .getSharedPreferences(LINKEDIN_USER_INFO_ROOT, Context.MODE_PRIVATE)
                                                         .edit();
        editor.putLong(EXPIRES_IN_PARAM, 0);
        editor.putString(ACCESS_TOKEN_PARAM, "");
        editor.commit();
    }

    /**
     * The expiry is stored exactly as given. login passes the expires_in value from the token
     * response.
     */
    public static void setAccessToken(@NonNull String accessToken, long expireDate) {
        Logger.d(TAG, "setAccessToken() called with: expireDate = [" + expireDate + "]");

        final SharedPreferences.Editor editor = CarbonApp.getInstance()
                                                         .getSharedPreferences(LINKEDIN_USER_INFO_ROOT, Context.MODE_PRIVATE)
                                                         .edit();
        editor.putLong(EXPIRES_IN_PARAM, expireDate);
        editor.putString(ACCESS_TOKEN_PARAM, accessToken);
        editor.commit();
    }

    @NonNull
    public static String getAccessToken() {
        final SharedPreferences pref = CarbonApp.getInstance().getSharedPreferences(LINKEDIN_USER_INFO_ROOT, Context.MODE_PRIVATE);
        // Returns "" when no token has been stored yet.
        return pref.getString(ACCESS_TOKEN_PARAM, "");
    }

    private Single<AccessTokenResponse> fetchAccessToken(String authToken) {
        // singleOrError turns the service stream into a Single that errors if it emits no item or
        // more than one.
        return linkedInService.getAccessToken(getAccessTokenUrl(authToken)).singleOrError();
    }

    @Override
    public String getCurrentAccessToken() {
        return getAccessToken();
    }

    @Override
    public Single<LinkedInUser> getCurrentProfile() {
        return linkedInService.getProfile(USER_INFO_URL).singleOrError();
    }

    @Override
    public Completable logout() {
        // The Completable finishes only from inside the cookie-removal callback, after the cookies
        // are flushed and the token is cleared. This path emits no error.
        return Completable.create(emitter -> {
            final CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(aBoolean -> {
                Logger.d(TAG, "onReceiveValue() called with: value if anything is got removed = [" + aBoolean + "]");
                cookieManager.flush();
                clearAccessToken();
                emitter.onComplete();
            });
        });
    }

    @Override
    public Single<String> retrievePhoto() {
        // Runs the whole login flow, including the login screen, just to read the picture URL from
        // the resulting profile.
        return login().flatMap(linkedInUser -> Single.just(linkedInUser.getPictureUrl()));
    }

    @Override
    public Single<LinkedInUser> login() {
        // The order matters: the token must be stored before getCurrentProfile runs, because the
        // interceptor reads it from preferences when the profile request is sent.
        return fetchAuthToken().flatMap(this::fetchAccessToken)
                               .flatMap(accessTokenResponse -> {
                                   setAccessToken(accessTokenResponse.getAccessToken(),
                                           accessTokenResponse.getExpiresIn());
                                   return getCurrentProfile();
                               });
    }

    public Single<String> fetchAuthToken() {
        // Builds and shows a login fragment, casts what show returns to LinkedInLoginFragment, and
        // takes the authorization code from its getToken Single.
        return ((LinkedInLoginFragment) new LinkedInLoginFragment.Builder().show()).getToken();
    }
}
