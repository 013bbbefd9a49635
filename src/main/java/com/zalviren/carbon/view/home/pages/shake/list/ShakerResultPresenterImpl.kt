/*
 * Connects the shake result view to connection data. A Realm instance opened in attachView and
 * closed in detachView is used to read a user's connection flags, which are then handed to the
 * view. The view uses those flags to choose navigation or a connection change. Adds and removes go
 * through ConnectionInteractor with observers bound to the view, and a removal falls back to
 * AttendeeHelper when no local connection exists. Two EventBus handlers unbind the adapter's Realm
 * or refresh a single list item.
 */
package com.zalviren.carbon.view.home.pages.shake.list

import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.ShakerResultItem
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.ShakerUser
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.model.event.UpdateConnectionEvent
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.view.home.HomeActivity
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm
import java.util.concurrent.TimeUnit

class ShakerResultPresenterImpl(private val connectionInteractor: ConnectionInteractor) :
    BaseListFragmentPresenterImpl<ShakerResultItem, ShakerResultView>(), ShakerResultPresenter {
    /**
     * Only valid between attachView and detachView; every lookup in this class reads it, so using
     * it before attach throws.
     */
    private lateinit var realm: Realm

    override fun attachView(view: ShakerResultView, compositeDisposable: CompositeDisposable) {
        // Opened before super.attachView so the Realm instance is ready as soon as the view is
        // attached.
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    override fun addConnection(userId: Long) {
        Logger.d(TAG, "addConnection() called with: userId = [$userId]")
        // The subscription is added to the presenter's disposables so it is tracked along with the
        // view attachment.
        addDisposable(
            connectionInteractor
                .addConnection(userId)
                .subscribeWith(WorkerDisposableSingleObserver(view, true))
        )
    }

    override fun detachView(retainInstance: Boolean) {
        // Closed before the base detach runs; any call that uses realm after this point reads a
        // closed instance.
        RealmInteractorImpl.closeRealmInstance(realm)
        super.detachView(retainInstance)
    }

    override fun executeShakerUser(shakerUser: ShakerUser, isDetail: Boolean) {
        Logger.d(
            TAG, "executeShakerUser() called with: " +
                    "shakerUser = [$shakerUser], isDetail = [$isDetail]"
        )
        // With no connection row, all three flags stay false. checkUser then shows the profile
        // dialog, and checkAction asks to add a connection.
        val connection = ConnectionHelper.getConnectionByUserId(realm, shakerUser.id)
        val isFriend: Boolean
        val isPending: Boolean
        val isSourceMyself: Boolean
        if (connection != null) {
            isFriend = connection.isFriend
            isPending = connection.isPending
            isSourceMyself = connection.isSourceMyself
        } else {
            isFriend = false
            isPending = false
            isSourceMyself = false
        }
        if (isDetail) {
            view.checkUser(shakerUser, isFriend, isPending, isSourceMyself)
        } else {
            view.checkAction(
                Profile.fromShakerUser(shakerUser), isFriend, isPending, isSourceMyself
            )
        }
    }

    @Subscribe
    @Synchronized
    protected fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
        Logger.d(
            TAG, "handleRemoveChangeListenerEvent() called with: " +
                    "removeChangeListenerEvent = [$removeChangeListenerEvent]"
        )
        view.unbindRealm()
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdateConnectionEvent(updateConnectionEvent: UpdateConnectionEvent) {
        Logger.d(
            TAG, "handleUpdateConnectionEvent() called with: " +
                    "updateConnectionEvent = [$updateConnectionEvent]"
        )
        // Backticks are needed because object is a Kotlin keyword. An event with a null object is
        // ignored.
        val connection = updateConnectionEvent.`object`
        if (connection != null) {
            // Rebuilds a ShakerUser from the connection's profile and hands it to updateItem.
            val profile = connection.profile
            (view as ShakerResultView).updateItem(ShakerUser.fromProfile(profile))
        }
    }

    override fun openMeWithEdit() {
        // When already inside HomeActivity, the event is posted right away with no navigation.
        if (view.baseActivity is HomeActivity) {
            BasePresenterImpl.eventBusManager.post(OpenMePageWithEditEvent())
        } else {
            // Otherwise the steps run in sequence: goToHome, then a 750 ms timer on the main
            // thread, then the event is posted, so the post always comes after the timer. This
            // subscription is not added to the presenter's disposables.
            Completable
                .create { emitter ->
                    view.goToHome()
                    emitter.onComplete()
                }
                .concatWith(
                    Completable.timer(
                        750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()
                    )
                )
                .concatWith(Completable.create { emitter ->
                    BasePresenterImpl.eventBusManager.post(OpenMePageWithEditEvent())
                    emitter.onComplete()
                })
                .subscribe(WorkerDisposableCompletableObserver(view, true))
        }
    }

    /**
     * With a local connection the server removal is started; without one, AttendeeHelper's boolean
     * result decides. Only a false result shows the retry snackbar.
     */
    override fun removeConnection(userId: Long) {
        Logger.d(TAG, "removeConnection() called with: userId = [$userId]")
        var isSuccess: Boolean
        val connection = ConnectionHelper.getConnectionByUserId(realm, userId)
        if (connection != null) {
            // True here means the request was started, not that it succeeded; its outcome goes to
            // the observer.
            isSuccess = true
            addDisposable(
                connectionInteractor
                    .removeConnection(userId)
                    .subscribeWith(WorkerDisposableCompletableObserver(view, true))
            )
        } else {
            isSuccess = AttendeeHelper.updateConnectionInteract(realm, BasePresenterImpl.eventBusManager, userId)
        }

        if (!isSuccess) {
            view.showSnackbarError(R.string.please_try_again)
        }
    }
}
