/*
 * Ties the base toolbar presenter to EventsToolbarView, adding no calls.
 */
package com.zalviren.carbon.view.home.pages.events;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface EventsToolbarPresenter extends BaseToolbarFragmentPresenter<EventsToolbarView> {
}
