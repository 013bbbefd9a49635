/*
 * Holds one account row whose Compose content reads two observable state fields, so changing them
 * through updateContent recomposes the row without setting the content again.
 */
package com.zalviren.carbon.view.home.pages.me.account.base.adapter

import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zalviren.carbon.R
import com.zalviren.carbon.provider.widget.AccountItemView
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

open class AccountListViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

	var name by mutableStateOf("")

    /**
     * Stays -1 until the first updateContent call.
     */
    var drawableResourceId by mutableIntStateOf(-1)

    var composeContainer: ComposeView? = itemView.findViewById<ComposeView>(R.id.compose_item_container)

    init {
        // The composition is disposed when the hosting view tree's lifecycle is destroyed; if the
        // layout lacks the container id, the container is null and the calls on it do nothing.
        composeContainer?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    open fun initComposeContent() {
        composeContainer?.setContent { AccountItemView(name, drawableResourceId) }
    }

    fun updateContent(name: String, drawableResourceId: Int) {
        this.name = name
        this.drawableResourceId = drawableResourceId
    }

}
