/*
 * Shows accounts in a list where each row carries separate edit and delete actions, reusing
 * AccountListAdapter but labelling rows with the account's detail text. initViewHolder inflates
 * the row, binds the two Compose containers to their own click listeners, then fills the row
 * content.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.view.home.pages.me.account.base.adapter.AccountListAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.ListUtils

/**
 * Update/delete account adapter.
 */
class AccountUpdateAdapter(
    private var itemEditClickListener: BaseRecyclerAdapter.ItemClickListener<Account>?,
    private var itemDeleteClickListener: BaseRecyclerAdapter.ItemClickListener<Account>?
) : AccountListAdapter() {
    /**
     * Overrides the row label so each row shows Account.detail.
     */
    override fun getName(account: Account): String = account.detail

    override fun initViewHolder(parent: ViewGroup, viewType: Int): AccountUpdateViewHolder {
        val itemView = inflateHolderView(parent, R.layout.item_update_account)

        val viewHolder = AccountUpdateViewHolder(itemView)
        viewHolder.apply {
            // Edit and delete each get their own listener, so taps on the same row reach different
            // callbacks. Either listener may be null.
            ListUtils.makeOnItemClickForList(composeEditContainer, this, itemEditClickListener, itemList)
            ListUtils.makeOnItemClickForList(composeDeleteContainer, this, itemDeleteClickListener, itemList)
            initComposeContent()
        }

        return viewHolder
    }
}
