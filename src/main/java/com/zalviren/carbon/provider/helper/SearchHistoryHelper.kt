/*
 * Reads an event's search history from Realm, newest searchDate first. The one-argument form opens
 * and closes the default Realm itself and returns the list from copyArrayListProperties. The
 * RealmResults form stays tied to the given Realm and is usable only while that Realm is open.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.SearchHistory
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl

import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

object SearchHistoryHelper {

    @JvmStatic
    fun getSearchHistoryList(eventId: Long): List<SearchHistory> =
        Realm.getDefaultInstance().use {
            getSearchHistoryList(it, eventId)
        }

    @JvmStatic
    fun getSearchHistoryList(realm: Realm, eventId: Long): List<SearchHistory> =
        RealmInteractorImpl.copyArrayListProperties(realm, getSearchHistoryListFromRealm(realm, eventId))

    @JvmStatic
    fun getSearchHistoryListFromRealm(realm: Realm, eventId: Long): RealmResults<SearchHistory> =
        realm.where(SearchHistory::class.java)
            .equalTo("eventId", eventId)
            .sort("searchDate", Sort.DESCENDING)
            .findAll()
}
