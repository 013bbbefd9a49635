/*
 * The fragment's view contract: the loaded Connection comes in through setupView, shared event
 * lists through the two fill methods, and the exported contact through
 * showExportConnectionSuccessDialog.
 */
package com.zalviren.carbon.view.home.pages.connections.detail;

import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

import java.util.ArrayList;

public interface ConnectionDetailView extends BaseToolbarFragmentView {

    void fillCommunityListTogether(ArrayList<Event> communityEventList);

    void fillEventListTogether(ArrayList<Event> eventList);

    void removeSelf();

    void setupView(Connection items);

    void showExportConnectionSuccessDialog(ConnectionHelper.ConnectionContact it);
}
