/*
 * Binds FilterPopupItem data into a RecyclerView where each row is one TextView. Items with a name
 * or tag become rounded labels whose text color is picked for contrast against the item color;
 * items without one become fixed-size circles. Both kinds are then tinted with the item color
 * through EventHelper. setTypeFace only takes effect on later binds, and swapItems sorts lists of
 * two or more before passing them to the base adapter.
 */
package com.zalviren.carbon.view.home.pages.events.session.adapter.tag.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Category
import com.zalviren.carbon.model.entity.FilterLane
import com.zalviren.carbon.model.entity.FilterPopupItem
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.helper.EventHelper
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.ViewUtils
import java.util.ArrayList

/**
 * Displays colored tags; items without a name are drawn as colored circles.
 *
 * @param <T> Track/Category
 */
class TagAdapter<T : FilterLane> @JvmOverloads constructor(
        private val textSize: Int = -1, private val isFull: Boolean = false,
        private val horizontalPadding: Int = -1,
        private val verticalPadding: Int = ResourceHelper.getDimensionPixelSizeById(R.dimen.margin_tiny)
) : BaseRecyclerAdapter<T, TagViewHolder>() {
    /**
     * Used as both width and height, so unnamed items come out square before the rounded
     * background is applied.
     */
    private val circleSize: Int = ResourceHelper.getDimensionPixelSizeById(R.dimen.margin_big)
    /**
     * -1 means no style; any larger value is passed as the style argument to setTypeface.
     */
    private var typeFace = -1
    private var defaultTextColors: ColorStateList? = null
    constructor(isFull: Boolean): this(-1, isFull)

    override fun initViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder =
            TagViewHolder(inflateHolderView(parent, R.layout.item_tag)).also {
                // Captured once from the first inflated holder, so recycled views that were
                // recolored can be reset to the layout colors.
                if (defaultTextColors == null) defaultTextColors = it.textTag.textColors
            }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        Logger.dS(TAG, "onBindViewHolder() called with: holder = [$holder], position = [$position]")
        val item = itemList[position] as FilterPopupItem
        val layoutParams = holder.textTag.layoutParams
        // isFull picks the full name; otherwise the shorter tag is shown.
        val name = if(isFull) item.name else item.tag
        if (TextUtilsFrame.isNotEmpty(name)) {
            holder.textTag.text = name
            val color = item.color
            // With no color, the text color goes back to the layout's default.
            if (TextUtilsFrame.isNotEmpty(color)) {
                // dark text on bright backgrounds, light text otherwise
                val textColor = if (ViewUtils.getBrightnessOfColor(Color.parseColor(color)) > 216)
                    ResourceHelper.getColorIntById(R.color.black) else ResourceHelper.getColorIntById(R.color.white)
                holder.textTag.setTextColor(textColor)
            } else {
                defaultTextColors?.let { holder.textTag.setTextColor(it) }
            }

            // A non-positive size keeps the layout's size; the value is in pixels.
            if (textSize > 0)
                holder.textTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())

            if (typeFace > -1)
                holder.textTag.setTypeface(holder.textTag.typeface, typeFace)

            // Padding above zero also switches the background drawable; verticalPadding is only
            // applied in this branch.
            if(horizontalPadding > 0){
                holder.textTag.setPadding(horizontalPadding, verticalPadding,
                        horizontalPadding, verticalPadding)

                holder.textTag.setBackgroundResource(R.drawable.bg_rounded_tag_text)
            } else
                holder.textTag.setBackgroundResource(R.drawable.bg_rounded_group_text)

            // Resets the size because a recycled holder may still carry the circle dimensions.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            // Clears text left over from the previous item bound to this holder.
            holder.textTag.text = ""
            holder.textTag.setBackgroundResource(R.drawable.bg_rounded_tag)
            layoutParams.height = circleSize
            layoutParams.width = circleSize
        }
        holder.textTag.layoutParams = layoutParams

        // Each background resource set above must inflate to a GradientDrawable for this cast;
        // tinting happens after the background is replaced, so the new drawable gets the color.
        val background = holder.textTag.background as GradientDrawable
        EventHelper.makeGradientDrawableColored(background, item.color)
    }

    fun setTypeFace(typeFace: Int) {
        this.typeFace = typeFace
    }


    override fun swapItems(swapList: ArrayList<T>) {
        swapList.apply {
            if (ListUtils.isListNotEmpty(swapList) && swapList.size > 1) {
                // Two Tracks or two Categories use their own compareTo; any mixed pair counts as
                // equal.
                sortWith(Comparator { o1, o2 ->
                    if (o1 is Track && o2 is Track) {
                        o1.compareTo(o2)
                    } else if (o1 is Category && o2 is Category) {
                        o1.compareTo(o2)
                    } else 0
                })
            }
        }
        // The list is sorted in place before the base adapter receives it.
        super.swapItems(swapList)
    }
}
