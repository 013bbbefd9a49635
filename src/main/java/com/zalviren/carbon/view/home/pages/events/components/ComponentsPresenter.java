/*
 * Presenter contract for a grid of Component entities: it loads an event's components and opens
 * one chosen by position.
 */
package com.zalviren.carbon.view.home.pages.events.components;

import com.zalviren.carbon.model.entity.Component;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

/**
 * Presenter contract for an event's component grid.
 */
public interface ComponentsPresenter extends BaseListFragmentPresenter<Component, ComponentsView> {

    void executeComponents(long eventId);

    void openComponentDetail(int position, Component component);
}
