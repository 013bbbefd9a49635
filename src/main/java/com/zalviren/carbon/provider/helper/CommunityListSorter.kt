/*
 * Sorts the given event list in place by name, ascending, and returns that same list, so the
 * caller's list is reordered too.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Event
import io.reactivex.rxjava3.functions.Function
import java.util.ArrayList

internal object CommunityListSorter : Function<ArrayList<Event>, ArrayList<Event>> {

    @Throws(Exception::class)
    override fun apply(communities: ArrayList<Event>): ArrayList<Event> {
        // Any event with a null name makes the assertion throw.
        communities.sortWith { o1, o2 -> o1.name!!.compareTo(o2.name!!) }

        return communities
    }
}
