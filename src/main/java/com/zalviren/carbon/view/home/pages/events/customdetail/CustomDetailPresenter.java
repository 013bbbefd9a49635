/*
 * Operations the item detail screen requests: loading an item, its linked sessions and items, and
 * its video rooms, and changing bookmark, note and contact state. Each is identified by event,
 * component and item ids.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail;

import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

import java.util.List;

public interface CustomDetailPresenter extends BaseToolbarFragmentPresenter<CustomDetailView> {

    void executeLinkedList(long eventId, Item item);

    void fetchItem(long itemId);

    void itemContact(long eventId, long componentId, long itemId);

    void prepareAndFillVideoRoomList(List<VideoRoom> videoRoomList);

    void updateBookmarkStatus(long eventId, long componentId, long itemId, boolean isStarred);

    void updateNote(long eventId, long componentId, long itemId, String newNote);

}
