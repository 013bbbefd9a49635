/*
 * Declares one inject method per venue map fragment, each filled from MapModule plus the parent
 * graph's bindings. A map fragment with no method here cannot be injected through this component.
 */
package com.zalviren.carbon.dagger.controller.home.events.map;

import com.zalviren.carbon.view.home.pages.events.map.mapdetail.MapDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListFragment;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarFragment;

import dagger.Subcomponent;

/**
 * Child of the event landing subcomponent that injects the venue map screens.
 */
@Subcomponent(modules = {MapModule.class})
public interface MapSubComponent {
    void inject(MapListToolbarFragment fragment);

    void inject(RegionDetailToolbarFragment fragment);

    void inject(MapDetailToolbarFragment fragment);

    void inject(MapListFragment fragment);
}
