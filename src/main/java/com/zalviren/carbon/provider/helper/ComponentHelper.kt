/*
 * Looks up Component and WebItem records in Realm, either through a caller's Realm or through the
 * default instance, which is opened and closed for each call. It also turns lists of
 * ComponentChild items into grouped lists for display. Grouping first runs separateItemListById,
 * which sorts the input in place, and then a TreeMap ordered by each component's hidden flag and
 * orderValue. Each group yields a Category for the filter lane, plus a Header followed by that
 * group's items. The Single variants run the lookup at subscription and signal a missing record as
 * an error instead of null.
 */
package com.zalviren.carbon.provider.helper

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.ComponentChild
import com.zalviren.carbon.model.entity.Category
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.FilterLane
import com.zalviren.carbon.model.entity.Header
import com.zalviren.carbon.model.entity.WebItem
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import java.util.TreeMap

@StabilityInferred(parameters = 1)
object ComponentHelper {

    /**
     * The default Realm is closed by use as soon as the lookup returns.
     */
    @JvmStatic
    fun getComponent(componentId: Long): Component? =
        Realm.getDefaultInstance().use {
            getComponent(it, componentId)
        }

    @JvmStatic
    fun getComponentAsync(componentId: Long): Single<Component> =
        Single.create { emitter ->
            val component = getComponent(componentId)
            // The lookup runs on each subscription, not when the Single is built, so every
            // subscriber reads the database state at that moment.
            if (component != null)
                emitter.onSuccess(component)
            else
                emitter.onError(RuntimeException("Couldn't find component with id: $componentId"))
        }

    @JvmStatic
    fun getWebItem(componentId: Long): WebItem? =
        Realm.getDefaultInstance().use {
            getWebItem(it, componentId)
        }

    /**
     * A null component counts as enabled, so reminders stay on when no record exists.
     */
    @JvmStatic
    fun isSessionReminderEnabled(component: Component?): Boolean =
        component?.isSessionReminderEnabled ?: true

    //region realm with DB
    @JvmStatic
    fun isSessionReminderEnabled(componentId: Long): Boolean =
        isSessionReminderEnabled(getComponent(componentId))

    @JvmStatic
    fun <T : ComponentChild> prepareListWithHeaderByComponentOrder(
        realm: Realm,
        inputList: MutableList<T>
    ): Pair<List<FilterLane>, List<T>> =
        prepareListWithHeaderByComponentOrder(realm, inputList, false)

    /**
     * Returns the filter lane categories and a flat list in which a Header comes before each
     * component's items. For example, items with componentIds 5, 3, 5, where component 5 has
     * orderValue 1 and component 3 has orderValue 2, give [Header(5), item, item, Header(3),
     * item]. The grouping step also reorders inputList in place.
     */
    @JvmStatic
    fun <T : ComponentChild> prepareListWithHeaderByComponentOrder(
        realm: Realm,
        inputList: MutableList<T>,
        checkHidden: Boolean
    ): Pair<List<FilterLane>, List<T>> {

        //final list
        val finalList = mutableListOf<Any>()

        //categories of filter bar
        val filterLane = mutableListOf<FilterLane>()

        // Keys keep the order in which components first appear after the in-place sort.
        val componentIdAndListMap = separateItemListById(inputList)

        //tree map to compare the component order value while clubbing items together
        val treeMap = TreeMap<Long, List<T>>(Comparator { componentId, otherId ->

            val component = getComponent(realm, componentId)
            // Every comparison reads both components from Realm, so each TreeMap insertion costs
            // database lookups.
            val otherComponent = getComponent(realm, otherId)

            // first we would sort by hidden flag and then by orderValue
            if (component != null && otherComponent != null) {
                // With checkHidden, a hidden component sorts after a visible one before orderValue
                // is consulted.
                if (checkHidden) {
                    if (component.isHidden && !otherComponent.isHidden)
                        return@Comparator 1

                    if (otherComponent.isHidden && !component.isHidden)
                        return@Comparator -1
                }
                val diff = component.orderValue.compareTo(otherComponent.orderValue)
                if (diff != 0)
                    return@Comparator diff
            }

            // Falling back to the id when a component is missing or orderValues tie keeps distinct
            // ids from comparing equal. TreeMap would otherwise treat them as one key and keep
            // only one of their lists.
            componentId.compareTo(otherId)
        })

        treeMap.putAll(componentIdAndListMap)

        // Components are read again through the default Realm here, not the passed one. An id with
        // no stored component is skipped together with its items.
        treeMap.keys
            .forEach { id ->
                val component = getComponent(id) ?: return@forEach
                // The non-null assertion holds because every TreeMap key came from this map.
                val finalInputList = componentIdAndListMap[id]!!
                //header view
                if (ListUtils.isListNotEmpty(finalInputList)) {
                    val category = prepareCategory(component)
                    filterLane.add(category)
                    //with header name
                    finalList.add(Header(category.name))
                    // A copy of the group is added, so the returned list does not share the map's
                    // lists.
                    finalList.addAll(ArrayList(finalInputList) as Collection<T>)
                }
            }
        return Pair(filterLane, finalList as List<T>)
    }
    //endregion

    //region realm without DB
    @JvmStatic
    fun getComponent(realm: Realm, componentId: Long): Component? =
        RealmInteractorImpl.copyObjectProperties(realm, getComponentFromRealm(realm, componentId))

    @JvmStatic
    fun getComponentAsync(realm: Realm, componentId: Long): Single<Component> =
        Single.create { emitter ->
            val component = getComponent(realm, componentId)
            if (component != null)
                emitter.onSuccess(component)
            else
                emitter.onError(RuntimeException("Component not found"))
        }

    @JvmStatic
    fun getWebItem(realm: Realm, componentId: Long): WebItem? =
        RealmInteractorImpl.copyObjectProperties(realm, getWebItemFromRealm(realm, componentId))

    /**
     * Unlike getComponent, returns the Realm object without passing it through
     * copyObjectProperties.
     */
    @JvmStatic
    fun getComponentFromRealm(realm: Realm, componentId: Long): Component? =
        RealmInteractorImpl.getRealmObjectById(realm, Component::class.java, componentId)

    @JvmStatic
    fun getComponentFromRealmAsync(realm: Realm, componentId: Long): Single<Component> =
        Single.create { emitter ->
            val component = getComponentFromRealm(realm, componentId)
            if (component != null)
                emitter.onSuccess(component)
            else
                emitter.onError(RuntimeException("Component not found"))
        }

    /**
     * Tries the local database first. The request to the server through eventInteractor happens
     * only when the local step fails with a RuntimeException. Any other error becomes a
     * RuntimeException with a generic message.
     */
    @JvmStatic
    fun getLinkedComponent(
        realm: Realm,
        eventInteractor: EventInteractor,
        eventId: Long,
        componentId: Long
    ): Single<Component> =

        Single.create<Component> { emitter ->
            //check in database
            val component = getComponentFromRealm(realm, componentId)
            if (component != null)
                emitter.onSuccess(component)
            else
                emitter.onError(OnPurposeException("Couldn't find component locally"))
        }.onErrorResumeNext { throwable ->
            when (throwable) {
                is RuntimeException -> {
                    //try fetching from server
                    eventInteractor.getComponent(eventId, componentId)
                }
                else -> Single.error(RuntimeException("Couldn't fetch component"))
            }
        }

    /**
     * Returns the first WebItem whose componentId field matches, or null when none does.
     */
    @JvmStatic
    fun getWebItemFromRealm(realm: Realm, componentId: Long): WebItem? =
        realm.where(WebItem::class.java)
            .equalTo("componentId", componentId)
            .findFirst()

    @JvmStatic
    fun prepareCategory(component: Component): Category {

        val name = component.name.let {
            val attachment = ResourceHelper.getStringById(R.string.attachments_title)
            // A hidden component whose name equals the attachments_title string is shown with the
            // attachments string instead. Every other name passes through unchanged.
            if (attachment == it && component.isHidden)
                return@let ResourceHelper.getStringById(R.string.attachments)
            it
        }

        // The Category id and its componentId both take the component's id.
        return Category(component.id).apply {
            this.componentId = component.id
            this.name = name
        }
    }
    //endregion

    @JvmStatic
    fun <T : ComponentChild> separateItemListById(itemList: MutableList<T>):
            LinkedHashMap<Long, MutableList<T>> {

        //sort itemList
        sortAccordingToComponent(itemList)

        //a hashmap of componentId and list of items with that property.
        val componentIdAndListMap = LinkedHashMap<Long, MutableList<T>>()

        // getOrPut creates a list the first time a componentId appears, so items sharing an id
        // collect in one list in their sorted order.
        itemList.forEach { item ->
            val componentId = item.componentId
            val list = componentIdAndListMap.getOrPut(componentId) {
                mutableListOf()
            }
            list.add(item)
        }
        return componentIdAndListMap
    }

    @JvmStatic
    fun <T : ComponentChild> sortAccordingToComponent(componentChildList: MutableList<T>) {

        componentChildList.sortWith(Comparator { first, second ->
            val firstComponent = first.component
            val secondComponent = second.component

            // Items are ordered by their component's orderValue only when both items have a
            // component. Otherwise the raw componentId decides.
            if (firstComponent != null && secondComponent != null) {
                return@Comparator firstComponent.orderValue.compareTo(secondComponent.orderValue)
            }
            first.componentId.compareTo(second.componentId)
        })
    }

    /**
     * Sorts componentList in place and returns one Category per component in the same order.
     */
    @JvmStatic
    fun sortAndGetTrackListForGlobalSearch(
            componentList: MutableList<Component>,
            sortedTypeList: List<Int>
    ): List<FilterLane> {

        val trackAttachmentTitle = ResourceHelper.getStringById(R.string.attachments_title)

        val filterLanes = mutableListOf<FilterLane>()

        componentList.sortWith { first, second ->
            val firstType = first.typeId
            val secondType = second.typeId

            if (firstType == secondType) {
                // for these component types, hidden ones and the attachments one go last
                if (firstType == 6 ||
                    firstType == 14
                ) {
                    // Hidden components go last, and next-to-last is one named like the
                    // attachments title. orderValue decides only when both checks tie.
                    when {
                        first.isHidden && !second.isHidden -> return@sortWith 1
                        !first.isHidden && second.isHidden -> return@sortWith -1
                        trackAttachmentTitle == first.name &&
                                trackAttachmentTitle != second.name -> return@sortWith 1
                        trackAttachmentTitle != first.name &&
                                trackAttachmentTitle == second.name -> return@sortWith -1
                    }
                }
                first.orderValue.compareTo(second.orderValue)
            } else {
                // Different types follow their index in sortedTypeList. With [14, 6], a type-6
                // component against a type-14 one gives 1 - 0 = 1, so it goes after. A type
                // missing from the list has index -1 and goes before every listed type.
                sortedTypeList.indexOf(first.typeId) - sortedTypeList.indexOf(second.typeId)
            }
        }

        componentList.forEach { component ->
            filterLanes.add(prepareCategory(component))
        }

        return filterLanes
    }
}
