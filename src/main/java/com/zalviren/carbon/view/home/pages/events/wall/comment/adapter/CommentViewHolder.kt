/*
 * Holds the views of one inflated item_comment row, looked up once when the holder is created so
 * the adapter can fill them on each bind.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import kotlin.jvm.JvmField

class CommentViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

	val imageAvatar: ImageView = itemView.findViewById(R.id.image_avatar)
	val textFullName: TextView = itemView.findViewById(R.id.text_name)
	val textComment: TextView = itemView.findViewById(R.id.text_comment)
	val textDate: TextView = itemView.findViewById(R.id.text_date)

	/**
	 * Exposed to Java callers as a plain field without a getter.
	 */
	@JvmField
    val swipeView: View = itemView.findViewById(R.id.relative_swipe)

}
