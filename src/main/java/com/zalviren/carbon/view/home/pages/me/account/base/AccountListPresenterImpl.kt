/*
 * Loads the profile's accounts from Realm, sorts them by their type's order value and fills the
 * list view. It then keeps the view current through a single Realm change listener. attachView
 * opens the Realm that every query and copy uses. Each change re-copies the results and refills
 * the view after 750 ms. detachView or a RemoveChangeListenerEvent drops the listener, and
 * detachView also closes the Realm.
 */
package com.zalviren.carbon.view.home.pages.me.account.base

import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.concurrent.TimeUnit

open class AccountListPresenterImpl(protected var accountInteractor: AccountInteractor) :
	BaseListFragmentPresenterImpl<Account, AccountListView>(),
	AccountListPresenter {

	/**
	 * Holds the results that carry the change listener; null means no listener is registered, so
	 * the next fetched results may take it.
	 */
	private var accountList: RealmResults<Account>? = null

	protected lateinit var realm: Realm

	override fun attachView(view: AccountListView, compositeDisposable: CompositeDisposable) {
		// The Realm must be opened before fetchAccountList, because its query and its copy both
		// use it.
		realm = Realm.getDefaultInstance()
		super.attachView(view, compositeDisposable)
		fetchAccountList()
	}

	@Synchronized
	private fun addChangeListener(inputRealmResults: RealmResults<Account>?) {
		// Only results seen while no listener is registered get one, so repeated fetches never
		// stack listeners.
		if (accountList == null) {
			accountList = inputRealmResults
			inputRealmResults?.addChangeListener(RealmChangeListener { accounts: RealmResults<Account> ->
				Logger.d(TAG, "onChange() called with: accounts = [$accounts]")
				updateAccountList(accounts)
			})
			Logger.d(TAG, "fetchAccountList: changeListener added")
		}
	}

	private fun executeAccountList(accountList: List<Account>): Single<ArrayList<Account>> {
		Logger.d(
			TAG,
			"executeAccountList() called with: accountList = [" + accountList + "]"
		)
		// Sorts a copy and leaves the input untouched; the sort is stable, so order values 2, 0, 1
		// become 0, 1, 2 and ties keep their input order.
		return Single.just(ArrayList(accountList))
			.map { accounts: ArrayList<Account> ->
				accounts.sortWith { first: Account, second: Account ->
					AccountHelper.getOrderValue(
						first.typeId
					)
						.compareTo(
							AccountHelper.getOrderValue(
								second.typeId
							)
						)
				}
				accounts
			}
	}

	private fun fetchAccountList() {
		Logger.d(TAG, "fetchAccountList() called")
		addDisposable(
			accountInteractor.getProfileAccountList(realm)
				.map { accounts: RealmResults<Account> ->
					addChangeListener(
						accounts
					)
					// Copies the results held in the field, not the lambda argument, into a plain
					// list for sorting.
					RealmInteractorImpl.copyArrayListProperties(
						realm,
						accountList
					)
				}
				.flatMap { accountList: ArrayList<Account> -> executeAccountList(accountList) }
				.subscribeWith(UpdateAccountListSingleObserver())
		)
	}

	@Synchronized
	private fun removeChangeListener() {
		RealmInteractorImpl.removeAllChangeListeners(accountList)
		accountList = null
	}

	@Synchronized
	private fun updateAccountList(inputList: RealmResults<Account>?) {
		// Drops any pending delayed refresh, so a burst of changes leaves only the last one; the
		// copy below is taken now and emitted after 750 ms.
		clearListOperationsDisposable()
		val completable = Completable.timer(
			750,
			TimeUnit.MILLISECONDS,
			AndroidSchedulers.mainThread()
		)
		val list = RealmInteractorImpl.copyArrayListProperties(
			realm,
			inputList
		)
		addDisposable(
			completable
				.andThen(executeAccountList(list))
				.subscribeWith(object : UpdateAccountListSingleObserver() {
					// Left empty so a change-driven refresh skips the base observer's start
					// handling.
					override fun onStart() {
						// suppress the default start handling
					}
				})
		)
	}

	override fun detachView(retainInstance: Boolean) {
		// The listener is removed before the Realm it belongs to is closed.
		removeChangeListener()
		RealmInteractorImpl.closeRealmInstance(realm)
		super.detachView(retainInstance)
	}

	@Subscribe
	@Synchronized
	protected fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
		Logger.d(
			TAG,
			"handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [$removeChangeListenerEvent]"
		)
		removeChangeListener()
	}

	private open inner class UpdateAccountListSingleObserver :
		WorkerDisposableSingleObserver<ArrayList<Account>>(
			view, true, false
		) {

		override fun onSuccess(accounts: ArrayList<Account>) {
			super.onSuccess(accounts)
			Logger.d(TAG, "onSuccess() called with: accounts = [$accounts]")
			view.fillItemList(accounts)
		}

		override fun onError(e: Throwable) {
			super.onError(e)
			// On failure the list is emptied; only an OnPurposeException's message reaches the
			// user as a snackbar.
			view.fillItemList(arrayListOf())
			if (e is OnPurposeException) {
				view.showSnackbarError(e.message)
			}
		}
	}

}
