package com.drarerex.frame.provider.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.drarerex.frame.R

/**
 * Image view whose height follows its width: height = width × ratio (attribute `ratio`, default
 * 1). A ratio of 0 keeps the normal measuring.
 */
class RatioImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val ratio: Float

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView, defStyle, 0)
        try {
            ratio = typedArray.getFloat(R.styleable.RatioImageView_ratio, 1f)
        } finally {
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (ratio > 0f) {
            val width = measuredWidth
            setMeasuredDimension(width, (width * ratio).toInt())
        }
    }
}
