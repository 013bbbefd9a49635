package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.VideoRoom

/**
 * Video rooms linked to a session or an item can belong to different video room components; the
 * detail screens show one list per component.
 */
object LinkedVideoRoomListHelper {

    /**
     * Groups the rooms by their component. Only components in [componentMap] get a group, and the
     * groups follow the order of first appearance in [videoRooms]; each group is sorted by the
     * rooms' order value.
     */
    @JvmStatic
    fun separateVideoRoomListByComponent(componentMap: Map<Long, Component>,
                                         videoRooms: List<VideoRoom>): LinkedHashMap<Long, List<VideoRoom>> {
        val groups = LinkedHashMap<Long, MutableList<VideoRoom>>()
        for (videoRoom in videoRooms) {
            if (componentMap.containsKey(videoRoom.componentId)) {
                groups.getOrPut(videoRoom.componentId) { ArrayList() }.add(videoRoom)
            }
        }
        val result = LinkedHashMap<Long, List<VideoRoom>>()
        for ((componentId, rooms) in groups) {
            rooms.sort()
            result[componentId] = rooms
        }
        return result
    }
}
