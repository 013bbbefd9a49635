/*
 * Extends the list view contract so the presenter can read which member ids to exclude.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list

import com.zalviren.carbon.model.entity.Connection
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface AddMemberListView : BaseListFragmentView<Connection> {
    val addedParticipantIds: List<String>
}
