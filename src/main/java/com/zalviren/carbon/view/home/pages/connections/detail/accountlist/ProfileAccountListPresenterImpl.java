package com.zalviren.carbon.view.home.pages.connections.detail.accountlist;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.provider.helper.AccountHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.ArrayList;

/**
 * Reads the accounts of one profile from the local store, in the same order as the user's own
 * account list.
 */
public class ProfileAccountListPresenterImpl extends BaseListFragmentPresenterImpl<Account, ProfileAccountListView>
        implements ProfileAccountListPresenter {

    private final AccountInteractor accountInteractor;

    /**
     * Opened in attachView and closed in detachView. Every read here goes through it.
     */
    private Realm realm;

    public ProfileAccountListPresenterImpl(AccountInteractor accountInteractor) {
        this.accountInteractor = accountInteractor;
    }

    @Override
    public void attachView(ProfileAccountListView view, CompositeDisposable compositeDisposable) {
        realm = Realm.getDefaultInstance();
        super.attachView(view, compositeDisposable);
    }

    @Override
    public void detachView(boolean retainInstance) {
        RealmInteractorImpl.closeRealmInstance(realm);
        super.detachView(retainInstance);
    }

    @Override
    public void executeProfileAccountList(long profileId) {
        addDisposable(accountInteractor.getProfileAccountList(realm, profileId)
                .map(accounts -> {
                    ArrayList<Account> accountList = RealmInteractorImpl.copyArrayListProperties(realm, accounts);
                    // Ascending by the type's order value; the sort is stable, so equal values keep
                    // their stored order.
                    accountList.sort((first, second) -> Integer.compare(
                            AccountHelper.getOrderValue(first.getTypeId()),
                            AccountHelper.getOrderValue(second.getTypeId())));
                    return accountList;
                })
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Account>>(view, true) {
                    @Override
                    public void onSuccess(ArrayList<Account> accounts) {
                        super.onSuccess(accounts);
                        view.fillItemList(accounts);
                    }
                }));
    }
}
