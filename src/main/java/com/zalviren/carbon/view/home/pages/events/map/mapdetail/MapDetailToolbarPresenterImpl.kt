/*
 * Loads a component and its maps from Realm for the map detail screen. A Realm instance is opened
 * in attachView and closed in detachView, so executeMapComponent works only while a view is
 * attached. The stored component is copied and its name is sent to setupTitle, then the maps are
 * fetched, copied, and sent to loadMapList.
 */
package com.zalviren.carbon.view.home.pages.events.map.mapdetail

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm

import java.util.ArrayList

class MapDetailToolbarPresenterImpl(private val eventInteractor: EventInteractor) :
    BaseToolbarFragmentPresenterImpl<MapDetailToolbarView>(), MapDetailToolbarPresenter {

    /**
     * Opened per attachment and closed on detach; every query below depends on it.
     */
    private lateinit var realm: Realm

    override fun attachView(view: MapDetailToolbarView, compositeDisposable: CompositeDisposable) {
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    /**
     * Closing the Realm first ends any further use by this presenter.
     */
    override fun detachView(retainInstance: Boolean) {
        RealmInteractorImpl.closeRealmInstance(realm)
        super.detachView(retainInstance)
    }

    /**
     * Emits a copy made by RealmInteractorImpl and fails with "Component is null" when the copy
     * comes back null.
     */
    private fun copyComponent(realmComponent: Component): Single<Component> {
        return Single.create { emitter ->
            RealmInteractorImpl.copyObjectProperties(realm, realmComponent)?.also {
                emitter.onSuccess(it)
            } ?: emitter.onError(Throwable("Component is null"))
        }
    }

    override fun executeMapComponent(componentId: Long) {
        try {
            // A component id that is missing from Realm skips the chain and shows the retry error
            // state instead.
            realm.where(Component::class.java).equalTo("id", componentId).findFirst()?.also {
                copyComponent(it).flatMap { component ->
                    view.setupTitle(component)
                    eventInteractor.getComponentMaps(realm, componentId)
                }.flatMap {
                    // The maps are copied before they reach the view.
                    Single.just(RealmInteractorImpl.copyArrayListProperties(realm, it))
                }.also {
                    addDisposable(
                        it.subscribeWith(object :
                            WorkerDisposableSingleObserver<ArrayList<Map>>(view, false) {
                            override fun onSuccess(maps: ArrayList<Map>) {
                                super.onSuccess(maps)
                                Logger.d(TAG, "onSuccess() called with: maps = [$maps]")
                                view.loadMapList(maps)
                            }
                        })
                    )
                }
            } ?: run {
                view.onErrorState(ResourceHelper.getStringById(R.string.please_try_again))
            }
        } catch (e: Exception) {
            Logger.e(TAG, "executeMapComponent: ", e)
        }
    }
}
