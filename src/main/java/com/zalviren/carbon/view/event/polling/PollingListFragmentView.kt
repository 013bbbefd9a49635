/*
 * Adds to the base list view the ability to return the current polls as a list.
 */
package com.zalviren.carbon.view.event.polling

import com.zalviren.carbon.model.entity.Poll
import com.drarerex.frame.view.fragment.list.BaseListFragmentView
import java.util.ArrayList

interface PollingListFragmentView : BaseListFragmentView<Poll> {

    fun getItemList(): ArrayList<Poll>?
}
