package com.zalviren.carbon.dagger.controller.home.shake;

import com.zalviren.carbon.dagger.scope.ShakeScope;
import com.zalviren.carbon.view.home.pages.shake.ShakeFragment;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultFragment;
import com.zalviren.carbon.view.home.pages.shake.location.LocationFragment;

import dagger.Subcomponent;

/**
 * Child of the home controller component that injects the shake screen, the location picker and
 * the shake results.
 */
@ShakeScope
@Subcomponent(modules = {ShakeModule.class})
public interface ShakeSubComponent {
    void inject(ShakerResultFragment fragment);

    void inject(LocationFragment fragment);

    void inject(ShakeFragment fragment);
}
