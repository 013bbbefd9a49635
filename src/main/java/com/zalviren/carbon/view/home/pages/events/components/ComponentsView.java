package com.zalviren.carbon.view.home.pages.events.components;

import com.zalviren.carbon.model.entity.Component;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

public interface ComponentsView extends BaseListFragmentView<Component> {

    /**
     * Recomputes the grid's column width for the current list.
     */
    void setColumnWidth();
}
