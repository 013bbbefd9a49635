/*
 * Binds wall posts into recycled rows. Each holder is created once, with its like, comment,
 * more-options and poster areas wired to separate listeners, and onBindViewHolder then fills it
 * from the post at that position. Every bind sets both outcomes of each optional element, hiding
 * and clearing it when empty, because holders are reused across posts. A Realm instance is opened
 * when the adapter is constructed and is released through unbindAdapter.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list.adapter

import android.view.View
import android.view.ViewGroup

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

import io.realm.Realm

/**
 * timezone is the zone that post creation times are parsed in. itemClickListener goes to the base
 * adapter, while the other four listeners are kept here for sub-view clicks.
 */
class WallPostAdapter(
    private val timezone: String,
    itemClickListener: BaseRecyclerAdapter.ItemClickListener<Post>,
    private val likeClickListener: BaseRecyclerAdapter.ItemClickListener<Post>,
    private val commentClickListener: BaseRecyclerAdapter.ItemClickListener<Post>,
    private val moreOptionsClickListener: BaseRecyclerAdapter.ItemClickListener<Post>,
    private val posterUserClickListener: BaseRecyclerAdapter.ItemClickListener<Post>
) : BaseRecyclerAdapter<Post, PostViewHolder>(itemClickListener) {
    /**
     * Opened at construction and left open until unbindAdapter closes it.
     */
    private val realm: Realm = Realm.getDefaultInstance()
    /**
     * Listeners are attached here, once per holder, rather than in onBindViewHolder, so rebinding
     * never stacks them. Each call is given the holder and the live itemList instead of a captured
     * post.
     */
    protected override fun initViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val view: View = inflateHolderView(parent, R.layout.item_wall_post)
        val holder = PostViewHolder(view)
        ListUtils.makeOnItemClickForList(holder.linearLike, holder, likeClickListener, itemList)
        ListUtils.makeOnItemClickForList(
            holder.linearComment,
            holder,
            commentClickListener,
            itemList
        )
        ListUtils.makeOnItemClickForList(
            holder.imageMoreDots,
            holder,
            moreOptionsClickListener,
            itemList
        )
        ListUtils.makeOnItemClickForList(
            holder.relativePosterUser,
            holder,
            posterUserClickListener,
            itemList
        )
        return holder
    }

    public override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        Logger.dS(
            TAG,
            "onBindViewHolder() called with: holder = [$holder], position = [$position]"
        )
        val post: Post = itemList[position]
        TextUtilsFrame.setTextByVisibility(post.getCaption(), holder.textCaption)
        // Compares the current time from ChatHelper with the post's creation time, parsed in the
        // adapter's timezone, and shows the relative difference.
        holder.textDate.setText(
            DateHelper.getRelativeDateString(
                DateHelper.getDate(ChatHelper.getNowForChat()),
                DateHelper.getDate(post.getCreatedAt(), timezone)
            )
        )
        val pictureUrl: String? = post.getPictureUrl()
        // A picture is loaded only for a non-empty URL, with its alt text and decorative flag
        // passed along for accessibility and a square placeholder shown until it arrives.
        if (TextUtilsFrame.isNotEmpty(pictureUrl)) {
            AccessibilityHelper.loadImageWithAltText(
                holder.imagePost.context, holder.imagePost,
                AccessibilityImageUrlHolder(
                    pictureUrl,
                    post.getPictureAltText(),
                    post.getPictureIsDecorative()
                ),
                RequestOptions().placeholder(R.drawable.ic_placeholder_square)
            )
            holder.imagePost.visibility = View.VISIBLE
        } else {
            // Hiding alone would leave a recycled row's old bitmap in the view, so the drawable is
            // cleared too.
            holder.imagePost.visibility = View.GONE
            holder.imagePost.setImageDrawable(null)
        }
        // For example, a count of 3 picks the plural form for quantity 3 and is also the format
        // argument. A count of zero hides the label instead of showing a zero.
        if (post.getLikeCount() > 0) {
            holder.textLikeCount.text = ResourceHelper.getQuantityString(
                R.plurals.wall_like_count,
                post.getLikeCount().toInt(),
                post.getLikeCount()
            )
            holder.textLikeCount.visibility = View.VISIBLE
        } else {
            holder.textLikeCount.visibility = View.GONE
            holder.textLikeCount.text = ""
        }
        // The liked state only recolors the label and swaps the icon. Both branches set these, so
        // a recycled row never keeps the previous post's state.
        if (post.isLiked()) {
            holder.textLike.setTextColor(
                ResourceHelper.getColorIntById(R.color.like_active)
            )
            holder.imageLike.setImageResource(R.drawable.ic_like_active)
        } else {
            holder.textLike.setTextColor(
                ResourceHelper.getColorIntById(R.color.dark_gray)
            )
            holder.imageLike.setImageResource(R.drawable.ic_like)
        }
        if (post.getCommentCount() > 0) {
            holder.textCommentCount.text = ResourceHelper.getQuantityString(
                R.plurals.wall_comment_count,
                post.getCommentCount().toInt(),
                post.getCommentCount()
            )
            holder.textCommentCount.visibility = View.VISIBLE
        } else {
            holder.textCommentCount.visibility = View.GONE
            holder.textCommentCount.text = ""
        }
        if (post.isCommented()) {
            holder.textComment.setTextColor(
                ResourceHelper.getColorIntById(R.color.comment_active)
            )
            holder.imageComment.setImageResource(R.drawable.ic_comment_active)
        } else {
            holder.textComment.setTextColor(
                ResourceHelper.getColorIntById(R.color.dark_gray)
            )
            holder.imageComment.setImageResource(R.drawable.ic_comment)
        }
        // Resets the avatar to the placeholder first, so a recycled row does not keep showing the
        // previous poster while the new URL loads.
        GlideProvider.load(
            holder.imageAvatar.context,
            R.drawable.ic_placeholder_avatar,
            holder.imageAvatar,
            RequestOptions.circleCropTransform(),
            RequestOptions().placeholder(R.drawable.ic_placeholder_avatar)
        )
        // The result is held as a non-null Profile, so a post without a profile fails here.
        val profile: Profile = post.getProfile()
        GlideProvider.loadUrl(
            holder.imageAvatar.context,
            profile.pictureUrl,
            holder.imageAvatar,
            RequestOptions.circleCropTransform(),
            RequestOptions().placeholder(R.drawable.ic_placeholder_avatar)
        )
        // The full name is always set, while title and company go through setTextByVisibility, as
        // the caption does.
        holder.textFullName.setText(profile.fullName)
        TextUtilsFrame.setTextByVisibility(profile.title, holder.textTitle)
        TextUtilsFrame.setTextByVisibility(profile.company, holder.textCompany)
    }

    /**
     * Runs the base teardown first, then closes the Realm opened at construction.
     */
    override fun unbindAdapter() {
        super.unbindAdapter()
        RealmInteractorImpl.closeRealmInstance(realm)
    }
}
