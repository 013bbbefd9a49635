/*
 * List presenter contract for connections that adds exporting connections with a given string and
 * removing a connection by user id.
 */
package com.zalviren.carbon.view.home.pages.connections.main;

import com.zalviren.carbon.model.entity.Connection;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

public interface ConnectionsPresenter extends BaseListFragmentPresenter<Connection,ConnectionsView> {

    void exportConnections(String gmail);

    void removeConnection(long userId);
}
