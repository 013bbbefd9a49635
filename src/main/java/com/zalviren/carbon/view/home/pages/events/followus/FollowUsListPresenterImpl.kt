/*
 * Shows the social accounts of one component as a list and reloads it when the stored accounts
 * change. attachView opens a Realm instance, and initFollowUsList uses it to read the component
 * for the no-data text and then to query its account results. The first result set gets a change
 * listener, and each change schedules a delayed reload through executeListUpdate.
 * executeFollowUsList relies on attachView having set realm. detachView removes the listener and
 * closes the realm, and a RemoveChangeListenerEvent only removes the listener.
 */
package com.zalviren.carbon.view.home.pages.events.followus

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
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

class FollowUsListPresenterImpl(private val eventInteractor: EventInteractor) :
    BaseListFragmentPresenterImpl<SocialAccount, FollowUsListView>(), FollowUsListPresenter {

    /**
     * Opened in attachView and closed in detachView; every query in initFollowUsList runs against
     * it.
     */
    private var realm: Realm? = null
    /**
     * The results that carry the change listener; null means none is registered, so the next load
     * may attach one.
     */
    private var realmSocialAccounts: RealmResults<SocialAccount>? = null

    /**
     * Stays -1 until executeFollowUsList sets it.
     */
    private var componentId: Long = -1

    override fun attachView(
        view: FollowUsListView, compositeDisposable: CompositeDisposable
    ) {
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    @Synchronized
    private fun addChangeListener(inputRealmResults: RealmResults<SocialAccount>) {
        // Later calls are ignored while a listener exists, so the reloads that the listener itself
        // triggers do not add more listeners.
        if (realmSocialAccounts == null) {
            realmSocialAccounts = inputRealmResults
            inputRealmResults.addChangeListener(executeListUpdateListener())
        }
    }

    /**
     * execute event on realm change
     */
    @Synchronized
    private fun executeListUpdate() {
        // Clearing pending list work first batches bursts of changes: three changes within 750 ms
        // produce one reload, 750 ms after the last change.
        clearListOperationsDisposable()
        addListOperationsDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .andThen(initFollowUsList()).subscribeWith(FollowUsListObserver()))
    }

    /**
     * listen for realm change listener
     */
    private fun executeListUpdateListener(): RealmChangeListener<RealmResults<SocialAccount>> {
        return RealmChangeListener { executeListUpdate() }
    }

    private fun initFollowUsList(): Single<ArrayList<SocialAccount>> {
        // The component lookup runs on subscription, before the account list is requested; if the
        // lookup returns null, the no-data text is left as it was.
        return Completable.create { emitter ->
            RealmInteractorImpl.getAndCopyFromRealmById(
                realm, Component::class.java, componentId
            )?.let(view::setNoDataText)
            emitter.onComplete()
        }.andThen(eventInteractor.getComponentSocialAccountList(realm, componentId))
            .flatMap { inputRealmResults ->
                addChangeListener(inputRealmResults)
                // The view receives the output of copyArrayListProperties, not the results object
                // held for the listener.
                Single.just(
                    RealmInteractorImpl.copyArrayListProperties(realm, inputRealmResults)
                )
            }
    }

    @Synchronized
    private fun removeChangeListener() {
        // Clearing the field lets the next load register a listener again.
        RealmInteractorImpl.removeAllChangeListeners(realmSocialAccounts)
        realmSocialAccounts = null
    }

    override fun detachView(retainInstance: Boolean) {
        // The listener is removed before the realm that owns its results is closed.
        removeChangeListener()
        RealmInteractorImpl.closeRealmInstance(realm)
        super.detachView(retainInstance)
    }

    override fun executeFollowUsList(componentId: Long) {
        this.componentId = componentId
        // Uses addDisposable, while reloads go through the list-operations disposable that
        // executeListUpdate clears before each reload.
        addDisposable(initFollowUsList().subscribeWith(FollowUsListObserver()))
    }

    @Subscribe
    @Synchronized
    internal fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called " + "with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]")
        removeChangeListener()
    }

    /**
     * Shared by initial loads and reloads: success fills the list and failure puts the view into
     * its error state, each after the base handling.
     */
    private inner class FollowUsListObserver :
        WorkerDisposableSingleObserver<ArrayList<SocialAccount>>(
            view, true
        ) {
        override fun onSuccess(socialAccounts: ArrayList<SocialAccount>) {
            super.onSuccess(socialAccounts)
            view.fillItemList(socialAccounts)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            view.onErrorState()
        }
    }
}
