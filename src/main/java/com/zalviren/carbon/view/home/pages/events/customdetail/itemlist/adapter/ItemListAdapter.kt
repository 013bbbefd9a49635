/*
 * Adapter for Item rows built on the common item adapter. When isCustomItem is set, it swaps in a
 * custom layout and view holder and binds extra fields. The flag is fixed at construction, and
 * initLayoutId, initViewHolderField and onBindViewHolder all read it. That is why the cast during
 * binding matches the holder type that was created.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.adapter

import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.provider.helper.ListItemHelper
import com.zalviren.carbon.view.base.adapter.CommonItemListAdapter
import com.zalviren.carbon.view.base.adapter.CommonItemViewHolder
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.adapter.CustomListItemViewHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.TextUtilsFrame

class ItemListAdapter @JvmOverloads constructor(
    itemList: ArrayList<Item>,
    itemClickListener: BaseRecyclerAdapter.ItemClickListener<Item>,
    //Some item list is custom item; It needs custom layout implementation
    private val isCustomItem: Boolean = false
) : CommonItemListAdapter<Item, CommonItemViewHolder>(itemList, itemClickListener) {

    override fun onBindViewHolder(holder: CommonItemViewHolder, position: Int) {

        super.onBindViewHolder(holder, position)

        if (isCustomItem) {

            // The cast holds only because initViewHolderField built a CustomListItemViewHolder
            // under the same flag.
            val customListItemViewHolder: CustomListItemViewHolder = holder as CustomListItemViewHolder
            val data: Item = itemList[position]

            TextUtilsFrame.setTextByVisibility(data.info, customListItemViewHolder.textInfo)

            customListItemViewHolder.swapTags(data.categories)

            // Both icons are hidden first because holders are reused. Without this, a bookmark or
            // note icon from an earlier row could stay visible.
            customListItemViewHolder.imageFavorite.visibility = View.GONE
            customListItemViewHolder.imageNote.visibility = View.GONE

            // With no itemExchange, both icons stay hidden. A note made only of whitespace also
            // leaves the note icon hidden.
            data.itemExchange?.apply {

                if (isBookmark) {
                    customListItemViewHolder.imageFavorite.visibility = View.VISIBLE
                }

                if (TextUtilsFrame.isNotEmptyTrimmed(note)) {
                    customListItemViewHolder.imageNote.visibility = View.VISIBLE
                }
            }
        }
    }

    // View type 1 for clickable items, 2 for unclickable ones
    override fun getItemViewType(position: Int): Int =
        if (ListItemHelper.isItemClickable(itemList[position])) 1 else 2

    /**
     * Layouts that are not custom fall back to the base adapter's layout.
     */
    override fun initLayoutId(): Int =
        if (isCustomItem) R.layout.item_custom_list else super.initLayoutId()

    override fun initViewHolderField(parent: ViewGroup, viewType: Int): CommonItemViewHolder =
        if (isCustomItem) CustomListItemViewHolder(inflateHolderView(parent, initLayoutId()))
        else CommonItemViewHolder(inflateHolderView(parent, initLayoutId()))
}
