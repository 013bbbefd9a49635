package com.zalviren.carbon.view.home.pages.connections.main;

import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

import java.util.ArrayList;

/**
 * View contract of the connections tab: the list, the incoming requests bell and the event
 * filter in the toolbar.
 */
public interface ConnectionsView extends BaseListFragmentView<Connection> {

    void fillIncomingConnections(ArrayList<Connection> incomingConnections);

    void openRequestListPage();

    void resetItemTouchHelper();

    void setEnableConnectionsBadge(boolean enable);

    /**
     * Builds the toolbar's event filter from the events the user attended.
     */
    void setupToolbar(ArrayList<Event> myEventList);
}
