/*
 * Separate agenda view type for the My agenda list; it adds no members.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.my

import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListView

interface MyAgendaListView : BaseAgendaListView
