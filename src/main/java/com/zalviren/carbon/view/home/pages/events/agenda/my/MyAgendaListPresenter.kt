/*
 * Presenter contract for the joined-sessions agenda, adding header preparation for the adapter's
 * complete session list after an insert.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.my

import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListPresenter
import java.util.ArrayList

interface MyAgendaListPresenter : BaseAgendaListPresenter<MyAgendaListView> {
    fun prepareHeaderManipulation(wholeItemList: ArrayList<Session>)
}
