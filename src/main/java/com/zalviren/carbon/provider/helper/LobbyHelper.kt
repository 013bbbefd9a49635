/*
 * Reads and deletes lobby blocks, their contents and mini speakers stored in Realm. Block queries
 * filter by component id and active flag, content queries filter by block id, and both sort by
 * orderValue ascending. The get* methods pass those query results to RealmInteractorImpl. The
 * *Async methods wrap the same synchronous call in an RxJava Single or Completable that runs only
 * when subscribed, and fail the Single when the result is null. Overloads without a Realm
 * parameter open the default instance and close it afterwards; the rest work on the caller's
 * instance.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.model.entity.MiniSpeaker
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

object LobbyHelper {

    private val BLOCK_ERROR_MESSAGE = "Couldn't find block in Realm database."
    private val BLOCK_CONTENTS_ERROR_MESSAGE = "Couldn't find block in Realm database."

    @JvmStatic
    fun deleteMiniSpeakerOfItem(item: Item) {
        // use closes the default Realm even when the deletion throws, so nothing read from it may
        // be kept after this returns.
        Realm.getDefaultInstance().use { realm -> deleteMiniSpeakerOfItem(realm, item) }
    }

    @JvmStatic
    fun deleteMiniSpeakerOfItem(realm: Realm, item: Item) {
        // The item's own id is used as the MiniSpeaker id, so each item has at most one speaker
        // removed here.
        RealmInteractorImpl.deleteFromRealmById(realm, MiniSpeaker::class.java, item.getId())
    }

    @JvmStatic
    fun deleteBlockContents(blockId: Long) {
        Realm.getDefaultInstance().use { realm -> deleteBlockContentsFromRealm(realm, blockId) }
    }

    fun deleteBlockContentsFromRealm(realm: Realm, blockId: Long) {
        // Every content row with this blockId goes to deleteCascade; a block with no contents
        // yields empty results.
        RealmInteractorImpl.deleteCascade(realm.where(LobbyBlockContent::class.java)
                .equalTo("blockId", blockId)
                .findAll())
    }

    fun deleteBlockContentsFromRealmAsync(realm: Realm, blockId: Long): Completable {
        // The body runs on each subscription, not when this method is called, and an exception
        // thrown inside it reaches the subscriber through onError. A Realm instance is confined to
        // the thread that opened it, so the subscription must run on that thread.
        return Completable.create { emitter ->
            deleteBlockContentsFromRealm(realm, blockId)
            emitter.onComplete()
        }
    }

    fun getActiveBlocks(realm: Realm, componentId: Long): ArrayList<LobbyBlock>? {
        return RealmInteractorImpl.copyArrayListProperties(realm, getActiveBlocksFromRealm(realm, componentId))
    }

    fun getActiveBlocksAsync(realm: Realm, componentId: Long): Single<ArrayList<LobbyBlock>> {
        // RxJava forbids null values in a Single, so a null list becomes an error instead.
        return Single.create { emitter ->
            val lobbyBlocks = getActiveBlocks(realm, componentId)
            if (lobbyBlocks != null) {
                emitter.onSuccess(lobbyBlocks)
            } else {
                emitter.onError(RuntimeException(BLOCK_ERROR_MESSAGE))
            }
        }
    }

    /**
     * Example: active blocks of component 5 with orderValue 3, 1 and 2 come back in the order 1,
     * 2, 3, and inactive blocks of that component are left out.
     */
    fun getActiveBlocksFromRealm(realm: Realm, componentId: Long): RealmResults<LobbyBlock>? {
        return realm.where(LobbyBlock::class.java)
                .equalTo("componentId", componentId)
                .equalTo("isActive", true)
                .sort("orderValue", Sort.ASCENDING)
                .findAll()
    }

    fun getActiveBlocksFromRealmAsync(realm: Realm,
                                      componentId: Long): Single<RealmResults<LobbyBlock>> {
        // The emitted RealmResults remain tied to the given Realm, so they are only usable while
        // it stays open.
        return Single.create { emitter ->
            val blocks = getActiveBlocksFromRealm(realm, componentId)
            if (blocks != null) {
                emitter.onSuccess(blocks)
            } else {
                emitter.onError(RuntimeException(BLOCK_ERROR_MESSAGE))
            }
        }
    }

    fun getBlock(realm: Realm, id: Long): LobbyBlock? {
        return RealmInteractorImpl.copyObjectProperties(realm, getBlockFromRealm(realm, id))
    }

    fun getBlockAsync(realm: Realm, id: Long): Single<LobbyBlock> {
        return Single.create { emitter ->
            val lobbyBlock = getBlock(realm, id)
            if (lobbyBlock != null) {
                emitter.onSuccess(lobbyBlock)
            } else {
                emitter.onError(RuntimeException(BLOCK_ERROR_MESSAGE))
            }
        }
    }

    fun getBlockContents(realm: Realm, blockId: Long): ArrayList<LobbyBlockContent>? {
        return RealmInteractorImpl.copyArrayListProperties(realm, getBlockContentsFromRealm(realm, blockId))
    }

    fun getBlockContentsAsync(realm: Realm,
                              blockId: Long): Single<ArrayList<LobbyBlockContent>> {
        return Single.create { emitter ->
            val blockContents = getBlockContents(realm, blockId)
            if (blockContents != null) {
                emitter.onSuccess(blockContents)
            } else {
                emitter.onError(RuntimeException(BLOCK_CONTENTS_ERROR_MESSAGE))
            }
        }
    }

    fun getBlockContentsFromRealm(realm: Realm,
                                  blockId: Long): RealmResults<LobbyBlockContent>? {
        // Unlike blocks, contents have no active filter; every row of the block is returned in
        // orderValue order.
        return realm.where(LobbyBlockContent::class.java)
                .equalTo("blockId", blockId)
                .sort("orderValue", Sort.ASCENDING)
                .findAll()
    }

    fun getBlockContentsFromRealmAsync(realm: Realm,
                                       blockId: Long): Single<RealmResults<LobbyBlockContent>> {
        return Single.create { emitter ->
            val blockContents = getBlockContentsFromRealm(realm, blockId)
            if (blockContents != null) {
                emitter.onSuccess(blockContents)
            } else {
                emitter.onError(RuntimeException(BLOCK_CONTENTS_ERROR_MESSAGE))
            }
        }
    }

    fun getBlockFromRealm(realm: Realm, id: Long): LobbyBlock? {
        return RealmInteractorImpl.getRealmObjectById(realm, LobbyBlock::class.java, id)
    }

    fun getBlockFromRealmAsync(realm: Realm, id: Long): Single<LobbyBlock> {
        return Single.create { emitter ->
            val lobbyBlock = getBlockFromRealm(realm, id)
            if (lobbyBlock != null) {
                emitter.onSuccess(lobbyBlock)
            } else {
                emitter.onError(RuntimeException(BLOCK_ERROR_MESSAGE))
            }
        }
    }
}
