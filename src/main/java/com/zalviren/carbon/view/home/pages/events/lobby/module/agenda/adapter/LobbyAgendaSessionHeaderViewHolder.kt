/*
 * Holds the views of an agenda start time header row; LobbyAgendaSessionAdapter writes the event
 * time into textStartTime and decides whether the attendee's time is shown.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.adapter

import android.view.View
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder

@StabilityInferred(parameters = 0)
open class LobbyAgendaSessionHeaderViewHolder(itemView: View) :
    BaseLobbyChildListViewHolder<Session>(itemView) {

    val textYourTime: TextView = itemView.findViewById(R.id.text_your_time)
    /**
     * holderYourTime is the view the adapter shows or hides; textYourTime only gets new text in
     * the case where it is made visible.
     */
    val holderYourTime: View = itemView.findViewById(R.id.linear_your_time)
    val textStartTime: TextView = itemView.findViewById(R.id.text_start_time)

}
