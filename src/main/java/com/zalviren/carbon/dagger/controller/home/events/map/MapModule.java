/*
 * Builds the presenters of the venue map screens: the map list and its toolbar, the map detail
 * toolbar and the region detail toolbar. Three of the four take the event interactor from the
 * enclosing graph. The map list toolbar presenter is built with no arguments.
 */
package com.zalviren.carbon.dagger.controller.home.events.map;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListPresenter;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarPresenterImpl;

import dagger.Provides;

/**
 * Presenters of the venue map list, map detail and region detail screens. Every method is
 * unscoped, so each request builds a new presenter.
 */
@dagger.Module
public class MapModule {

    @Provides
    MapDetailToolbarPresenter provideMapDetailToolbarPresenter(EventInteractor eventInteractor) {
        return new MapDetailToolbarPresenterImpl(eventInteractor);
    }

    @Provides
    MapListPresenter provideMapListPresenter(EventInteractor eventInteractor) {
        return new MapListPresenterImpl(eventInteractor);
    }

    /**
     * Has no dependencies. Giving it one later means adding a parameter here of a type that the
     * graph holding this module can supply.
     */
    @Provides
    MapListToolbarPresenter provideMapListToolbarPresenter() {
        return new MapListToolbarPresenterImpl();
    }

    @Provides
    RegionDetailToolbarPresenter provideRegionDetailToolbarPresenter(EventInteractor eventInteractor) {
        return new RegionDetailToolbarPresenterImpl(eventInteractor);
    }
}
