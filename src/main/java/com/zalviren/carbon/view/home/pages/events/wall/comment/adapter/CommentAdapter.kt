/*
 * Binds Comment entities into rows that show the author's avatar, name, caption and a relative
 * timestamp. Only the current user's own rows can be swiped. Binding reads from the base adapter's
 * itemList, and a swipe-dismiss is forwarded to the dismiss listener with that position. A Realm
 * instance is opened with the adapter and closed when the adapter is unbound.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment.adapter

import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Comment
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import io.realm.Realm
import java.util.ArrayList

class CommentAdapter(
    commentList: ArrayList<Comment>,
    itemClickListener: BaseRecyclerAdapter.ItemClickListener<Comment>,
    private val timezone: String?,
    private val itemDismissListener: BaseRecyclerAdapter.ItemClickListener<Comment>,
) :
    BaseRecyclerAdapter<Comment, CommentViewHolder>(commentList, itemClickListener) {

    init {
        Logger.d(
            TAG,
            "CommentAdapter() called with: commentList = [$commentList], itemClickListener = [$itemClickListener], timezone = [$timezone], itemDismissListener = [$itemDismissListener]"
        )
    }

    /**
     * Opened once per adapter, so unbindAdapter must run for this instance to be released.
     */
    private val realm: Realm = Realm.getDefaultInstance()

    override fun initViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return CommentViewHolder(inflateHolderView(parent, R.layout.item_comment))
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        Logger.dS(
            TAG,
            "onBindViewHolder() called with: holder = [$holder], position = [$position]"
        )
        val comment = itemList[position]
        holder.textComment.text = comment.caption
        // The age is measured from createdAt, parsed in the given timezone, to the chat clock's
        // current time.
        holder.textDate.text = DateHelper.getRelativeDateString(
            DateHelper.getDate(ChatHelper.getNowForChat()),
            DateHelper.getDate(comment.createdAt, timezone))
        val profile = comment.profile
        GlideProvider.loadUrl(
            holder.imageAvatar.context,
            profile.pictureUrl,
            holder.imageAvatar,
            RequestOptions.circleCropTransform(),
            RequestOptions().placeholder(R.drawable.ic_placeholder_avatar)
        )
        holder.textFullName.text = profile.fullName

        // This is set on every bind because holders are recycled: a row reused for another user's
        // comment must get swipe turned off again.
        holder.setSwipeEnabled(profile.isMyself)
    }

    /**
     * Hands the position and itemList to the dismiss listener. The item is not removed from
     * itemList here, and true is returned in every case.
     */
    override fun onItemDismiss(position: Int): Boolean {
        ListUtils.makeOnItemClickForList(
            position,
            itemDismissListener,
            itemList
        )
        return true
    }

    override fun unbindAdapter() {
        super.unbindAdapter()
        RealmInteractorImpl.closeRealmInstance(realm)
    }
}
