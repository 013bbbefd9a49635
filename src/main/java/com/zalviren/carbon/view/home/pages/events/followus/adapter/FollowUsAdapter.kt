/*
 * Binds a list of SocialAccount entries to rows whose content is drawn by Compose inside a
 * ComposeView. Each holder gets its composition once, right after creation. Binding only writes
 * the account's detail and the drawable id looked up from its typeId into the holder's state,
 * which that composition reads. Recycling a row disposes its composition.
 */
package com.zalviren.carbon.view.home.pages.events.followus.adapter

import android.view.ViewGroup

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.provider.helper.AccountHelper
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger

class FollowUsAdapter(itemClickListener: BaseRecyclerAdapter.ItemClickListener<SocialAccount>) :
    BaseRecyclerAdapter<SocialAccount, FollowUsViewHolder>(itemClickListener) {

    override fun initViewHolder(parent: ViewGroup, viewType: Int): FollowUsViewHolder {
        val view = inflateHolderView(parent, R.layout.item_social_account)
        return FollowUsViewHolder(view)
    }

    /**
     * No view work happens here: the two state writes in updateContent make the existing
     * composition redraw with the new values.
     */
    override fun onBindViewHolder(holder: FollowUsViewHolder, position: Int) {
        Logger.dS(TAG, "onBindViewHolder() called with: holder = [$holder], position = [$position]")
        val item = itemList[position]
        val drawableResourceId = AccountHelper.getDrawableResource(item.typeId)

        holder.updateContent(item, drawableResourceId)
    }

    override fun onViewRecycled(holder: FollowUsViewHolder) {
        holder.composeContainer.disposeComposition()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowUsViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.initComposeContent()

        return holder
    }
}
