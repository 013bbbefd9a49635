package com.zalviren.carbon.model.base;

import com.zalviren.carbon.model.entity.FilterLane;

import java.util.ArrayList;

/**
 * A list adapter whose rows can be filtered by lanes (groups, tracks, categories) from the filter
 * popup. The popup helpers change the adapter's lane state only through these members.
 *
 * @param <ItemType> the type of the rows
 * @param <LaneType> the type of the lanes
 */
public interface LaneFilterAdapterCallback<ItemType, LaneType extends FilterLane> {

    /**
     * @return true when the row passes the selected lanes
     */
    boolean checkLaneCondition(ItemType item);

    /**
     * @return the selected lanes; the helpers change this list in place
     */
    ArrayList<LaneType> getLaneList();

    void setLaneList(ArrayList<LaneType> laneList);

    boolean isLaneAvailable();

    void setLaneAvailable(boolean isLaneAvailable);

    /**
     * @return true when rows without a lane are shown
     */
    boolean isNoLaneActive();

    void setNoLaneActive(boolean isNoLaneActive);

    boolean isSelectAllActive();

    void setSelectAllActive(boolean isSelectAllActive);

    /**
     * Adapters without a favorite filter keep the default: never enabled.
     */
    default boolean isFavoriteEnabled() {
        return false;
    }

    default void setFavoriteEnabled(boolean isFavoriteEnabled) {
    }
}
