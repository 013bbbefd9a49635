/*
 * Declares the account operations as RxJava sources. Most emit a User, a String or another model
 * through Single. Deleting, logging out, fetching and saving the terms details, and setting the
 * terms versions give only a Completable. Four updateGhostUser methods each take the user object
 * of one sign-in provider (Google, LinkedIn, SSO or Webex) and emit the resulting User.
 */
package com.zalviren.carbon.provider.network.interactor.user;

import androidx.annotation.Nullable;
import com.zalviren.carbon.model.entity.ContinueResultHolder;
import com.zalviren.carbon.model.entity.LinkedInUser;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.ProviderInfo;
import com.zalviren.carbon.model.entity.SSOUser;
import com.zalviren.carbon.model.entity.TosVersions;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.WebexUser;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmResults;

/**
 * The user account: sign-in and sign-up flows, profile, terms versions, logout and deletion.
 */
public interface UserInteractor {

    Single<User> createUser(User user, ProviderInfo providerInfo);

    Single<User> updateUser(User user);

    Single<ContinueResultHolder> continueUser(@Nullable String uid, String server, String token);

    Completable deleteUser(long id);

    Completable fetchAndSaveTosDetails();

    Single<String> getLoginMethod();

    Single<User> getMyself();

    /**
     * Takes the Realm from the caller and emits RealmResults. Realm results stay tied to that
     * Realm instance, so the caller must keep it open while reading them.
     */
    Single<RealmResults<SessionManager>> getSession(Realm realm);

    Single<TosVersions> getTosVersions();

    Single<User> getUser(long id);

    Single<User> login(String token, String server);

    /**
     * Differs from loginWithSSO only by the extra type argument. Both emit a String, not a User.
     */
    Single<String> loginWithCustom(String uid, String email, String type, String token);

    Single<String> loginWithSSO(String uid, String email, String token);

    Completable logout();

    /**
     * Emits a WebexUser, the same type that updateGhostUserWithWebex accepts.
     */
    Single<WebexUser> prepareWebexUser(WebexUser webexUser);

    Single<String> sendResetPassword(String email);

    Completable setUserTosVersion(String tosVersion, String privacyVersion);

    Single<User> updateGhostUserWithGoogle(GoogleSignInAccount acct);

    Single<User> updateGhostUserWithLinkedIn(LinkedInUser linkedInUser);

    Single<User> updateGhostUserWithSSO(SSOUser ssoUser);

    Single<User> updateGhostUserWithWebex(WebexUser webexUser);

    Single<Profile> updateProfile(Profile profile);

    Single<User> updateUserForNotification(User user);
}
