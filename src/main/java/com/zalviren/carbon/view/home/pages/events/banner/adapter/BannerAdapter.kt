/*
 * Feeds banner images to a RecyclerView carousel and folds every adapter position back onto the
 * real list with a modulo. When no accessibility service is on, it reports twice as many rows as
 * there are banners. Item lookup, view type, binding and clicks all use that mapping, so both
 * copies of a banner look and act alike. Only view type 1 gets a click listener and a ripple
 * foreground, and images load with alt text and a placeholder.
 */
package com.zalviren.carbon.view.home.pages.events.banner.adapter

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Banner
import com.zalviren.carbon.provider.helper.EventHelper
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.OnAsyncGetter

class BannerAdapter(
    private val itemClickListener: BaseRecyclerAdapter.ItemClickListener<Banner>
) : BaseRecyclerAdapter<Banner, BannerViewHolder>() {

    private val rippleDrawable: Drawable = ResourceHelper.getDrawable(R.drawable.ripple_transparent)

    override fun getItemAtPosition(position: Int): Banner? {
        // Every lookup, including the one in getItemViewType, goes through the modulo, so a row in
        // the doubled range never indexes past the list.
        return super.getItemAtPosition(getAdjustedPosition(position))
    }

    override fun initViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = inflateHolderView(parent, R.layout.item_banner)
        val viewHolder = BannerViewHolder(view)

        if (1 == viewType) {
            ListUtils.makeOnItemClickForList(
                object : OnAsyncGetter<Int, Void?> {
                    override fun onGet(): Int {
                        // The position is read at click time rather than at creation because a
                        // recycled holder's binding position changes; with 3 banners, a tap on
                        // position 5 reports item 2.
                        return getAdjustedPosition(viewHolder.bindingAdapterPosition)
                    }
                },
                viewHolder.itemView, itemClickListener, itemList
            )
            // Each holder gets its own copy built from the shared constant state, since one
            // Drawable attached to several views would share bounds and pressed state; if there is
            // no constant state, a fresh drawable is loaded.
            viewHolder.imageBanner.foreground = rippleDrawable.constantState?.newDrawable()
                ?: ResourceHelper.getDrawable(R.drawable.ripple_transparent)
        } else {
            viewHolder.imageBanner.foreground = null
        }
        return viewHolder
    }

    override fun onBindViewHolder(bannerViewHolder: BannerViewHolder, position: Int) {
        getItemAtPosition(position)?.let { banner ->
            AccessibilityHelper.loadImageWithAltText(
                bannerViewHolder.imageBanner.context,
                bannerViewHolder.imageBanner,
                AccessibilityImageUrlHolder(
                    banner.pictureUrl,
                    banner.pictureAltText,
                    banner.pictureIsDecorative
                ),
                RequestOptions.placeholderOf(R.drawable.ic_placeholder_banner)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return initViewHolder(parent, viewType)
    }

    // Maps the doubled carousel position back onto the real item list
    private fun getAdjustedPosition(position: Int): Int {
        // With 3 banners the count is 6, so positions 3, 4 and 5 map to 0, 1 and 2.
        return position % itemList.size
    }

    override fun getItemCount(): Int {
        return if (AccessibilityHelper.isAccessibilityServiceEnabled()) {
            super.getItemCount()
        } else {
            itemList?.size?.let {
                // A single banner is not doubled: 1 banner gives 1 row, 3 give 6, and an empty or
                // null list gives 0.
                if (it != 1) it * 2 else 1
            } ?: 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        return EventHelper.getItemViewType(getItemAtPosition(position))
    }
}
