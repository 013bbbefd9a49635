/*
 * Binds accounts to Compose-backed rows. Each holder gets its Compose content once, when it is
 * created, and binding only updates that holder's state with the account's name and its type's
 * drawable.
 */
package com.zalviren.carbon.view.home.pages.me.account.base.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.provider.helper.AccountHelper
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger

open class AccountListAdapter : BaseRecyclerAdapter<Account, AccountListViewHolder> {

	constructor(itemClickListener: BaseRecyclerAdapter.ItemClickListener<Account>) : super(
		itemClickListener
	)

	constructor() : super()

    override fun initViewHolder(parent: ViewGroup, viewType: Int): AccountListViewHolder {
        val view = inflateHolderView(parent, R.layout.item_account)
        // Content is set here once per holder; later binds rely on state updates instead of
        // calling setContent again.
        return AccountListViewHolder(view).apply { initComposeContent() }
	}

	override fun onBindViewHolder(holder: AccountListViewHolder, position: Int) {
		Logger.dS(
			TAG,
			"onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]"
		)
		val account = itemList[position]
		val typeId = account.typeId
        holder.updateContent(getName(account), AccountHelper.getDrawableResource(typeId))
	}

	/**
	 * Subclasses can override this to show something other than the account's detail text.
	 */
	protected open fun getName(account: Account): String = account.detail

}
