/*
 * Defines the view the agenda toolbar presenter drives: it takes a title with tracks, then sets up
 * day pages through a Completable the presenter waits on.
 */
package com.zalviren.carbon.view.home.pages.events.agenda

import com.zalviren.carbon.model.entity.Track
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import io.reactivex.rxjava3.core.Completable

interface AgendaToolbarView : BaseToolbarFragmentView {
    fun setToolbarData(title: String, trackList: java.util.ArrayList<Track>)
    fun setupViewPagerAgendaState(eventId: Long, presetCalenderView: String): Completable
}
