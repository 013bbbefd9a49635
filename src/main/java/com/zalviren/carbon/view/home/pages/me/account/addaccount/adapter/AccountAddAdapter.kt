/*
 * Adapts the shared account list adapter for the add-account screen. Each row inflates the
 * add-account layout and renders an AddAccountItemView in Compose. The row label is looked up from
 * the account's type id rather than read from the Account.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount.adapter

import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.provider.helper.AccountHelper
import com.zalviren.carbon.provider.widget.AddAccountItemView
import com.zalviren.carbon.view.home.pages.me.account.base.adapter.AccountListAdapter
import com.zalviren.carbon.view.home.pages.me.account.base.adapter.AccountListViewHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter

class AccountAddAdapter(accountAddItemClickListener: BaseRecyclerAdapter.ItemClickListener<Account>) :
    AccountListAdapter(accountAddItemClickListener) {

    class AccountAddViewHolder(itemView: View) : AccountListViewHolder(itemView) {
        /**
         * The content is set once per holder and reads the holder's name and drawableResourceId
         * from inside the composable.
         */
        override fun initComposeContent() {
            composeContainer?.setContent {
                AddAccountItemView(
                    name = name,
                    drawableResourceId = drawableResourceId
                )
            }
        }
    }

    /**
     * initComposeContent is called right after construction, so every holder has its Compose
     * content set before it is first bound.
     */
    override fun initViewHolder(parent: ViewGroup, viewType: Int): AccountAddViewHolder {
        val holderView: View = inflateHolderView(parent, R.layout.item_add_account)
        return AccountAddViewHolder(holderView).also { holder ->
            holder.initComposeContent()
        }
    }

    /**
     * Only typeId is used, so on this screen the label comes from AccountHelper, not from the name
     * the presenter stored in detail.
     */
    override fun getName(account: Account): String {
        return AccountHelper.getVisibleName(account.typeId)
    }
}
