/*
 * A list fragment view contract whose list items are Account values.
 */
package com.zalviren.carbon.view.home.pages.me.account.base

import com.zalviren.carbon.model.entity.Account
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface AccountListView : BaseListFragmentView<Account>
