/*
 * Fetches a component's maps through EventInteractor and hands copies to the list view. A Realm
 * instance lives from attachView to detachView. If loading fails, the view navigates back.
 */
package com.zalviren.carbon.view.home.pages.events.map.maplist

import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm

import java.util.ArrayList

class MapListPresenterImpl(val eventInteractor: EventInteractor) :
	BaseListFragmentPresenterImpl<Map, MapListView>(), MapListPresenter {

	/**
	 * Set on attach and closed on detach; executeMapList relies on it being open.
	 */
	private var realm: Realm? = null

	override fun attachView(view: MapListView, compositeDisposable: CompositeDisposable) {
		realm = Realm.getDefaultInstance()
		super.attachView(view, compositeDisposable)
	}

	override fun detachView(retainInstance: Boolean) {
		RealmInteractorImpl.closeRealmInstance(realm)
		super.detachView(retainInstance)
	}

	/**
	 * The maps are copied before fillItemList receives them.
	 */
	override fun executeMapList(componentId: Long) {
		addDisposable(
			eventInteractor.getComponentMaps(realm, componentId).flatMap {
				Single.just(RealmInteractorImpl.copyArrayListProperties(realm, it))
			}.subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<Map>>(view, true) {
				override fun onSuccess(mapList: ArrayList<Map>) {
					super.onSuccess(mapList)
					view.fillItemList(mapList)
				}

				// A failed load sends the user back rather than leaving an empty list.
				override fun onError(e: Throwable) {
					super.onError(e)
					view.onBackPressed()
				}
			})
		)
	}
}
