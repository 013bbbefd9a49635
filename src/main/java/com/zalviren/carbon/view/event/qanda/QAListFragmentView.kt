/*
 * Calls the presenter can make on the question list beyond the base list view, such as reading a
 * copy of the items or scrolling to the top.
 */
package com.zalviren.carbon.view.event.qanda

import com.zalviren.carbon.model.entity.Question
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface QAListFragmentView : BaseListFragmentView<Question> {
    fun getItemList(): ArrayList<Question>

    fun updateAnonymousViewVisibility(isVisible: Boolean)

    fun isFirstItemCompletelyVisible(): Boolean

    fun scrollToFirstItem()

    fun fillBackMessageInput(questionText: String)
}
