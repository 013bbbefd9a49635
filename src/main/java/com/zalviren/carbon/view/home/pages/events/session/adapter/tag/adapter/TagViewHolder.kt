/*
 * Caches the item view's text_tag TextView, looked up once at construction; TagAdapter restyles it
 * on every bind.
 */
package com.zalviren.carbon.view.home.pages.events.session.adapter.tag.adapter

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class TagViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    val textTag: TextView = itemView.findViewById(R.id.text_tag)
}
