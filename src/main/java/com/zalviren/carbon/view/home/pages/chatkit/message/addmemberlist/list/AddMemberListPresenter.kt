/*
 * Binds the generic list presenter to Connection items and AddMemberListView, declaring no methods
 * of its own.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list

import com.zalviren.carbon.model.entity.Connection
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface AddMemberListPresenter : BaseListFragmentPresenter<Connection, AddMemberListView>
