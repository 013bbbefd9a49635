/*
 * Concatenates two event lists into a new list, communities first and events after, as an RxJava
 * combiner; neither input list is changed.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Event
import io.reactivex.rxjava3.functions.BiFunction
import java.util.ArrayList

internal object CommunityAndEventMerger : BiFunction<ArrayList<Event>, ArrayList<Event>, ArrayList<Event>> {

    @Throws(Exception::class)
    override fun apply(orderedCommunities: ArrayList<Event>, orderedEvents: ArrayList<Event>): ArrayList<Event> {
        val list: ArrayList<Event> = ArrayList()
        list.addAll(orderedCommunities)
        list.addAll(orderedEvents)

        return list
    }
}
