/*
 * Keeps the signed-in user's account in step with the backend user service and the local session.
 * Most calls first wait for the service from the shared userServiceSingle, send a request object
 * built from the arguments, and turn the JSON:API document they get back into User, Profile or ToS
 * entities. Calls that create, update or log in a user first fetch the notification token so the
 * request carries it. Results are saved through RealmInteractor and SessionManager when the call
 * needs them kept locally. getMyself falls back to the cached session user when the request fails
 * because the device is offline.
 */
package com.zalviren.carbon.provider.network.interactor.user;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.ContinueResultHolder;
import com.zalviren.carbon.model.entity.LinkedInUser;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.ProviderInfo;
import com.zalviren.carbon.model.entity.SSOUser;
import com.zalviren.carbon.model.entity.TosDetail;
import com.zalviren.carbon.model.entity.TosVersions;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.WebexUser;
import com.zalviren.carbon.model.entity.jsonapi.ContinueJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.CustomLoginMeta;
import com.zalviren.carbon.model.entity.jsonapi.LoginMethodJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.TosDetailsJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.TosVersionsJsonApi;
import com.zalviren.carbon.model.request.ContinueRequest;
import com.zalviren.carbon.model.request.CreateUserRequest;
import com.zalviren.carbon.model.request.CustomTokenRequest;
import com.zalviren.carbon.model.request.ForgotPasswordRequest;
import com.zalviren.carbon.model.request.LoginRequest;
import com.zalviren.carbon.model.request.SSOTokenRequest;
import com.zalviren.carbon.model.request.UpdateProfileRequest;
import com.zalviren.carbon.model.request.UpdateUserRequest;
import com.zalviren.carbon.model.request.UserTosVersionsRequest;
import com.zalviren.carbon.model.response.CarbonObjectDocument;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.helper.ProfileHelper;
import com.zalviren.carbon.provider.helper.UserHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.helper.MoshiHelper;
import com.zalviren.carbon.provider.network.service.UserService;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Holds no state of its own beyond the injected collaborators, so each call builds its request and
 * chain fresh.
 */
public class UserInteractorImpl implements UserInteractor {
    /**
     * Uses the runtime class name, so a subclass logs under its own name rather than this one.
     */
    protected final String TAG = getClass().getSimpleName();

    private final SessionManager sessionManager;
    /**
     * Each public call flatMaps this Single, so no request is sent until it emits a service, and a
     * failure here fails the whole chain.
     */
    private final Single<UserService> userServiceSingle;
    private final RealmInteractor realmInteractor;
    private final CarbonTelemetryListener telemetry;
    private final WebexAuthInteractor webexAuthInteractor;

    public UserInteractorImpl(SessionManager sessionManager,
                              RealmInteractor realmInteractor,
                              Single<UserService> userServiceSingle,
                              CarbonTelemetryListener telemetry,
                              WebexAuthInteractor webexAuthInteractor) {
        this.sessionManager = sessionManager;
        this.realmInteractor = realmInteractor;
        this.userServiceSingle = userServiceSingle;
        this.telemetry = telemetry;
        this.webexAuthInteractor = webexAuthInteractor;
    }

    /**
     * Returns null when there is no photo URI. A URL containing facebook.com gets the redirect
     * suffix from UserHelper appended. Any other URL has its size segment swapped, for example
     * .../s96-c/a.jpg becomes .../s1024-c/a.jpg. A URL without that segment is returned unchanged.
     */
    @Nullable
    private String getGoogleAccountPictureUrl(Uri photoUri) {
        String photoUrl = null;
        if (photoUri != null) {
            photoUrl = photoUri.toString();
            if (TextUtilsFrame.isNotEmpty(photoUrl)) {
                if (photoUrl.contains("facebook.com")) {
                    photoUrl += UserHelper.getHighQualityPhotoRedirect();
                } else {
                    // Request the 1024px version of the Google account photo instead of the 96px one
                    photoUrl = photoUrl.replace("/s96-c/", "/s1024-c/");
                }
            }
        }
        return photoUrl;
    }

    /**
     * The email check runs only when the chain is subscribed. If the user has no email, the uid is
     * stored in that field before the user is handed to the session manager.
     */
    private Single<User> prepareUser(User user, String uid) {
        return Single.create(emitter -> {
                    if (TextUtils.isEmpty(user.getEmail())) {
                        user.setEmail(uid);
                    }
                    emitter.onSuccess(user);
                })
                .flatMap(user1 -> sessionManager.setUserAsyncV2(user));
    }

    /**
     * Fills only the gaps in the current session user. A field is overwritten only when its stored
     * value fails isNotEmptyTrimmed and the incoming value passes it. For example, a stored first
     * name "Ana" is kept over an incoming "Anna", while an empty stored last name takes an
     * incoming "Lee". The result is written back through the session manager only, not saved to
     * Realm here.
     */
    private Single<User> updateGhostUserDetail(
            @Nullable String firstName,
            @Nullable String lastName,
            @Nullable String email,
            @Nullable String pictureUrl,
            @Nullable String uid) {

        return SessionManager.getCurrentUserAsyncV2()
                .flatMap(currentUser -> {

                    Profile profile = currentUser.getProfile();

                    if (!TextUtilsFrame.isNotEmptyTrimmed(profile.getFirstName()) &&
                            TextUtilsFrame.isNotEmptyTrimmed(firstName)) {
                        profile.setFirstName(firstName);
                    }

                    if (!TextUtilsFrame.isNotEmptyTrimmed(profile.getLastName()) &&
                            TextUtilsFrame.isNotEmptyTrimmed(lastName)) {
                        profile.setLastName(lastName);
                    }

                    if (!TextUtilsFrame.isNotEmptyTrimmed(currentUser.getEmail()) &&
                            TextUtilsFrame.isNotEmptyTrimmed(email)) {
                        currentUser.setEmail(email);
                    }

                    if (!TextUtilsFrame.isNotEmptyTrimmed(profile.getPictureUrl()) &&
                            TextUtilsFrame.isNotEmptyTrimmed(pictureUrl)) {
                        profile.setPictureUrl(pictureUrl);
                    }

                    if (!TextUtilsFrame.isNotEmptyTrimmed(currentUser.getUid()) &&
                            TextUtilsFrame.isNotEmptyTrimmed(uid)) {
                        currentUser.setUid(uid);
                    }

                    return Single.just(currentUser);
                })
                .flatMap(sessionManager::setUserAsyncV2);
    }

    /**
     * andThen makes the session update wait for the Realm save to finish. If the save fails, the
     * session profile is left untouched and the error is emitted.
     */
    private Single<Profile> updateLocalProfile(Profile profile) {
        return realmInteractor.saveProfileAsync(profile)
                .andThen(sessionManager.setProfileAsync(profile));
    }

    /**
     * Same ordering as updateLocalProfile: Realm first, then the session. A failed save stops the
     * session update.
     */
    private Single<User> updateLocalUser(User user) {
        return realmInteractor.saveUserAsync(user)
                .andThen(sessionManager.setUserAsyncV2(user));
    }

    @Override
    public Single<User> createUser(User user, ProviderInfo providerInfo) {
        // The provider sent to the server is the provider type with every ".com" removed, for
        // example "google.com" becomes "google". The created user is returned as parsed from the
        // response and is not saved locally here.
        String providerType = providerInfo.getProviderType();
        Profile profile = user.getProfile();
        CreateUserRequest createUserRequest = new CreateUserRequest();
        createUserRequest.setToken(user.getToken());
        createUserRequest.setFirstName(profile.getFirstName());
        createUserRequest.setLastName(profile.getLastName());
        createUserRequest.setTitle(profile.getTitle());
        createUserRequest.setCompany(profile.getCompany());
        createUserRequest.setPictureUrl(profile.getPictureUrl());
        createUserRequest.setBio(profile.getBio());
        createUserRequest.setPlaceAddress(profile.getPlaceAddress());
        createUserRequest.setPlaceId(profile.getPlaceId());
        createUserRequest.setProvider(providerType.replace(".com", ""));
        createUserRequest.setProviderUid(providerInfo.getProviderUid());

        // The notification token is written into the request object that the lambda captures. That
        // object is shared, so subscribing again overwrites the key on it before sending.
        return CarbonAppInfoHelper.getNotificationFcmToken()
                .flatMap(token -> {
                    createUserRequest.setNotificationKey(token);
                    return Single.just(createUserRequest);
                })
                .flatMap(createUserRequest1 ->
                        userServiceSingle.flatMap(userService ->
                                userService.createUser(createUserRequest1)
                                        .singleOrError()
                        )
                )
                .flatMap(UserHelper::getUserFromResponse);
    }

    /**
     * The public entry point and updateUserForNotification both go through the private overload
     * below.
     */
    @Override
    public Single<User> updateUser(User user) {
        return updateUser(user, false);
    }

    /**
     * The request carries only the notification key, addressed by the user's id, so no other user
     * fields are sent. The user in the response replaces the local copy through updateLocalUser.
     */
    private Single<User> updateUser(User user, boolean forNotification) {
        UpdateUserRequest updateUserRequest = new UpdateUserRequest();

        return CarbonAppInfoHelper.getNotificationFcmToken()
                .flatMap(token -> {
                    updateUserRequest.setNotificationKey(token);
                    return Single.just(updateUserRequest);
                })
                .flatMap(updateUserRequest1 ->
                        userServiceSingle.flatMap(userService ->
                                userService.updateUser(user.getId(), updateUserRequest1)
                                        .singleOrError()
                        )
                )
                .flatMap(UserHelper::getUserFromResponse)
                .flatMap(this::updateLocalUser);
    }

    /**
     * The server name loses its ".com" in the same way as in createUser. The response is then read
     * by the private createUser overload, which also stores the resulting user in the session.
     */
    @Override
    public Single<ContinueResultHolder> continueUser(@Nullable String uid, String server, String token) {
        return userServiceSingle.flatMap(userService ->
                        userService.continueUser(new ContinueRequest(uid, server.replace(".com", ""), token))
                                .singleOrError()
                )
                .flatMap(continueJsonApiCarbonObjectDocument ->
                        createUser(continueJsonApiCarbonObjectDocument, uid, server)
                );
    }

    /**
     * Reads the continue response's return code into a ContinueResultHolder. The two webex codes
     * set the provider type to "webex". The sign-up and claim-ghost codes mark the result as a
     * sign-up. For example, "v1/users#continue#claim-ghost" gives signup true, with the provider
     * left as given when the holder was built.
     */
    private Single<ContinueResultHolder> createUser(CarbonObjectDocument<ContinueJsonApi> userObjectDocument,
                                                    String uid,
                                                    String server) {

        String retCode = userObjectDocument.getRetCode();

        ContinueResultHolder continueResultHolder = new ContinueResultHolder(false, server);

        if (("v1/users#continue#webex-login".equals(retCode) ||
                "v1/users#continue#webex-signup".equals(retCode))) {
            continueResultHolder.setProviderType("webex");
        }

        continueResultHolder.setSignup(
                "v1/users#continue#sign-up".equals(retCode) ||
                        "v1/users#continue#claim-ghost".equals(retCode)
        );

        ContinueJsonApi continueJsonApi = userObjectDocument.get();

        Profile profile = Profile.fromJsonApi(continueJsonApi);

        // An unknown profile is replaced by a bare profile that keeps only its id, and it stays
        // flagged as unknown.
        if (profile.isUnknown()) {
            profile = Profile.getRawProfile(profile.getId());
            profile.setUnknown(true);
        }

        // The user is built from the profile's user id, with the email taken from the payload when
        // one is present.
        User user = User.getRawUser(profile.getUserId());
        user.setProfile(profile);

        if (continueJsonApi != null) user.setEmail(continueJsonApi.getEmail());

        // Waits for prepareUser to store the user in the session, then drops that user and emits
        // the holder. A session failure therefore fails the whole call.
        return Single.just(user)
                .flatMap(user1 -> prepareUser(user1, uid))
                .ignoreElement()
                .toSingle(() -> continueResultHolder);
    }

    @Override
    public Completable deleteUser(long id) {
        // Delete telemetry is recorded only after the server delete succeeds. Local user data is
        // not cleared here.
        return userServiceSingle.flatMap(userService -> userService.deleteUser(id).singleOrError())
                .ignoreElement()
                .andThen(telemetry.trackUserDelete());
    }

    @Override
    public Completable fetchAndSaveTosDetails() {
        // Both ToS records are written inside the mapping lambda before the Completable completes.
        return userServiceSingle.flatMap(userService ->
                        userService.getTosDetails(CarbonAppInfoHelper.getAppId())
                                .singleOrError()
                )
                .flatMapCompletable(jsonApiCarbonObjectDocument -> {

                    TosDetailsJsonApi tosDetails = jsonApiCarbonObjectDocument.get();

                    // The general Webex Events terms are always stored under id 0. A white-label
                    // build also stores its branded terms under its own app id, so both records
                    // can exist side by side.
                    final TosDetail tosDetailWebexEvent = TosDetail.fromJsonApi(
                            0L,
                            tosDetails.getWebexEventsTosDetail(),
                            tosDetails.getHasCustomPrivacyTerms()
                    );

                    RealmInteractorImpl.copyToRealmOrUpdateSync(tosDetailWebexEvent);

                    if (CarbonAppInfoHelper.isWhiteLabel()) {
                        final TosDetail tosDetailBranded = TosDetail.fromJsonApi(
                                CarbonAppInfoHelper.getAppId(),
                                tosDetails.getBrandedAppTosDetail(),
                                tosDetails.getHasCustomPrivacyTerms()
                        );

                        RealmInteractorImpl.copyToRealmOrUpdateSync(tosDetailBranded);
                    }

                    return Completable.complete();
                });
    }

    @Override
    public Single<String> getLoginMethod() {
        // Emits just the login-method string from the response document.
        return userServiceSingle.flatMap(userService -> userService.getLoginMethod().singleOrError())
                .flatMap(
                        jsonApiCarbonObjectDocument -> {
                            LoginMethodJsonApi loginMethodJsonApi = jsonApiCarbonObjectDocument.get();
                            return Single.just(loginMethodJsonApi.getLoginMethod());
                        }
                );
    }

    /**
     * Fetch currently logged-in user.
     */
    @Override
    public Single<User> getMyself() {
        // On success the user is saved to Realm and the session before it is emitted. Any error is
        // logged first. Only an error that OfflineErrorManager classes as offline tries the cache.
        return userServiceSingle.flatMap(userService -> userService.getMyself().singleOrError())
                .flatMap(UserHelper::getUserFromResponse)
                .flatMap(this::updateLocalUser)
                .onErrorResumeNext(throwable -> {
                    Logger.d(TAG, "apply() called with: throwable = [" + throwable + "]");
                    if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                        // The default Realm is closed when the try block ends, so the result of
                        // copyObjectProperties is returned rather than the managed user. If there
                        // is no session row, no user, or no copy, the original error is passed on.
                        try (Realm realm = Realm.getDefaultInstance()) {
                            SessionManager object =
                                    RealmInteractorImpl.getLastObject(realm, SessionManager.class);
                            if (object != null) {
                                User user = object.getUser();
                                if (user != null) {
                                    final User cachedUser = RealmInteractorImpl.copyObjectProperties(realm, user);
                                    if (cachedUser != null) {
                                        return Single.just(cachedUser);
                                    }
                                }
                            }
                        }
                    }
                    return Single.error(throwable);
                });
    }

    @Override
    public Single<RealmResults<SessionManager>> getSession(Realm realm) {
        // Runs on the Realm the caller passes in, so the caller owns that instance and must keep
        // it open while using the results.
        return RealmInteractorImpl.fetchRealmResults(realm, SessionManager.class);
    }

    @Override
    public Single<TosVersions> getTosVersions() {
        // map is enough here because turning the document into TosVersions involves no further
        // async step.
        return userServiceSingle.flatMap(userService -> userService.getUserTosVersions().singleOrError())
                .map(jsonApiCarbonObjectDocument -> {
                    TosVersionsJsonApi tosVersionsJsonApi = jsonApiCarbonObjectDocument.get();
                    return TosVersions.fromJsonApi(tosVersionsJsonApi);
                });
    }

    @Override
    public Single<User> getUser(long id) {
        // Saves the fetched user to Realm only. The session user is left unchanged, unlike in
        // getMyself, and the same user object is emitted.
        return userServiceSingle.flatMap(userService -> userService.getUser(id).singleOrError())
                .flatMap(UserHelper::getUserFromResponse)
                .flatMap(user -> realmInteractor.saveUserAsync(user)
                        .andThen(Single.just(user)));
    }

    @Override
    public Single<User> login(String token, String server) {
        // The provider has every ".com" removed before sending. The notification key is attached
        // before the request goes out, and the returned user is not saved locally here.
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setToken(token);
        loginRequest.setProvider(server.replace(".com", ""));

        return CarbonAppInfoHelper.getNotificationFcmToken()
                .flatMap(notificationKey -> {
                    loginRequest.setNotificationKey(notificationKey);
                    return Single.just(loginRequest);
                })
                .flatMap(loginRequest1 ->
                        userServiceSingle.flatMap(userService ->
                                userService.login(loginRequest1).singleOrError()
                        )
                )
                .flatMap(UserHelper::getUserFromResponse);
    }

    /**
     * Return custom login token.
     */
    @Override
    public Single<String> loginWithCustom(String uid, String email,
                                          String type, String token) {
        // The token arrives in the response's meta block, which Moshi parses into CustomLoginMeta.
        // Either a missing meta or a null custom token ends the chain with a NullPointerException
        // error.
        CustomTokenRequest customTokenRequest = new CustomTokenRequest();
        customTokenRequest.setUid(uid);
        customTokenRequest.setEmail(email);
        customTokenRequest.setType(type);
        customTokenRequest.setToken(token);

        return userServiceSingle.flatMap(userService ->
                        userService.getCustomToken(customTokenRequest)
                                .singleOrError()
                )
                .flatMap(carbonObjectDocument -> {

                    CustomLoginMeta customLoginMeta = MoshiHelper.getInstance()
                            .getObjectFromJsonBuffer(carbonObjectDocument.getMeta(), CustomLoginMeta.class);

                    if (customLoginMeta == null) {
                        return Single.error(new NullPointerException("customLoginMeta is null"));
                    }

                    return Single.just(customLoginMeta);
                })
                .flatMap(customLoginMeta -> {

                    String customToken = customLoginMeta.getCustomToken();

                    if (customToken == null) {
                        return Single.error(new NullPointerException("customToken is null"));
                    }

                    return Single.just(customToken);
                });
    }

    /**
     * Return sso login token.
     */
    @Override
    public Single<String> loginWithSSO(String uid, String email, String token) {
        // Parses the meta exactly as loginWithCustom does, and a missing meta is still an error. A
        // null token, however, is emitted as an empty string, so that case succeeds instead of
        // failing.
        SSOTokenRequest ssoTokenRequest = new SSOTokenRequest();
        ssoTokenRequest.setUid(uid);
        ssoTokenRequest.setEmail(email);
        ssoTokenRequest.setToken(token);

        return userServiceSingle.flatMap(userService ->
                        userService.getSSOToken(ssoTokenRequest)
                                .singleOrError()
                )
                .flatMap(carbonObjectDocument -> {

                    CustomLoginMeta customLoginMeta = MoshiHelper.getInstance()
                            .getObjectFromJsonBuffer(carbonObjectDocument.getMeta(), CustomLoginMeta.class);

                    if (customLoginMeta == null) {
                        return Single.error(new NullPointerException("customLoginMeta is null"));
                    }

                    return Single.just(customLoginMeta);
                })
                .flatMap(customLoginMeta -> {

                    String ssoToken = customLoginMeta.getCustomToken();

                    if (ssoToken == null) {
                        ssoToken = "";
                    }

                    return Single.just(ssoToken);
                });
    }

    /**
     * Calls logout of the current user.
     */
    @Override
    public Completable logout() {
        // The steps run in order: server logout, then leave-event telemetry, then logout
        // telemetry. A failed server call skips both telemetry events.
        return userServiceSingle.flatMap(userService -> userService.logout().singleOrError())
                .ignoreElement()
                .andThen(telemetry.trackEventLeaveAsync())
                .andThen(telemetry.trackLogout());
    }

    @Override
    public Single<WebexUser> prepareWebexUser(WebexUser webexUser) {
        // Builds a raw user from the Webex data, using its custom token as the user token. If the
        // id is present it is parsed as a long and copied to the profile's user id, for example
        // "42" gives 42 for both. A non-numeric id makes Long.parseLong throw inside create, and
        // that throw is emitted as an error. A null id leaves both values at their defaults.
        return Single.<User>create(emitter -> {
                    User user = User.getRawUser();
                    user.setEmail(webexUser.getEmail());
                    user.setToken(webexUser.getCustomToken());

                    Profile profile = new Profile();
                    profile.setFirstName(webexUser.getFirstName());
                    profile.setLastName(webexUser.getLastName());
                    profile.setPictureUrl(webexUser.getPictureUrl());
                    profile.setTitle(webexUser.getTitle());
                    profile.setCompany(webexUser.getCompany());
                    profile.setBio(webexUser.getBio());
                    profile.setPlaceAddress(webexUser.getPlaceAddress());
                    profile.setPlaceId(webexUser.getPlaceId());

                    if (webexUser.getId() != null) {
                        user.setId(Long.parseLong(webexUser.getId()));
                        profile.setUserId(user.getId());
                    }

                    user.setProfile(profile);

                    emitter.onSuccess(user);
                })
                .flatMap(sessionManager::setUserAsyncV2)
                .ignoreElement()
                .toSingle(() -> webexUser);
    }

    @Override
    public Single<String> sendResetPassword(String email) {
        ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest();
        forgotPasswordRequest.setEmail(email);

        return userServiceSingle.flatMap(userService ->
                        userService.forgotPassword(forgotPasswordRequest)
                                .singleOrError()
                )
                .flatMap(carbonObjectDocument -> {

                    String retMessage = carbonObjectDocument.getRetMessage();

                    if (!TextUtilsFrame.isNotEmpty(retMessage)) {
                        retMessage = ResourceHelper.getStringById(R.string.forgot_password_success);
                    }

                    return Single.just(String.format(retMessage, email));
                });
    }

    @Override
    public Completable setUserTosVersion(String tosVersion, String privacyVersion) {
        // Only success or failure matters here, because the response body is discarded.
        return userServiceSingle.flatMap(userService ->
                        userService.setUserTosVersions(
                                new UserTosVersionsRequest(
                                        tosVersion,
                                        privacyVersion
                                )).singleOrError()
                )
                .ignoreElement();
    }

    @Override
    public Single<User> updateGhostUserWithGoogle(GoogleSignInAccount acct) {
        // The Google photo goes through the resizing helper first, and the Google account id is
        // used as the uid.
        return updateGhostUserDetail(
                acct.getGivenName(),
                acct.getFamilyName(),
                acct.getEmail(),
                getGoogleAccountPictureUrl(acct.getPhotoUrl()),
                acct.getId()
        );
    }

    @Override
    public Single<User> updateGhostUserWithLinkedIn(LinkedInUser linkedInUser) {
        // Passes the LinkedIn fields straight through, with the LinkedIn uid used as the uid.
        return updateGhostUserDetail(
                linkedInUser.getFirstName(),
                linkedInUser.getLastName(),
                linkedInUser.getEmail(),
                linkedInUser.getPictureUrl(),
                linkedInUser.getUid()
        );
    }

    @Override
    public Single<User> updateGhostUserWithSSO(SSOUser ssoUser) {
        // The whole SSO name goes into the first name. The last name passed is empty, so it never
        // passes the check in updateGhostUserDetail and an existing last name is never filled from
        // SSO.
        return updateGhostUserDetail(
                ssoUser.getName(),
                "",
                ssoUser.getEmail(),
                ssoUser.getPhotoURL(),
                ssoUser.getUid()
        );
    }

    @Override
    public Single<User> updateGhostUserWithWebex(WebexUser webexUser) {
        // The Webex id is passed as the uid, as a string.
        return updateGhostUserDetail(
                webexUser.getFirstName(),
                webexUser.getLastName(),
                webexUser.getEmail(),
                webexUser.getPictureUrl(),
                webexUser.getId()
        );
    }

    @Override
    public Single<Profile> updateProfile(Profile profile) {
        // Every editable profile field is sent, addressed by the profile id. The profile in the
        // response is then saved to Realm and the session through updateLocalProfile.
        UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest(
                profile.getFirstName(),
                profile.getLastName(),
                profile.getTitle(),
                profile.getCompany(),
                profile.getBio(),
                profile.getPlaceAddress(),
                profile.getPlaceId(),
                profile.getPictureUrl()
        );

        return userServiceSingle.flatMap(userService ->
                        userService.updateProfile(profile.getId(), updateProfileRequest)
                                .singleOrError()
                )
                .flatMap(ProfileHelper::getProfileFromResponse)
                .flatMap(this::updateLocalProfile);
    }

    /**
     * Goes through the same private overload as updateUser, so it also refreshes the notification
     * key and the local user.
     */
    @Override
    public Single<User> updateUserForNotification(User user) {
        return updateUser(user, true);
    }
}
