/*
 * Fixes the base agenda presenter contract to AgendaListView and declares no extra calls.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.all

import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListPresenter

interface AgendaListPresenter : BaseAgendaListPresenter<AgendaListView>
