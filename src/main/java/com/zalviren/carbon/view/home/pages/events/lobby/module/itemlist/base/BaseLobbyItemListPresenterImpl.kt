/*
 * Loads the items shown in a lobby block and hands them to the view. executeBlockChildList opens a
 * Realm, then resolves the block's component and that component's event. It then requests the
 * block's content difference, reads the block contents from Realm, collects their item ids and
 * loads the matching items in id order. Every step is a chained Single, so any failure ends in
 * onError, and an empty result is sent there as an OnPurposeException.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.LobbyHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenterImpl
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import java.util.Comparator

@StabilityInferred(parameters = 0)
abstract class BaseLobbyItemListPresenterImpl(
	override val eventInteractor: EventInteractor
) : BaseLobbyChildListPresenterImpl<Item, BaseLobbyItemListView>(eventInteractor),
	BaseLobbyItemListPresenter {

	/*****************************
	 * Block Content Retrieval
	 */

	/** Get lobby block child items. */
	private fun fetchLobbyItemList(
		realm: Realm, eventId: Long, componentId: Long, block: LobbyBlock
	): Single<ArrayList<Item>> {
		// The difference Single is wrapped in an outer Single and then flattened, so the
		// interactor is only called on subscription. Block contents are read from Realm only after
		// that difference Single succeeds.
		return Single.create<Single<List<LobbyBlockContent>>> {
			it.onSuccess(
				eventInteractor.getLobbyBlockContentsDifference(
					eventId, componentId, block.id, block.type
				)
			)
		}.flatMap { difference ->
			difference.flatMap { LobbyHelper.getBlockContentsAsync(realm, block.id) }
		}.flatMap {
			val ids = ArrayList<Long>()
			for (b in it) {
				// Contents without an itemId are skipped, so the id list can be shorter than the
				// contents list.
				b.itemId?.let { ids.add(it) }
			}
			Single.just(ids)
		}.flatMap {
			prepareItemsFromIdList(realm, eventId, it)
		}
	}

	/** Process event id & component. Then use them to get lobby block child items. */
	private fun getLobbyItemList(realm: Realm, block: LobbyBlock): Single<ArrayList<Item>> {
		return ComponentHelper.getComponentAsync(block.componentId).flatMap {
			val event = EventHelper.getEvent(realm, it.eventId)
			// An event missing from Realm becomes an error instead of a null, which stops the
			// chain before any contents are fetched.
			if (event != null) Single.just(Pair(event, it))
			else Single.error(
				RuntimeException("Couldn't get event of lobby component with eventId: ${it.eventId}")
			)
		}.flatMap { (event, component) ->
			fetchLobbyItemList(realm, event.id, component.id, block)
		}
	}

	/*****************************
	 * UI Interaction
	 */

	override fun executeBlockChildList(block: LobbyBlock) {
		RealmInteractorImpl.getRealmInstanceAsync().flatMap {
			getLobbyItemList(it, block)
		}.flatMap {
			if (ListUtils.isListNotEmpty(it)) {
				Single.just(it)
			} else {
				Single.error(OnPurposeException("Couldn't find any items to show."))
			}
		}.subscribeWith(
			object : WorkerDisposableSingleObserver<ArrayList<Item>>(view, true) {
				override fun onSuccess(itemList: ArrayList<Item>) {
					super.onSuccess(itemList)
					view.onContentState()
					view.fillItemList(itemList)
					view.onBlockLoadedCompletely()
				}

				override fun onError(error: Throwable) {
					// OnPurposeException marks the empty-list case and skips the base error
					// handling, but onBlockError still runs for every failure.
					if (error !is OnPurposeException) super.onError(error)
					onBlockError()
				}
			}
		).also { addDisposable(it) }
	}

	/*****************************
	 * Utils
	 */

	/** Process item id list to object list, ordered as in the id list. */
	private fun prepareItemsFromIdList(
		realm: Realm, eventId: Long, idList: List<Long>
	): Single<ArrayList<Item>> {
		return eventInteractor.getEventChildrenWithIdsCopy(
			realm, Item::class.java, eventId,
			arrayOf(14, 6, 8), idList
		).flatMap {
			val itemList = ArrayList<Item>()
			if (ListUtils.isListNotEmpty(it)) {
				itemList.addAll(it)
				// Sorting by position in idList restores the block's content order. For example,
				// idList [7, 3] with results [3, 7] becomes [7, 3]. Each comparison scans idList
				// with indexOf.
				itemList.sortWith(Comparator.comparing { item -> idList.indexOf(item.id) })
			}
			Single.just(itemList)
		}
	}

}
