/*
 * Presents a list of Region items and turns a region tap into a map detail request. A default
 * Realm is opened when a view attaches and closed when it detaches, so fetchMapDetail relies on
 * being called between those two calls. MapHelper answers through a callback that either shows a
 * retry snackbar or passes the resolved map, component id and timezone on to the view.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.locationlist

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.provider.helper.MapHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm

class LocationListPresenterImpl : BaseListFragmentPresenterImpl<Region, LocationListView>(), LocationListPresenter {

    private lateinit var realm: Realm

    override fun attachView(view: LocationListView, compositeDisposable: CompositeDisposable) {
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    override fun detachView(retainInstance: Boolean) {
        RealmInteractorImpl.closeRealmInstance(realm)
        super.detachView(retainInstance)
    }

    /**
     * A null region is passed straight to MapHelper, and the callback reports the non-null region
     * it resolved.
     */
    override fun fetchMapDetail(eventId: Long, region: Region?) {
        MapHelper.fetchMapDetail(realm, eventId, region, object : MapHelper.MapHelperCallback {
            override fun onError() {
                view.showSnackbarError(R.string.please_try_again)
            }

            override fun openMapDetail(componentId: Long, region: Region, map: Map, eventId: Long, timezone: String) {
                view.openMapDetail(componentId, region, map, eventId, timezone)
            }
        })
    }
}
