/*
 * Connects account operations to the remote account service, the session's current profile and the
 * local Realm store. Each network call gets the service from the injected Single and turns the
 * response into Account objects. The add, delete, update and listing calls then write the change
 * into the profile's account list and persist it by chaining sessionManager.setProfileAsync into
 * realmInteractor.saveProfileAsync. The listing and single-account reads fall back to cached data
 * when OfflineErrorManager treats the failure as offline.
 */
package com.zalviren.carbon.provider.network.interactor.account;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.request.BaseAccountRequest;
import com.zalviren.carbon.provider.helper.AccountHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.service.AccountService;
import com.drarerex.frame.provider.manager.OfflineErrorManager;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;

public class AccountInteractorImpl implements AccountInteractor {

    private final SessionManager sessionManager;
    private final RealmInteractor realmInteractor;
    private final Single<AccountService> accountServiceSingle;

    public AccountInteractorImpl(SessionManager sessionManager,
                                 RealmInteractor realmInteractor,
                                 Single<AccountService> accountServiceSingle) {
        this.sessionManager = sessionManager;
        this.realmInteractor = realmInteractor;
        this.accountServiceSingle = accountServiceSingle;
    }


    /**
     * Reads through the static SessionManager accessor rather than the injected sessionManager,
     * and the lock is on this interactor, so it only orders reads made through this instance.
     */
    private synchronized Profile getProfile() {
        return SessionManager.getCurrentProfile();
    }

    /**
     * Defers the read until subscription; in RxJava 3 a null profile makes this Single fail with a
     * NullPointerException instead of emitting.
     */
    private synchronized Single<Profile> getProfileAsync() {
        return Single.fromCallable(this::getProfile);
    }


    @Override
    public Single<List<Account>> getProfileAccountList() {
        return accountServiceSingle.flatMap(
                service -> service.getAccountList().singleOrError())
                .flatMap(document -> {
                    List<Account> accountList = Account.fromJsonApi(document);
                    Profile currentProfile = getProfile();
                    if (currentProfile != null) {
                        currentProfile.setAccounts(accountList);
                        // Replaces the whole cached list with the server's. The list is emitted
                        // only after both saves finish, and a save failure also reaches
                        // onErrorResumeNext below.
                        return sessionManager
                                .setProfileAsync(currentProfile)
                                .flatMapCompletable(realmInteractor::saveProfileAsync)
                                .andThen(Single.just(accountList));
                    }
                    return Single.just(accountList);
                })
                .onErrorResumeNext(throwable -> {
                    // Only an offline failure with a cached profile is recovered, by returning the
                    // accounts last stored on that profile; any other error is passed on
                    // unchanged.
                    if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                        Profile currentProfile = getProfile();
                        if (currentProfile != null) {
                            return Single.just(currentProfile.getAccounts());
                        }
                    }
                    return Single.error(throwable);
                });
    }

    @Override
    public Single<RealmResults<Account>> getProfileAccountList(Realm realm) {
        return getProfileAsync()
                .flatMap(profile -> getProfileAccountList(realm, profile.getId()));
    }

    @Override
    public Single<RealmResults<Account>> getProfileAccountList(Realm realm, long profileId) {
        // The query runs on the subscribing thread, so this Single must be subscribed where the
        // given Realm may be used; "profileId" has to match the Account field name.
        return Single.fromCallable(() -> realm.where(Account.class)
                .equalTo("profileId", profileId)
                .findAll());
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public Single<Account> addAccount(Account account) {
        // Only detail and typeId are sent, and the account emitted later is the one built from the
        // server's response, not the argument.
        BaseAccountRequest accountRequest = new BaseAccountRequest();
        accountRequest.setDetail(account.getDetail());
        accountRequest.setTypeId(account.getTypeId());
        return accountServiceSingle.flatMap(
                service -> service.addAccount(accountRequest).singleOrError())
                .flatMap(AccountHelper::getAccountFromResponse)
                .flatMap(accountResponse -> {
                    Profile currentProfile = getProfile();
                    if (currentProfile != null) {
                        final ArrayList<Account> accounts = currentProfile.getAccounts();
                        accounts.add(accountResponse);
                        currentProfile.setAccounts(accounts);
                        return sessionManager
                                .setProfileAsync(currentProfile)
                                .flatMapCompletable(realmInteractor::saveProfileAsync)
                                .andThen(Single.just(accountResponse));
                    }
                    // By this point the server has already added the account, but with no profile
                    // the Single fails and nothing is saved locally.
                    return Single.error(new NullPointerException("profile is null"));
                });
    }

    @Override
    public Completable deleteAccount(Account account) {
        return accountServiceSingle.flatMap(
                service -> service.deleteAccount(account.getId()).singleOrError())
                .flatMap(response -> {
                    // The copy is taken before the stored record is deleted, and it is the copy
                    // that flows on to the profile update.
                    Account accountCopy = new Account();
                    BeanUtils.copyProperties(accountCopy, account);
                    return realmInteractor.deleteAccount(accountCopy.getId())
                            .andThen(Single.just(accountCopy));
                })
                .flatMapCompletable(deletedAccount -> {
                    Profile currentProfile = getProfile();
                    if (currentProfile != null) {
                        ArrayList<Account> accounts = currentProfile.getAccounts();
                        // Removal goes through Account.equals, so the copy must compare equal to
                        // the list element for it to be dropped; without a profile the Completable
                        // still succeeds.
                        accounts.remove(deletedAccount);
                        currentProfile.setAccounts(accounts);
                        return sessionManager
                                .setProfileAsync(currentProfile)
                                .flatMapCompletable(realmInteractor::saveProfileAsync);
                    }
                    return Completable.complete();
                });
    }

    @Override
    public Single<Account> getAccount(long accountId) {
        return accountServiceSingle.flatMap(
                service -> service.getAccount(accountId).singleOrError())
                .flatMap(AccountHelper::getAccountFromResponse)
                .flatMap(RealmInteractorImpl::copyToRealmOrUpdateAsync)
                .onErrorResumeNext(throwable -> {
                    if (OfflineErrorManager.checkIfOfflineError(throwable)) {
                        // The Realm closes when this block exits, so a detached copy of the stored
                        // account is returned instead of the managed object. If nothing is stored
                        // under accountId, the original error is emitted.
                        try (Realm r = Realm.getDefaultInstance()) {
                            final Account accountById = RealmInteractorImpl.getRealmObjectById(r, Account.class, accountId);
                            if (accountById != null) {
                                Account accountCopy = RealmInteractorImpl.copyObjectProperties(r, accountById);
                                if (accountCopy != null) {
                                    return Single.just(accountCopy);
                                }
                            }
                        }
                    }
                    return Single.error(throwable);
                });
    }

    @Override
    public Single<Account> updateAccount(Account movedAccount) {
        return accountServiceSingle.flatMap(
                service -> service.updateAccount(movedAccount.getId(), movedAccount).singleOrError())
                .flatMap(AccountHelper::getAccountFromResponse)
                .flatMap(account -> {
                    final Account accountCopy = new Account();
                    BeanUtils.copyProperties(accountCopy, account);
                    // The copy comes from the server's account and is emitted only after
                    // loadAccount completes.
                    return realmInteractor.loadAccount(account)
                            .andThen(Single.just(accountCopy));
                })
                .flatMap(copiedAccount -> {
                    Profile currentProfile = getProfile();
                    if (currentProfile != null) {
                        final ArrayList<Account> accounts = currentProfile.getAccounts();
                        // The old entry is matched by equality with movedAccount and the copy is
                        // appended, so the updated account moves to the end of the list.
                        accounts.remove(movedAccount);
                        accounts.add(copiedAccount);
                        currentProfile.setAccounts(accounts);
                        return sessionManager
                                .setProfileAsync(currentProfile)
                                .flatMapCompletable(realmInteractor::saveProfileAsync)
                                .andThen(Single.just(copiedAccount));
                    }
                    return Single.just(copiedAccount);
                });
    }

}
