/*
 * Row holder for the editable account list. Besides the base compose container, it looks up edit
 * and delete ComposeViews by id. initComposeContent renders the account detail with 6 dp vertical
 * padding, plus an edit icon and a delete icon. Both action containers are typed non-null, so the
 * inflated layout must contain those ids or construction throws.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount.adapter

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.zalviren.carbon.R
import com.zalviren.carbon.provider.widget.AccountDetailItemView
import com.zalviren.carbon.provider.widget.DeleteImage
import com.zalviren.carbon.provider.widget.EditImage
import com.zalviren.carbon.view.home.pages.me.account.base.adapter.AccountListViewHolder

class AccountUpdateViewHolder(itemView: View) : AccountListViewHolder(itemView) {
    val composeEditContainer: ComposeView = itemView.findViewById(R.id.compose_edit_container)
    val composeDeleteContainer: ComposeView = itemView.findViewById(R.id.compose_delete_container)

    override fun initComposeContent() {
        // composeContainer is nullable, so the detail content is set only when the base holder
        // found that container.
        composeContainer?.setContent {
            AccountDetailItemView(
                name = name,
                drawableResourceId = drawableResourceId,
                verticalPadding = 6.dp
            )
        }

        composeEditContainer.setContent {
            EditImage()
        }

        composeDeleteContainer.setContent {
            DeleteImage()
        }
    }
}
