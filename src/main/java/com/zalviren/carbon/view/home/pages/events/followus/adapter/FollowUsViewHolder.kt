/*
 * Holds one social-account row: the ComposeView from the row layout and two Compose state values,
 * detail and drawableResourceId, that its content reads. initComposeContent must run before the
 * row shows anything. After that, updateContent changes only the state, so each bind recomposes
 * the existing content instead of calling setContent again.
 */
package com.zalviren.carbon.view.home.pages.events.followus.adapter

import android.view.View

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.SocialAccount
import com.zalviren.carbon.provider.widget.SocialAccountView
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class FollowUsViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    val composeContainer: ComposeView = itemView.findViewById(R.id.compose_social_account_container)

    var detail by mutableStateOf("")
    private var drawableResourceId by mutableIntStateOf(-1)

    init {
        // With this strategy the composition is also disposed when the lifecycle of the view tree
        // hosting the row is destroyed, besides any explicit disposeComposition call.
        composeContainer.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    fun disposeComposition() {
        composeContainer.disposeComposition()
    }

    fun initComposeContent() {
        composeContainer.setContent {
            SocialAccountView(detail, drawableResourceId)
        }
    }

    fun updateContent(socialAccount: SocialAccount, drawableResourceId: Int) {
        detail = socialAccount.detail
        this.drawableResourceId = drawableResourceId
    }
}
