/*
 * Holds the image and two text views of a sponsor row, looked up once when the holder is created
 * so that binding code can set them directly on every bind.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class RandomSponsorViewHolder constructor(itemView: View) : BaseRecyclerViewHolder(itemView) {
    val imageSponsor: ImageView
    val textHeader: TextView
    val textInfo: TextView

    init {
        imageSponsor = itemView.findViewById(R.id.image_sponsor)
        textHeader = itemView.findViewById(R.id.text_header)
        textInfo = itemView.findViewById(R.id.text_info)
    }
}
