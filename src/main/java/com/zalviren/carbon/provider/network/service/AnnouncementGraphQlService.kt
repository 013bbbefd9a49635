/*
 * Fetches the announcement list for a component through Apollo GraphQL and hands back only its
 * nodes as an RxJava Single.
 */
package com.zalviren.carbon.provider.network.service

import com.apollographql.apollo.ApolloClient
import com.zalviren.carbon.AnnouncementListQuery
import com.drarerex.frame.provider.network.helper.ApolloHelper
import io.reactivex.rxjava3.core.Single

class AnnouncementGraphQlService(private val apolloClient: ApolloClient) {

    fun getAnnouncementList(componentId: Long): Single<List<AnnouncementListQuery.Node>> =
            ApolloHelper.toSingle(apolloClient, AnnouncementListQuery(componentId.toInt())
            ).flatMap { response ->
                val nodes = response.data!!.announcementsConnection.nodes!!
                Single.just(nodes)
            }
}
