package com.zalviren.carbon.view.home.pages.events.agenda.base

import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListView

/**
 * The agenda lists are session lists; the presenter drives them through the session calls.
 */
interface BaseAgendaListView : BaseSessionListView
