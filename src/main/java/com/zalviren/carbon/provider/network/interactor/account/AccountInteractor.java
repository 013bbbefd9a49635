/*
 * Declares access to the signed-in user's profile accounts. The plain getProfileAccountList emits
 * a List, while the Realm overloads emit RealmResults bound to the given Realm, optionally
 * narrowed by profileId. Add, get and update each emit one Account, and delete only completes.
 */
package com.zalviren.carbon.provider.network.interactor.account;

import com.zalviren.carbon.model.entity.Account;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmResults;
import java.util.List;

/**
 * The signed-in user's social accounts shown on the profile.
 */
public interface AccountInteractor {

    Single<List<Account>> getProfileAccountList();

    Single<RealmResults<Account>> getProfileAccountList(Realm realm);

    Single<RealmResults<Account>> getProfileAccountList(Realm realm, long profileId);

    Single<Account> addAccount(Account account);

    Completable deleteAccount(Account account);

    Single<Account> getAccount(long accountId);

    Single<Account> updateAccount(Account movedAccount);
}
