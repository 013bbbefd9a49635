package com.zalviren.carbon.dagger.controller.home.connections;

import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListFragment;

import dagger.Subcomponent;

/**
 * Child of the home controller component that injects the connections and request lists, and
 * creates the connection detail children.
 */
@Subcomponent(modules = {ConnectionsModule.class})
public interface ConnectionsSubComponent {
    ConnectionDetailSubComponent createConnectionDetailSubComponent(ConnectionDetailModule module);

    void inject(ConnectionsFragment fragment);

    void inject(RequestListFragment fragment);
}
