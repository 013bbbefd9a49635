/*
 * Loads a lobby for the fragment from the default Realm and the network. The Realm is opened in
 * attachView and closed in detachView, so loads are meant to run while a view is attached.
 * executeLobbyDetail reads the component, sets the toolbar title from its name, then starts
 * executeLobbyContent with the component's event id. That chain waits 750 ms, fetches the block
 * changes, reads the active blocks from Realm and hands them to the view. It then waits another
 * 750 ms before calling blockManipulationFinished on the main thread.
 */
package com.zalviren.carbon.view.home.pages.events.lobby

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.LobbyHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm
import java.util.concurrent.TimeUnit

class LobbyToolbarPresenterImpl(val eventInteractor: EventInteractor) : BaseToolbarFragmentPresenterImpl<LobbyToolbarView>(), LobbyToolbarPresenter {
    lateinit var realm: Realm

    override fun attachView(view: LobbyToolbarView?, compositeDisposable: CompositeDisposable?) {
        // Opened before super.attachView so the Realm exists before any work starts for this view.
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    override fun detachView(retainInstance: Boolean) {
        RealmInteractorImpl.closeRealmInstance(realm)
        super.detachView(retainInstance)
    }

    private fun executeLobbyContent(eventId: Long, componentId: Long) {
        addDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .andThen(eventInteractor.getLobbyBlocksDifference(eventId, componentId))
            .flatMap { LobbyHelper.getActiveBlocksAsync(realm, componentId) }
            .flatMapCompletable { blocks: List<LobbyBlock> -> view.setBlocksAsync(blocks) }
            .delay(750, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : WorkerDisposableCompletableObserver(view, false) {
                override fun onComplete() {
                    super.onComplete()
                    // Runs only on completion, so the fragment's state handler stays uninitialized
                    // if the chain does not complete.
                    this@LobbyToolbarPresenterImpl.view.blockManipulationFinished()
                }
            })
        )
    }

    override fun executeLobbyDetail(componentId: Long) {
        addDisposable(ComponentHelper.getComponentAsync(realm, componentId)
            .subscribeWith(object : WorkerDisposableSingleObserver<Component>(view, false) {
                override fun onSuccess(component: Component) {
                    super.onSuccess(component)
                    this@LobbyToolbarPresenterImpl.view.updateToolbarTitle(component.name)
                    executeLobbyContent(component.eventId, componentId)
                }
            }))
    }
}
