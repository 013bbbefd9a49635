/*
 * Holds the date, message, name and profile image views of one group chat row, looked up once when
 * the holder is created. The fields are nullable, and the adapter writes to them with ?. so that
 * any view missing from the layout is skipped.
 */
package com.zalviren.carbon.view.event.groupchat.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class GroupChatViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    var textDate: TextView? = itemView.findViewById(R.id.textDate)
    var textMessage: TextView? = itemView.findViewById(R.id.textMessage)
    var textName: TextView? = itemView.findViewById(R.id.textName)
    var imageProfile: ImageView? = itemView.findViewById(R.id.imageProfile)

}
