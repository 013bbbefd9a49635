/*
 * Paints the given drawable as a horizontal line beneath list rows, spanning the list width inside
 * its left and right padding; because it draws in onDrawOver, the line sits on top of the item
 * content.
 */
package com.zalviren.carbon.provider.widget

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SessionConflictItemDecoration(private val drawable: Drawable) :
    RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right: Int = parent.width - parent.paddingRight
        // Walks the laid-out children and skips the one showing the adapter's last item.
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child: View? = parent.getChildAt(i)
            if (null != child && parent.getChildAdapterPosition(child) != lastPosition) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The line starts below the child's bottom margin and is as tall as the drawable's
                // intrinsic height, so a child bottom of 200 with margin 8 and height 2 gives the
                // range 208 to 210.
                val top = child.bottom + params.bottomMargin
                val bottom = top + drawable.intrinsicHeight
                drawable.setBounds(left, top, right, bottom)
                drawable.draw(canvas)
            }
        }
    }
}
