/*
 * Binds the base list fragment view to Connection items and adds nothing further.
 */
package com.zalviren.carbon.view.home.pages.connections.requests;

import com.zalviren.carbon.model.entity.Connection;
import com.drarerex.frame.view.fragment.list.BaseListFragmentView;

public interface RequestListView extends BaseListFragmentView<Connection> {
}
