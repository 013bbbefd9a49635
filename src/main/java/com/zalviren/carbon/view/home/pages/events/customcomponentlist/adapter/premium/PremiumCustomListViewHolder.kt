/*
 * Adds the premium variant of the custom-list view holder, which also looks up its description
 * text view when it is built.
 */
package com.zalviren.carbon.view.home.pages.events.customcomponentlist.adapter.premium

import android.view.View
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.adapter.CustomListItemViewHolder
import kotlin.jvm.JvmField

class PremiumCustomListViewHolder(itemView: View) : CustomListItemViewHolder(itemView) {
    @JvmField
    val textDescription: TextView = itemView.findViewById(R.id.text_description)
}
