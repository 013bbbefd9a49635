/*
 * Holds the views of one wall post row. Each view is looked up once when the holder is built, so
 * binding code can reuse the references instead of searching the layout again.
 */
package com.zalviren.carbon.view.home.pages.events.wall.list.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class PostViewHolder(itemView: View) : BaseRecyclerViewHolder(
    itemView
) {
    /**
     * Container for the poster's avatar and name block, which the adapter makes clickable as a
     * whole for the poster.
     */
    val relativePosterUser: RelativeLayout

    val imageAvatar: ImageView

    val textFullName: TextView

    val textTitle: TextView

    val textCompany: TextView

    val textDate: TextView

    val textCaption: TextView

    val imagePost: ImageView

    val textLikeCount: TextView

    val textCommentCount: TextView

    /**
     * The like and comment rows are the click targets, while the image and text inside them only
     * show state.
     */
    val linearLike: LinearLayout

    val imageLike: ImageView

    val textLike: TextView

    val linearComment: LinearLayout

    val imageComment: ImageView

    val textComment: TextView

    /**
     * Overflow icon that the adapter wires to the more-options listener.
     */
    val imageMoreDots: ImageView

    /**
     * Every field is a non-null val assigned here, so each id must exist in the inflated row
     * layout, or construction fails.
     */
    init {
        relativePosterUser = itemView.findViewById(R.id.relative_poster_user)
        imageAvatar = itemView.findViewById(R.id.image_avatar)
        // The full-name field is bound to the text_name id, which does not match the field's name.
        textFullName = itemView.findViewById(R.id.text_name)
        textTitle = itemView.findViewById(R.id.text_title)
        textCompany = itemView.findViewById(R.id.text_company)
        textDate = itemView.findViewById(R.id.text_date)
        textCaption = itemView.findViewById(R.id.text_caption)
        imagePost = itemView.findViewById(R.id.image_post)
        textLikeCount = itemView.findViewById(R.id.text_like_count)
        textCommentCount = itemView.findViewById(R.id.text_comment_count)
        linearLike = itemView.findViewById(R.id.linear_like)
        imageLike = itemView.findViewById(R.id.image_like)
        textLike = itemView.findViewById(R.id.text_like)
        linearComment = itemView.findViewById(R.id.linear_comment)
        imageComment = itemView.findViewById(R.id.image_comment)
        textComment = itemView.findViewById(R.id.text_comment)
        imageMoreDots = itemView.findViewById(R.id.image_more_dots)
    }
}
