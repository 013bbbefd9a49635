package com.zalviren.carbon.dagger.controller.home.events.polling;

import com.zalviren.carbon.view.event.polling.PollingListFragment;

import dagger.Subcomponent;

/**
 * Child of the event landing subcomponent that injects the poll list.
 */
@Subcomponent(modules = {PollingModule.class})
public interface PollingSubComponent {
    void inject(PollingListFragment pollingListFragment);
}
