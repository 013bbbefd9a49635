/*
 * Holds the image, header and message views of a referral row; the lookups run once per holder, so
 * each rebind reuses the views instead of searching again.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class ReferViewHolder constructor(itemView: View) : BaseRecyclerViewHolder(itemView) {
    val imageMoneyBank: ImageView
    val textHeader: TextView
    val textMessage: TextView

    init {
        imageMoneyBank = itemView.findViewById(R.id.image_money_bank)
        textHeader = itemView.findViewById(R.id.text_header)
        textMessage = itemView.findViewById(R.id.text_message)
    }
}
