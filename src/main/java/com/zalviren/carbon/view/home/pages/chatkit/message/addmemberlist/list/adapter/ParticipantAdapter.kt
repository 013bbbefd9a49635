/*
 * Binds Connection entries to participant rows for an add-member list, and leaves search matching
 * to ConnectionHelper. Each row shows the connection profile's avatar, name, title and company.
 * The row's selection mark comes from the caller-supplied onSelectionGetter on every bind, so the
 * adapter stores no selection state of its own.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.adapter.BaseFilterRecyclerAdapter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncGetter

class ParticipantAdapter(private val onSelectionGetter: OnAsyncGetter<Boolean, Connection>,
                         itemClickListener: BaseRecyclerAdapter.ItemClickListener<Connection>) : BaseFilterRecyclerAdapter<Connection, ParticipantViewHolder>(itemClickListener) {

    /**
     * Per-item match test for the inherited filter; the text comparison rules live in
     * ConnectionHelper.checkSearchCondition.
     */
    @Synchronized
    override fun filterCondition(indexItem: Connection, filterText: String): Boolean {
        return ConnectionHelper.checkSearchCondition(indexItem, filterText)
    }

    override fun initViewHolder(parent: ViewGroup,
                                viewType: Int): ParticipantViewHolder {

        val view = inflateHolderView(parent, R.layout.item_participant)
        return ParticipantViewHolder(view)
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder,
                                  position: Int) {
        Logger.dS(TAG, "onBindViewHolder() called with: holder = [$holder], position = [$position]")
        val connection = itemList[position] ?: return // return if null Object
        val sponsor = connection.profile

        // The avatar is circle-cropped and shows the avatar placeholder until the picture arrives.
        GlideProvider.loadUrl(
                holder.imageAvatar.context,
                sponsor.pictureUrl,
                holder.imageAvatar,
                RequestOptions.circleCropTransform(),
                RequestOptions().placeholder(R.drawable.ic_placeholder_avatar))

        holder.textFullName.text = sponsor.fullName
        // Title and company go through the TextUtilsFrame helper, not the direct assignment used
        // for the full name.
        TextUtilsFrame.setTextByVisibility(sponsor.title, holder.textTitle)
        TextUtilsFrame.setTextByVisibility(sponsor.company, holder.textCompany)
        // Selection is asked for here, so a changed selection shows on screen only after the row
        // is bound again.
        holder.imageSelection.isSelected = onSelectionGetter.onGet(connection)
    }
}
