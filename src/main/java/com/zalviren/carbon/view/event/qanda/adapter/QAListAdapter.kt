/*
 * Binds each Question in the adapter's item list to a QAViewHolder row inflated from item_q_a. A
 * bind fills the date, the body and the moderation badge. It then chooses the avatar and name from
 * the question's profile, and falls back to the anonymous string when there is no usable profile.
 */
package com.zalviren.carbon.view.event.qanda.adapter

import android.view.View
import android.view.ViewGroup

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Question
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.DateHelper

class QAListAdapter : BaseRecyclerAdapter<Question, QAViewHolder>() {

    override fun initViewHolder(parent: ViewGroup, viewType: Int): QAViewHolder {
        val view = inflateHolderView(parent, R.layout.item_q_a)
        return QAViewHolder(view)
    }

    override fun onBindViewHolder(holder: QAViewHolder, pos: Int) {
        val item = itemList[pos]
        val context = holder.itemView.context
        // set item date
        holder.textDate.text = DateHelper.getDateAsString(item.updatedAt, "MMM d, h:mm aaa")
        // set question
        holder.textQuestion.text = item.body
        // The badge shows only when the status equals exactly "in_moderation"; any other value,
        // including null, hides it.
        holder.textWaitingReview.visibility = if ("in_moderation" == item.status) View.VISIBLE else View.GONE
        // load placeholder by default for the image view
        GlideProvider.load(context, R.drawable.ic_placeholder_avatar, holder.imageAvatar,
            RequestOptions.circleCropTransform(), RequestOptions().placeholder(R.drawable.ic_placeholder_avatar))
        // text name & image avatar
        val profile = item.profile
        // When the profile is null or marked unknown, the placeholder loaded above stays as the
        // avatar and only the name changes, to the anonymous string.
        if (profile != null && !profile.isUnknown) {
            // set data
            holder.textName.text = profile.fullName
            // load image through url
            GlideProvider.loadUrl(
                context, profile.pictureUrl, holder.imageAvatar, RequestOptions.circleCropTransform(),
                RequestOptions.placeholderOf(R.drawable.ic_placeholder_avatar)
            )
        } else {
            // set default
            holder.textName.setText(R.string.anonymous)
        }
    }

}
