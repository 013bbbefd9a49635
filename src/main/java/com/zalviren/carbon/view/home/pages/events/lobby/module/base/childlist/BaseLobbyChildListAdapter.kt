/*
 * Recycler adapter base for a block's child items, which are bound by BaseLobbyChildListViewHolder
 * of the same child type.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.model.entity.LobbyBlockChildItem
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter

@StabilityInferred(parameters = 2)
abstract class BaseLobbyChildListAdapter<ChildType : LobbyBlockChildItem>
    : BaseRecyclerAdapter<ChildType, BaseLobbyChildListViewHolder<ChildType>>()
