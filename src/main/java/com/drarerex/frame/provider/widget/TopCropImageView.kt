/*
 * An image view that scales its drawable evenly so it covers the padded area, without any
 * translation. The image therefore stays pinned at the top-left, and any extra is cut from the
 * bottom or the right. The MATRIX scale type makes ImageView draw with the matrix built here.
 */
package com.drarerex.frame.provider.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

class TopCropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    init {
        scaleType = ImageView.ScaleType.MATRIX
    }

    private fun recomputeImgMatrix() {
        // No drawable set yet, nothing to scale.
        val d = drawable ?: return

        val matrix = imageMatrix

        val scale: Float
        val viewWidth: Int = width - paddingLeft - paddingRight
        val viewHeight: Int = height - paddingTop - paddingBottom
        val dwidth = d.intrinsicWidth
        val dheight = d.intrinsicHeight

        // Aspect check by cross-multiplying: a 50x50 drawable in a 100x200 area gives 10000 >
        // 5000, so the scale is 200/50 = 4 and the right half of the 200-wide image is cut off.
        if (dwidth * viewHeight > viewWidth * dheight) {
            scale = viewHeight.toFloat() / dheight
        } else {
            scale = viewWidth.toFloat() / dwidth
        }
        matrix.setScale(scale, scale)
        imageMatrix = matrix
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        recomputeImgMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // This runs before super applies the new bounds, so width and height still hold the old
        // size; onLayout then recomputes with the new one.
        recomputeImgMatrix()
        return super.setFrame(l, t, r, b)
    }
}
