package com.zalviren.carbon.dagger.controller.home.events.customlist;

import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListFragment;

import dagger.Subcomponent;

/**
 * Child of the event landing subcomponent that injects a custom component list and creates the
 * item detail children.
 */
@Subcomponent(modules = {CustomListModule.class})
public interface CustomListSubComponent {
    CustomItemDetailSubComponent createCustomItemDetailSubComponent(CustomItemDetailModule module);

    void inject(CustomComponentListFragment fragment);
}
