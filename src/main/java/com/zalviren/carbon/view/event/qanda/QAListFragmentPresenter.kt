/*
 * Presenter contract for the question list: it starts from ids the fragment has validated and
 * posts questions with an anonymity flag that defaults to false.
 */
package com.zalviren.carbon.view.event.qanda

import com.zalviren.carbon.model.entity.Question
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface QAListFragmentPresenter : BaseListFragmentPresenter<Question, QAListFragmentView> {
    fun askQuestion(body: String, isAnonymous: Boolean = false): Boolean

    fun initQaList(eventId: Long, componentId: Long, sessionId: Long?, liveStreamId: Long?)
}
