/*
 * Holds the views of one participant row so the adapter's bind step can fill them without
 * repeating the lookups.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class ParticipantViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    val imageAvatar: ImageView = itemView.findViewById(R.id.image_avatar)
    val textFullName: TextView = itemView.findViewById(R.id.text_name)
    val textTitle: TextView = itemView.findViewById(R.id.text_title)
    val textCompany: TextView = itemView.findViewById(R.id.text_company)
    /**
     * Its selected state is set on every bind from the adapter's selection getter.
     */
    val imageSelection: ImageView = itemView.findViewById(R.id.image_selection)
}
