/*
 * Supplies the lane filter logic for a component's filter popup: it reads and writes Filter rows
 * in Realm and keeps adapter flags, the adapter's laneList and the popup's inner lists in step.
 * Persisted Filter rows carry each lane's isNotSelected state, keyed by laneId and componentId,
 * plus one favorite row and one no-lane row per component. The update…DependsFilter methods copy
 * stored states onto in-memory lanes, and the update…DependsXList methods write lane states back
 * as Filter rows. UI calls such as onCheckStatusChanged and updateSelectAllStatus first leave
 * favorite mode, then change laneList and recompute the select-all flag. Every @Synchronized
 * function here locks the same object monitor.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.LaneFilterAdapterCallback
import com.zalviren.carbon.model.entity.Category
import com.zalviren.carbon.model.entity.Filter
import com.zalviren.carbon.model.entity.FilterLane
import com.zalviren.carbon.model.entity.Group
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.widget.FilterPopupWindow
import com.drarerex.frame.model.StaticFields
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.Realm
import io.realm.RealmModel

@Suppress("unused")
object FilterHelper {
    private val TAG: String = FilterHelper::class.java.simpleName

    /**
     * Copies the live results before the `use` block closes the Realm, so the returned list stays
     * readable after the instance is closed.
     */
    private fun getComponentFilterList(componentId: Long): List<Filter> {
        Realm.getDefaultInstance().use { realm ->
            val realmResults = getComponentFilterListFromRealm(realm, componentId)
            return RealmInteractorImpl.copyArrayListProperties(realm, realmResults)
        }
    }

    /**
     * Returns live query results tied to the given Realm, so callers must use them before that
     * Realm is closed.
     */
    private fun getComponentFilterListFromRealm(realm: Realm, componentId: Long): List<Filter> {
        return realm.where(Filter::class.java)
            .equalTo("componentId", componentId)
            .findAll()
    }

    @JvmStatic
    fun checkIfFavoriteSelected(componentId: Long): Boolean {
        // Passes checkRemoval as false, so this overload only reports and never deletes rows.
        return checkIfFavoriteSelected(componentId, true, false)
    }

    @JvmStatic
    fun checkIfFavoriteSelected(componentId: Long, isFavoriteExist: Boolean): Boolean {
        // Passes checkRemoval as true, so a selected favorite can lead to deleting rows (see the
        // private overload).
        return checkIfFavoriteSelected(componentId, isFavoriteExist, true)
    }

    /**
     * A favorite counts as selected when a row has isFavorite true and isNotSelected false for
     * this component. If removal is requested, the favorite is selected and the caller says no
     * favorite exists, every Filter row of the component is cascade-deleted and false is returned;
     * otherwise the selection state is returned.
     */
    private fun checkIfFavoriteSelected(
        componentId: Long,
        isFavoriteExist: Boolean,
        checkRemoval: Boolean
    ): Boolean {
        Realm.getDefaultInstance().use { realm ->
            val favoriteFilter = realm.where(Filter::class.java)
                .equalTo("isFavorite", true)
                .equalTo("isNotSelected", false)
                .equalTo("componentId", componentId)
                .findFirst()
            val isFavoriteSelected = RealmInteractorImpl.copyObjectProperties(realm, favoriteFilter) != null
            if (checkRemoval && isFavoriteSelected && !isFavoriteExist) {
                val filterList = getComponentFilterListFromRealm(realm, componentId)
                RealmInteractorImpl.deleteCascade(filterList)
                return false
            }
            return isFavoriteSelected
        }
    }

    @JvmStatic
    @Synchronized
    fun <T : FilterLane> activateFavoriteSelection(
        filterViewAdapter: LaneFilterAdapterCallback<*, T>,
        filterPopupWindow: FilterPopupWindow
    ) {
        // Each inner list is cleared in the popup and its adapter state is reset. clearFilter sets
        // isFavoriteEnabled to false, so the flag can only be switched on after this loop.
        val list = filterPopupWindow.innerFilterListHolders
        for (innerHolder in list) {
            filterPopupWindow.clearFilter(innerHolder)
            clearFilter(innerHolder, filterViewAdapter, filterPopupWindow)
        }
        filterViewAdapter.isFavoriteEnabled = true
    }

    @JvmStatic
    @Synchronized
    fun <T : FilterLane> checkSelectAll(
        innerFilterListHolder: FilterPopupWindow.InnerFilterListHolder,
        filterTrackList: ArrayList<T>,
        filterViewAdapter: LaneFilterAdapterCallback<*, T>,
        filterPopupWindow: FilterPopupWindow
    ) {
        // Toggles select-all: a holder currently marked active is switched off, and an inactive
        // one is switched on.
        updateSelectAllStatus(
            innerFilterListHolder,
            !innerFilterListHolder.isSelectAllActive,
            filterTrackList,
            filterViewAdapter,
            filterPopupWindow
        )
    }

    /**
     * Resets all three adapter flags and empties laneList, then clears the popup list and unmarks
     * its select-all box.
     */
    @Synchronized
    private fun <T : FilterLane> clearFilter(
        innerFilterListHolder: FilterPopupWindow.InnerFilterListHolder,
        filterViewAdapter: LaneFilterAdapterCallback<*, T>,
        filterPopupWindow: FilterPopupWindow
    ) {
        filterViewAdapter.isSelectAllActive = false
        filterViewAdapter.isNoLaneActive = false
        filterViewAdapter.isFavoriteEnabled = false
        val laneList = filterViewAdapter.laneList
        laneList.clear()
        filterPopupWindow.clearFilter(innerFilterListHolder)
        filterPopupWindow.setSelectAllActive(innerFilterListHolder, false)
    }

    /**
     * Returns a copy of the component's favorite row whether it is selected or not, unlike
     * checkIfFavoriteSelected, which also requires isNotSelected to be false.
     */
    @JvmStatic
    @Synchronized
    fun getFavoriteFilter(componentId: Long): Filter? {
        Realm.getDefaultInstance().use { realm ->
            val filter = realm.where(Filter::class.java).equalTo("componentId", componentId).equalTo("isFavorite", true).findFirst()
            return RealmInteractorImpl.copyObjectProperties(realm, filter)
        }
    }

    /**
     * Finds or creates the single no-lane item of filterItemList, renames it for noTrackType,
     * sorts it to the front and returns it inside a FilterHolder. The list is changed in place.
     */
    @JvmStatic
    @Synchronized
    fun <T : FilterLane> getFilterHolder(
        filterItemList: MutableList<T>,
        componentId: Long,
        inputClass: Class<T>,
        noTrackType: Int
    ): FilterHolder<T>? {
        // Null is returned only for an empty list when the type is neither 2 nor 3. For example,
        // an empty list with type 1 gives null, while an empty list with type 2 goes on and
        // creates a no-lane item.
        if (!ListUtils.isListNotEmpty(filterItemList) && (2 != noTrackType && 3 != noTrackType)) {
            return null
        }
        val filterHolder = FilterHolder<T>()
        var noTrackItem: T? = null
        val noTracksString = ResourceHelper.getStringById(R.string.no_tracks_check)
        val noGroupsString = ResourceHelper.getStringById(R.string.no_groups_check)
        val noCategoriesString = ResourceHelper.getStringById(R.string.no_categories_check)
        for (item in filterItemList) {
            val itemName = item.name
            // An item counts as the no-lane entry when it is flagged or its name equals one of the
            // three localized check strings. The first match gets the flag set so later code can
            // rely on isNoLane alone.
            if (item.isNoLane || noTracksString == itemName || noGroupsString == itemName || noCategoriesString == itemName) {
                noTrackItem = item
                noTrackItem.isNoLane = true
                break
            }
        }
        if (null == noTrackItem) {
            var newItem: T? = null
            try {
                val nowMillis: Long = DateHelper.getNowMillis()
                newItem = inputClass.newInstance()
                newItem.isNoLane = true
                // A stored no-lane Filter supplies the id, name and selection state, so a
                // recreated item keeps the same identity and checkbox state as before.
                val noTrackFilter: Filter? = getNoTrackFilter(componentId)
                if (noTrackFilter != null) {
                    newItem.laneId = noTrackFilter.laneId
                    val noTrackName: String? = noTrackFilter.name
                    newItem.name = noTrackName
                    newItem.isNotSelected = noTrackFilter.isNotSelected
                } else {
                    // With no stored row, the id is the current time negated, for example 1000 ms
                    // gives -1000.
                    newItem.laneId = nowMillis * -1
                    val noTrackName = ResourceHelper.getStringById(R.string.no_tracks)
                    newItem.name = noTrackName
                }
                // the new item is only stored when it could be linked to its owner
                var isLaneLinked = true
                // Categories are tied directly to the component. Groups and Tracks are tied to the
                // component's event, so a missing component or event leaves the item unlinked.
                if (newItem is Category) {
                    (newItem as Category).componentId = componentId
                } else {
                    val component = ComponentHelper.getComponent(componentId)
                    val event = component?.event
                    when {
                        event == null -> isLaneLinked = false

                        newItem is Group -> {
                            (newItem as Group).eventId = event.id
                        }

                        newItem is Track -> {
                            (newItem as Track).eventId = event.id
                        }

                        else -> {
                            Logger.e(TAG, "getFilterHolder() called with unknown inputClass: " +
                                            inputClass.simpleName)
                            isLaneLinked = false
                        }
                    }
                }
                if (isLaneLinked) {
                    RealmInteractorImpl.copyToRealmOrUpdateSync(newItem as RealmModel)
                    filterItemList.add(newItem)
                    noTrackItem = newItem
                }
            } catch (throwable: Throwable) {
                Logger.e(TAG, "getFilterHolder: ", throwable)
                noTrackItem = newItem
            }
        }
        if (noTrackItem != null) {
            // Type 1, 2 or 3 picks the displayed label; any other value leaves the current name.
            when (noTrackType) {
                1 -> {
                    noTrackItem.name =  ResourceHelper.getStringById(R.string.no_tracks)
                }
                2 -> {
                    noTrackItem.name = ResourceHelper.getStringById(R.string.no_groups)
                }
                3 -> {
                    noTrackItem.name = ResourceHelper.getStringById(R.string.no_categories)
                }
            }
           // No-lane items sort first and the rest sort by ascending laneId. For example, ids 5,
           // -3 and a no-lane item become no-lane, -3, 5.
           filterItemList.sortWith { field1, field2 ->
                when {
                    field1.isNoLane -> -1
                    field2.isNoLane -> 1
                    else -> field1.laneId.compareTo(field2.laneId)
                }
            }
            filterHolder.noTrackItem = noTrackItem
        }
        return filterHolder
    }

    /**
     * Looks up the component's row flagged isNoLane and returns a detached copy of it, or the copy
     * helper's result for no match.
     */
    @JvmStatic
    @Synchronized
    fun getNoTrackFilter(componentId: Long): Filter? {
        Realm.getDefaultInstance().use { realm ->
            val filter = realm.where(Filter::class.java).equalTo("componentId", componentId).equalTo("isNoLane", true).findFirst()
            return RealmInteractorImpl.copyObjectProperties(realm, filter)
        }
    }

    @JvmStatic
    @Synchronized
    fun <T : FilterLane> initSelectAllActivation(
        trackList: ArrayList<T>,
        trackFilterAdapter: LaneFilterAdapterCallback<*, T>
    ) {
        // The adapter's select-all flag mirrors the list: it is true only when no lane is
        // unselected.
        trackFilterAdapter.isSelectAllActive = isSelectAllActiveBetweenTrackList(trackList)
    }

    @JvmStatic
    @Synchronized
    fun <T : FilterLane> isFilterAvailable(filterList: List<T>?): Boolean {
        filterList?.let {
            for (lane in it) {
                val isNoLaneActive = lane.isNoLane
                if (!isNoLaneActive) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    @Synchronized
    fun <T : FilterLane> isSelectAllActiveBetweenTrackList(trackList: ArrayList<T>): Boolean {
        for (track in trackList) {
            if (track.isNotSelected) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    @Synchronized
    fun <T : FilterLane> onCheckStatusChanged(
        innerFilterListHolder: FilterPopupWindow.InnerFilterListHolder?,
        item: FilterLane,
        position: Int,
        status: Boolean,
        filterViewAdapter: LaneFilterAdapterCallback<*, T>,
        filterTrackList: ArrayList<T>,
        filterPopupWindow: FilterPopupWindow
    ) {
        // Any manual checkbox change ends favorite mode, both in the adapter and in the popup.
        if (filterViewAdapter.isFavoriteEnabled) {
            filterViewAdapter.isFavoriteEnabled = false
            filterPopupWindow.clearFavoriteSelection()
        }
        val laneList = filterViewAdapter.laneList
        item.isNotSelected = !status
        if (item.isNoLane) {
            // The no-lane flag follows the checkbox only for the no-lane item; other items leave
            // it unchanged.
            filterViewAdapter.isNoLaneActive = status
        }
        // Removing before adding keeps laneList free of duplicates, and a checked item ends up at
        // the end of the list.
        if (status) {
            laneList.remove(item as T)
            laneList.add(item)
        } else {
            laneList.remove(item as T)
        }
        // Select-all is recomputed from the whole filterTrackList, not from laneList, so it
        // reflects every lane's isNotSelected value.
        val selectAllActiveBetweenTrackList = isSelectAllActiveBetweenTrackList(
            filterTrackList)
        filterViewAdapter.isSelectAllActive = selectAllActiveBetweenTrackList
        filterPopupWindow.setSelectAllActive(innerFilterListHolder, selectAllActiveBetweenTrackList)
    }

    @JvmStatic
    fun prepareIdForFilter(laneId: Long, componentId: Long): String {
        // Builds a string key from laneId and componentId with StaticFields.UNDERSCORE through
        // TextUtilsFrame.concatFields.
        return TextUtilsFrame.concatFields(StaticFields.UNDERSCORE.toString(), laneId.toString(),
            componentId.toString())
    }

    @JvmStatic
    fun setFavoriteSelected(componentId: Long, isFavoriteEnabled: Boolean) {
        var favoriteFilter: Filter? = getFavoriteFilter(componentId)
        // If no favorite row exists yet, one is created with a negated current-time id. It is
        // marked as a favorite and not as the no-lane row.
        if (null == favoriteFilter) {
            val nowMillis: Long = DateHelper.getNowMillis()
            favoriteFilter = Filter(nowMillis * -1, componentId)
            favoriteFilter.isNoLane = false
            favoriteFilter.isFavorite = true
        }
        // The stored flag is the inverse of the argument: enabling the favorite writes
        // isNotSelected false.
        favoriteFilter.isNotSelected = !isFavoriteEnabled
        RealmInteractorImpl.copyToRealmOrUpdateSync(favoriteFilter)
    }

    @JvmStatic
    fun updateCategoryListDependsFilter(categoryList: ArrayList<Category>, componentId: Long): Boolean {
        // Copies stored selection states onto the categories with matching ids and returns true if
        // any of the component's rows is unselected. Rows with no matching category still count
        // toward the result.
        val filterList = getComponentFilterList(componentId)
        var isFavoriteSelected = false
        if (ListUtils.isListNotEmpty(filterList)) {
            for (filter in filterList) {
                if (filter != null) {
                    val isCurrentFilterNotSelected = filter.isNotSelected
                    // The flag latches: once a row reads true, later rows cannot reset it.
                    if (!isFavoriteSelected) {
                        isFavoriteSelected = isCurrentFilterNotSelected
                    }
                    // Only the first category whose id equals the row's laneId is updated.
                    for (i in 0 until categoryList.size) {
                        val category = categoryList[i]
                        if (category.id == filter.laneId) {
                            category.isNotSelected = isCurrentFilterNotSelected
                            break
                        }
                    }
                }
            }
        }
        return isFavoriteSelected
    }

    @JvmStatic
    fun updateFilterListDependsCategoryList(
        activeCategoryList: ArrayList<Category>,
        wholeCategoryList: ArrayList<Category>
    ) {
        for (activeCategory in activeCategoryList) {
            // Marking the active categories first matters when they are not the same instances as
            // those in wholeCategoryList, since membership is decided with contains.
            activeCategory.isNotSelected = false
        }
        try {
            for (category in wholeCategoryList) {
                // Membership uses contains, so it depends on Category equality. For example, a
                // category in the whole list but not the active one is written as not selected.
                val isNotSelected = !activeCategoryList.contains(category)
                category.isNotSelected = isNotSelected
                // Each category is stored under its own componentId, unlike the group and track
                // variants, which take componentId as a parameter.
                val filter = Filter(category.id, category.componentId)
                filter.isNotSelected = isNotSelected
                filter.isNoLane = category.isNoLane
                // Each row is written separately, so an exception stops the loop but rows already
                // written stay stored.
                RealmInteractorImpl.copyToRealmOrUpdateSync(filter)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "execute: ", e)
        }
    }

    @JvmStatic
    fun updateFilterListDependsGroupList(activeGroupList: ArrayList<Group>, wholeGroupList: ArrayList<Group>, componentId: Long) {
        for (activeGroup in activeGroupList) {
            activeGroup.isNotSelected = false
        }
        try {
            for (group in wholeGroupList) {
                // A group is unselected exactly when the active list does not contain it by
                // equality.
                val isNotSelected = !activeGroupList.contains(group)
                group.isNotSelected = isNotSelected
                val filter = Filter(group.id, componentId)
                filter.isNotSelected = isNotSelected
                filter.isNoLane = group.isNoLane
                // Each row is written separately, so rows written before a failure remain stored.
                RealmInteractorImpl.copyToRealmOrUpdateSync(filter)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "makeEventsOutside: ", e)
        }
    }

    @JvmStatic
    fun updateFilterListDependsTrackList(activeTrackList: ArrayList<Track>, wholeTrackList: ArrayList<Track>, componentId: Long) {
        // mark all active items as selected
        for (i in activeTrackList.indices) {
            val activeTrack = activeTrackList[i]
            activeTrack.isNotSelected = false
        }
        try {
            // store the selection state of every item as a filter
            for (track in wholeTrackList) {
                // Membership is decided by contains, so it depends on Track equality.
                val isNotSelected = !activeTrackList.contains(track)
                track.isNotSelected = isNotSelected
                val filter = Filter(track.id, componentId)
                filter.isNotSelected = isNotSelected
                filter.isNoLane = track.isNoLane
                // Rows are written one at a time, and a failure part-way leaves the earlier rows
                // stored.
                RealmInteractorImpl.copyToRealmOrUpdateSync(filter)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "execute: ", e)
        }
    }

    @JvmStatic
    fun updateGroupListDependsFilter(groupList: ArrayList<Group>, componentId: Long): Boolean {
        val filterList = getComponentFilterList(componentId)
        var isNoGroupSelected = false
        if (ListUtils.isListNotEmpty(filterList)) {
            for (filter in filterList) {
                if (filter != null) {
                    val isCurrentFilterNotSelected = filter.isNotSelected
                    if (!isNoGroupSelected && isCurrentFilterNotSelected) {
                        isNoGroupSelected = true
                    }
                    // Rows whose laneId matches no group are skipped, and only the first matching
                    // group is changed.
                    for (i in 0 until groupList.size) {
                        val group = groupList[i]
                        if (group.id == filter.laneId) {
                            group.isNotSelected = isCurrentFilterNotSelected
                            break
                        }
                    }
                }
            }
        }
        return isNoGroupSelected
    }

    @JvmStatic
    @Synchronized
    fun <T : FilterLane> updateSelectAllStatus(
        innerFilterListHolder: FilterPopupWindow.InnerFilterListHolder,
        isSelectAllActive: Boolean,
        filterTrackList: ArrayList<T>,
        filterViewAdapter: LaneFilterAdapterCallback<*, T>,
        filterPopupWindow: FilterPopupWindow
    ) {
        // Select-all changes also end favorite mode first, as in onCheckStatusChanged.
        if (filterViewAdapter.isFavoriteEnabled) {
            filterViewAdapter.isFavoriteEnabled = false
            filterPopupWindow.clearFavoriteSelection()
        }
        if (isSelectAllActive) {
            // Select-all in one inner list clears every other inner list, so only one list's lanes
            // stay in laneList.
            filterPopupWindow.clearAllInnerFiltersExcept(innerFilterListHolder)
            val laneList = filterViewAdapter.laneList
            // laneList is replaced by every lane of this list, and each lane is marked selected.
            laneList.clear()
            laneList.addAll(filterTrackList)
            for (item in laneList) {
                item.isNotSelected = false
                val isNoLaneActive = item.isNoLane
                if (isNoLaneActive) {
                    // isNoLaneActive is only raised here. If the list has no no-lane item, the
                    // earlier value stays.
                    filterViewAdapter.isNoLaneActive = true
                }
            }
            filterViewAdapter.isSelectAllActive = true
            filterPopupWindow.setSelectAllActive(innerFilterListHolder, true)
        } else {
            // Turning select-all off runs the full reset, which also empties laneList and clears
            // the adapter's no-lane and favorite flags.
            clearFilter(
                innerFilterListHolder,
                filterViewAdapter,
                filterPopupWindow
            )
        }
    }

    @JvmStatic
    fun updateTrackListDependsFilter(trackList: ArrayList<Track>, componentId: Long): Boolean {
        val filterList = getComponentFilterList(componentId)
        var isNoTrackSelected = false
        if (ListUtils.isListNotEmpty(filterList)) {
            for (filter in filterList) {
                if (filter != null) {
                    val isCurrentFilterNotSelected = filter.isNotSelected
                    // Latches at true, so the result is true if any row at all is unselected.
                    if (!isNoTrackSelected) isNoTrackSelected = isCurrentFilterNotSelected
                    for (i in trackList.indices) {
                        val track = trackList[i]
                        if (track.id == filter.laneId) {
                            track.isNotSelected = isCurrentFilterNotSelected
                            break
                        }
                    }
                }
            }
        }
        return isNoTrackSelected
    }

    /**
     * Carries the no-lane item found or created by getFilterHolder, or null when none could be
     * made.
     */
    class FilterHolder<T : FilterLane?> {
        var noTrackItem: T? = null
    }
}
