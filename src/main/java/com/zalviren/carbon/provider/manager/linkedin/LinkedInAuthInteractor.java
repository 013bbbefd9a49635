/*
 * Declares the LinkedIn sign-in contract: login and getCurrentProfile each emit one LinkedInUser,
 * retrievePhoto emits a String and logout only completes. getCurrentAccessToken answers
 * synchronously instead of through Rx.
 */
package com.zalviren.carbon.provider.manager.linkedin;

import com.zalviren.carbon.model.entity.LinkedInUser;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Sign-in with LinkedIn through its OAuth web flow.
 */
public interface LinkedInAuthInteractor {

    String getCurrentAccessToken();

    Single<LinkedInUser> getCurrentProfile();

    Completable logout();

    Single<String> retrievePhoto();

    Single<LinkedInUser> login();
}
