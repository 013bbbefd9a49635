/*
 * Declares the write side of the local Realm store; every method returns a Completable that
 * reports only success or failure. The load methods take ready objects to store: an Account, the
 * RealmMyEvents and RealmFeaturedEvents holders, or a RealmList of events. The save methods take a
 * User, a Profile or a SessionManager, and deletion works on one account id or on everything at
 * once.
 */
package com.zalviren.carbon.provider.manager.realm;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import io.reactivex.rxjava3.core.Completable;
import io.realm.RealmList;

/**
 * The app's local Realm store: saving the event lists, the profile and the session.
 */
public interface RealmInteractor {

    Completable loadAccount(Account account);

    Completable saveUserAsync(User user);

    Completable saveProfileAsync(Profile profile);

    Completable loadMyEvents(RealmMyEvents myEvents);

    Completable loadFeaturedEvents(RealmFeaturedEvents featuredEvents);

    Completable loadAllEventList(RealmList<Event> realmList);

    Completable saveSessionAsync(SessionManager sessionManager);

    Completable deleteAccount(long accountId);

    Completable deleteAll();
}
