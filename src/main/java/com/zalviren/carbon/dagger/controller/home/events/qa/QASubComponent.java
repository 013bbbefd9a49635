package com.zalviren.carbon.dagger.controller.home.events.qa;

import com.zalviren.carbon.view.event.qanda.QAListFragment;

import dagger.Subcomponent;

/**
 * Child of the event landing subcomponent that injects the Q&A list.
 */
@Subcomponent(modules = {QAModule.class})
public interface QASubComponent {
    void inject(QAListFragment fragment);
}
