/*
 * Looks up the five views of a question row once, when the holder is created, so QAListAdapter can
 * set their contents on every bind without searching the row's view tree again.
 */
package com.zalviren.carbon.view.event.qanda.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class QAViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {

    // views
    val imageAvatar: ImageView = itemView.findViewById(R.id.image_avatar)
    val textName: TextView = itemView.findViewById(R.id.text_name)
    val textDate: TextView = itemView.findViewById(R.id.text_date)
    val textQuestion: TextView = itemView.findViewById(R.id.text_question)
    val textWaitingReview: TextView = itemView.findViewById(R.id.text_waiting_for_review)

}
