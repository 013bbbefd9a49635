/*
 * Loads the current session's profile from Realm and pushes it to the Me toolbar view. On attach
 * it opens a Realm instance, fetches the stored session list, takes the last entry and loads its
 * profile. It also adds a change listener to that list, so each later change reloads the profile
 * with its account list attached. The Realm instance and the listened-to results are shared state:
 * attachView must run first, and detachView removes listeners before closing Realm.
 */
package com.zalviren.carbon.view.home.pages.me

import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.event.OpenEditModeInMePageEvent
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import org.apache.commons.beanutils.BeanUtils

class MeToolbarPresenterImpl(private val userInteractor: UserInteractor,
		private val accountInteractor: AccountInteractor) : BaseToolbarFragmentPresenterImpl<MeToolbarView>(),
		MeToolbarPresenter {

	private lateinit var realm: Realm
	private var sessionManagerList: RealmResults<SessionManager>? = null

	override fun attachView(view: MeToolbarView, compositeDisposable: CompositeDisposable) {
		// Opened before anything else because fetchSessionManagerList and checkProfileAccountList
		// both read it; it is closed again in detachView.
		realm = Realm.getDefaultInstance()
		super.attachView(view, compositeDisposable)

		// This first load skips checkProfileAccountList, so only reloads started by the change
		// listener carry a freshly fetched account list.
		addDisposable(fetchSessionManagerList()
				.flatMap(::getSessionManager)
				.flatMap(SessionManager::getProfileAsync)
				.subscribeWith(UserUpdateSingleObserver()))
	}

	internal fun checkProfileAccountList(profile: Profile): Single<Profile> {
		return accountInteractor.getProfileAccountList(realm, profile.id)
				.map { ArrayList<Account>(it) }
				.flatMap {
					// Copies the given profile's properties into a new Profile instead of changing
					// it, then sets its accounts to the fetched list.
					Single.just(Profile().apply {
						BeanUtils.copyProperties(this, profile)
						accounts = it
					})
				}
	}

	private fun fetchSessionManagerList(): Single<RealmResults<SessionManager>> {
		return userInteractor.getSession(realm)
				.map { sessionManagers ->
					RealmInteractorImpl.removeAllChangeListeners(sessionManagerList)
					sessionManagerList = sessionManagers

					// Reloads the profile whenever the stored session changes
					sessionManagerList?.let { results ->
						results.addChangeListener(RealmChangeListener { sessionManagers ->
							Logger.d(TAG, "onChange() called with: sessionManagers = [$sessionManagers]")
							addDisposable(getSessionManager(sessionManagers)
									.flatMap(SessionManager::getProfileAsync)
									.flatMap(::checkProfileAccountList)
									.subscribeWith(UserUpdateSingleObserver()))
						})
					}

					sessionManagers
				}
	}

	private fun getSessionManager(sessionManagerList: RealmResults<SessionManager>): Single<SessionManager> {
		return Single.create<SessionManager> { subscribe ->
			if (ListUtils.isListNotEmpty(sessionManagerList)) {
				// Uses the last session in the list. An empty list or a null last element falls
				// through to a NullPointerException error.
				sessionManagerList.last()?.let {
					subscribe.onSuccess(it)
					return@create
				}
			}

			subscribe.onError(NullPointerException("Session is null"))
		}
	}

	override fun detachView(retainInstance: Boolean) {
		RealmInteractorImpl.removeAllChangeListeners(sessionManagerList)
		// Listeners are removed before closing, since they belong to results from this Realm
		// instance.
		RealmInteractorImpl.closeRealmInstance(realm)
		super.detachView(retainInstance)
	}

	/**
	 * Hands each loaded profile to the view after the base observer's own success handling.
	 */
	private inner class UserUpdateSingleObserver : WorkerDisposableSingleObserver<Profile>(view, true) {
		override fun onSuccess(profile: Profile) {
			super.onSuccess(profile)
			this@MeToolbarPresenterImpl.view.updateProfileView(profile)
		}
	}

	// region Event bus handlers
	@Subscribe
	@Synchronized
	protected fun handleOpenEditModeInMePageEvent(openEditModeInMePageEvent: OpenEditModeInMePageEvent) {
		Logger.d(TAG, "handleOpenEditModeInMePageEvent() called with: openEditModeInMePageEvent = [$openEditModeInMePageEvent]")
		view.openEditMode()
	}

	@Subscribe
	@Synchronized
	protected fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
		Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [$removeChangeListenerEvent]")
		// Stops reloads on session changes without closing Realm. Only a new attachView call
		// registers a listener again.
		RealmInteractorImpl.removeAllChangeListeners(sessionManagerList)
	}
	// endregion
}
