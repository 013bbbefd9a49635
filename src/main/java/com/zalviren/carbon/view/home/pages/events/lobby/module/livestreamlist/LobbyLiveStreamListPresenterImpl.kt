/*
 * Builds the list of live stream entries for one lobby block and opens a live stream when the user
 * taps one. Loading opens a Realm asynchronously, then resolves the block's component and its
 * event. It then asks the interactor for the block's content difference and reads the stored block
 * contents back from Realm. Those contents are matched against LiveStream records and their
 * components, so each entry can take its picture fields from its component. The result is kept in
 * the block's original order and handed to the view. An empty result is routed to onBlockError
 * without the base observer's error handling.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.model.entity.LobbyBlockContentData
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.LobbyHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenterImpl
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.realm.Realm

/**
 * Presenter for the live stream variant of a lobby child list; the base class supplies
 * eventInteractor, view, addDisposable and onBlockError.
 */
class LobbyLiveStreamListPresenterImpl constructor(eventInteractor: EventInteractor) :
        BaseLobbyChildListPresenterImpl<LobbyBlockContent, LobbyLiveStreamListView>(eventInteractor),
        LobbyLiveStreamListPresenter {

    /**
     * The event and component ids come from the resolved pair, not from the block, so a missing
     * event fails the chain before any network call.
     */
    private fun getLobbyLiveStreamContentList(realm: Realm, block: LobbyBlock): Single<ArrayList<LobbyBlockContent>> {
        return getEventAndComponent(realm, block.componentId).flatMap { result ->
            val eventId = result.first.id
            val componentId = result.second.id

            fetchBlockContents(realm, eventId, componentId, block)
        }
    }

    /**
     * An event that is not found in Realm becomes an error, so later steps never see a null event.
     */
    private fun getEventAndComponent(realm: Realm, componentId: Long): Single<Pair<Event, Component>> {
        return ComponentHelper.getComponentAsync(realm, componentId).flatMap { component ->
            val event = EventHelper.getEvent(realm, component.eventId)

            if (event != null) {
                return@flatMap Single.just(Pair(event, component))
            } else {
                return@flatMap Single.error(RuntimeException("Couldn't get event of lobby component with eventId: " + component.eventId))
            }
        }
    }

    private fun fetchBlockContents(realm: Realm, eventId: Long, componentId: Long, block: LobbyBlock): Single<ArrayList<LobbyBlockContent>> {
        // The difference call's emitted value is discarded; it only gates the Realm read that
        // follows, and if it fails the read is skipped and the whole chain errors.
        return eventInteractor.getLobbyBlockContentsDifference(eventId, componentId, block.id, block.type).flatMap {
            return@flatMap LobbyHelper.getBlockContentsAsync(realm, block.id)
        }.flatMap { unfilteredBlockContentList ->
            val unfilteredBlockContentMap = LinkedHashMap<Long, LobbyBlockContent>(Math.max(unfilteredBlockContentList.size, 16))
            for (content in unfilteredBlockContentList) {
                // Contents with a null itemId are dropped. With duplicate itemIds the later
                // content replaces the earlier one but keeps the earlier one's position. For
                // example, itemIds [7, 3, 7] give the keys [7, 3].
                unfilteredBlockContentMap[content.itemId ?: continue] = content
            }

            return@flatMap Single.just(unfilteredBlockContentMap)
        }.flatMap { unfilteredBlockContentMap ->
            return@flatMap filterLiveStreams(realm, eventId, unfilteredBlockContentMap)
        }
    }

    private fun filterLiveStreams(realm: Realm, eventId: Long, unfilteredBlockContentMap: Map<Long, LobbyBlockContent>): Single<ArrayList<LobbyBlockContent>> {
        // The id list follows the map's insertion order, which is later used to restore the
        // block's content order.
        return Single.create<List<Long>> { emitter ->
            emitter.onSuccess(unfilteredBlockContentMap.keys.toList())
        }.flatMap { idList ->
            // component type id of live streams
            val typeIds = arrayOf(15)

            // The live stream list is paired with idList so the id order survives into the
            // following steps.
            return@flatMap eventInteractor.getEventChildrenWithIdsCopy(realm, LiveStream::class.java, eventId, typeIds, idList).flatMap { liveStreamList ->
                Single.just(Pair(idList, liveStreamList))
            }
        }.flatMap { resultIdListLiveStreamListPair ->
            val idList = resultIdListLiveStreamListPair.first
            val liveStreamList = resultIdListLiveStreamListPair.second

            val typeIds = arrayOf(15)

            // Loads every component of the event with the live stream type id and copies them out
            // of the Realm result.
            val liveStreamResults = eventInteractor.getComponentsQuery(realm, eventId, false).`in`("typeId", typeIds).findAll()
            val componentList = RealmInteractorImpl.copyArrayListProperties(realm, liveStreamResults)

            // Lets each live stream find its component by id in constant time; with duplicate ids,
            // the last component wins.
            val componentMap = LinkedHashMap<Long, Component>()
            for (component in componentList) {
                componentMap[component.id] = component
            }

            val liveStreamComponentMap = LinkedHashMap<LiveStream, Component?>()

            for (liveStream in liveStreamList) {
                // A live stream whose componentId has no match maps to null and keeps its content
                // without picture data.
                val liveStreamComponent = componentMap[liveStream.componentId]
                liveStreamComponentMap[liveStream] = liveStreamComponent
            }

            return@flatMap Single.just(Pair(idList, liveStreamComponentMap))
        }.flatMap { resultIdListLiveStreamComponentMapPair ->
            val idList = resultIdListLiveStreamComponentMapPair.first
            val liveStreamComponentMap = resultIdListLiveStreamComponentMapPair.second

            val contentList = ArrayList<LobbyBlockContent>()

            // Iteration follows the order of liveStreamList, not the block order, which is why the
            // list is sorted afterwards.
            for ((key, value) in liveStreamComponentMap) {
                val content = unfilteredBlockContentMap[key.id]

                if (content != null) {
                    // Writes the component's picture fields into the content's data, creating the
                    // data object when it is absent; this changes the content objects held in the
                    // map.
                    if (value != null) {
                        val contentData = content.data ?: LobbyBlockContentData()
                        contentData.imageUrl = value.pictureUrl
                        contentData.imageAltText = value.pictureAltText
                        contentData.imageIsDecorative = value.pictureIsDecorative
                        content.data = contentData
                    }

                    contentList.add(content)
                }
            }

            // keep the order of the block's original contents
            contentList.sortBy { idList.indexOf(it.itemId) }

            return@flatMap Single.just(contentList)
        }
    }

    override fun executeBlockChildList(block: LobbyBlock) {
        val single = RealmInteractorImpl.getRealmInstanceAsync().flatMap { realm ->
            return@flatMap getLobbyLiveStreamContentList(realm, block)
        }.flatMap { lobbyBlockContentList ->
            if (ListUtils.isListNotEmpty(lobbyBlockContentList)) {
                return@flatMap Single.just(lobbyBlockContentList)
            } else {
                // Turns an empty list into a marker exception so onError can tell "nothing to
                // show" apart from a real failure.
                return@flatMap Single.error(OnPurposeException("Couldn\'t find any live streams to show."))
            }
        }
        addDisposable(single.subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<LobbyBlockContent>>(view, true) {

            // The view is switched to the content state before the items are filled, and is told
            // the block has finished loading last.
            override fun onSuccess(itemList: ArrayList<LobbyBlockContent>) {
                super.onSuccess(itemList)

                (view as LobbyLiveStreamListView).onContentState()
                (view as LobbyLiveStreamListView).fillItemList(itemList)
                (view as LobbyLiveStreamListView).onBlockLoadedCompletely()
            }

            override fun onError(error: Throwable) {
                // A marker exception skips the base observer's error handling, but onBlockError
                // runs for every error.
                if (error !is OnPurposeException) {
                    super.onError(error)
                }

                onBlockError()
            }
        }))
    }

    override fun openBlockContentLiveStream(lobbyComponentId: Long?, content: LobbyBlockContent) {
        // A content with a null itemId does nothing when tapped.
        content.itemId?.let {
            // The live stream is delivered on the main thread before the view opens its detail;
            // errors go to the base observer's onError because it is not overridden here.
            addDisposable(getLiveStream(it).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : WorkerDisposableSingleObserver<LiveStream>(view, true) {

                override fun onSuccess(liveStream: LiveStream) {
                    super.onSuccess(liveStream)

                    (view as LobbyLiveStreamListView).openLiveStreamDetail(liveStream)
                }
            }))
        }
    }

    private fun getLiveStream(liveStreamId: Long): Single<LiveStream> {
        // A live stream missing from Realm becomes a RuntimeException that carries its id.
        return RealmInteractorImpl.getRealmInstanceAsync().flatMap { realm ->
            val liveStream = RealmInteractorImpl.getAndCopyFromRealmById(realm, LiveStream::class.java, liveStreamId)

            if (liveStream != null) {
                return@flatMap Single.just(liveStream)
            } else {
                return@flatMap Single.error(RuntimeException("Could not fetch liveStream with id: $liveStreamId"))
            }
        }
    }
}
