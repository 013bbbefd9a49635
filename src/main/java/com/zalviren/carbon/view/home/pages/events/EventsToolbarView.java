/*
 * Adds one callback to the base toolbar view, which the presenter uses to open an event's
 * overview.
 */
package com.zalviren.carbon.view.home.pages.events;

import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface EventsToolbarView extends BaseToolbarFragmentView {
    void openEventOverview(Event event);
}
