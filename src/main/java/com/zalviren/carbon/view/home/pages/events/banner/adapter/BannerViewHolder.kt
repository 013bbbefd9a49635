/*
 * Holds a banner row and looks up its image view once at construction, so each bind reuses that
 * reference.
 */
package com.zalviren.carbon.view.home.pages.events.banner.adapter

import android.view.View
import android.widget.ImageView
import com.zalviren.carbon.R
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class BannerViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
    val imageBanner: ImageView

    init {
        imageBanner = itemView.findViewById(R.id.image_banner)
    }
}
