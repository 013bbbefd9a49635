/*
 * Binds Session items to SessionViewHolder rows inflated from item_session, with the date hidden
 * on each row. Each holder gets two click wirings, one on the whole row and one on its add image,
 * both resolved against itemList. The timezone and reminder flag from the constructor are passed
 * to every bind.
 */
package com.zalviren.carbon.view.home.pages.events.session.adapter

import android.view.ViewGroup

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.drarerex.frame.provider.adapter.BaseFilterRecyclerAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils

import java.util.ArrayList

open class SessionAdapter(protected val sessionItemClickListener: BaseRecyclerAdapter.ItemClickListener<Session>?,
                          protected val addClickListener: BaseRecyclerAdapter.ItemClickListener<Session>?,
                          protected val timezone: String,
                          protected val isSessionReminderEnabled: Boolean,
                          sessionList: ArrayList<Session> = ArrayList()) : BaseFilterRecyclerAdapter<Session, BaseRecyclerViewHolder>(sessionList) {

    override fun onBindViewHolder(viewHolder: BaseRecyclerViewHolder, position: Int) {
        Logger.dS(TAG, "onBindViewHolder() called with: viewHolder = [$viewHolder], position = [$position]")
        // Holders of any other type are left unbound.
        if(viewHolder is SessionViewHolder)
            (viewHolder as SessionViewHolder).onBind(itemList[position], timezone, isSessionReminderEnabled)
    }

    fun getItemCountAsItemType(): Int {
        return ListItemHelper.getItemCountAsItemType(itemList)
    }

    override fun initViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        val view = inflateHolderView(parent, R.layout.item_session)
        val holder = SessionViewHolder(view)
        // Hidden once per holder at creation. Binding only sets textDate's text, so the date stays
        // hidden for the holder's life.
        holder.setDateVisibility(false)
        ListUtils.makeOnItemClickForList(holder.itemView, holder, sessionItemClickListener, itemList)
        ListUtils.makeOnItemClickForList(holder.imageSessionAdd, holder, addClickListener, itemList)
        return holder
    }
}
