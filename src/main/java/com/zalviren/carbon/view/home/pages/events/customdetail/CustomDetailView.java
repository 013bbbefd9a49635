/*
 * Callbacks the detail presenter uses to fill the screen: linked item and session lists, one
 * fragment per video room component, item refreshes, final view setup and email success. getItem
 * returns the item currently shown, which the presenter compares incoming updates against.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail;

import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

import java.util.ArrayList;
import java.util.List;

public interface CustomDetailView extends BaseToolbarFragmentView {

    void addVideoRoomListFragment(Component component, ArrayList<VideoRoom> videoRoomArrayList);

    void fillItemList(List<Item> linkedItemList);

    void fillSessionList(List<Session> linkedSessionList);

    Item getItem();

    void setEmailActionSuccess();

    void setupRestOfViews(Item item);

    void updateItem(Item item);

}
