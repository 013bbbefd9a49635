/*
 * A RecyclerView that gives each child grid layout-animation parameters (index, count, row, column
 * and grid size) when it has an adapter and a GridLayoutManager, so a
 * GridLayoutAnimationController can stagger children by row and column. In any other setup it
 * falls back to RecyclerView's default parameters.
 */
package com.drarerex.frame.provider.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController
import android.view.animation.LayoutAnimationController

import androidx.recyclerview.R
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridAnimationRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.recyclerViewStyle
) : RecyclerView(context, attrs, defStyle) {
    override fun attachLayoutAnimationParameters(
        child: View,
        params: ViewGroup.LayoutParams,
        index: Int,
        count: Int
    ) {
        val layoutManager = this.layoutManager
        if (adapter != null && layoutManager is GridLayoutManager) {
            var animationParams: LayoutAnimationController.AnimationParameters? =
                params.layoutAnimationParameters
            // Creates grid parameters only when the child has none; an existing non-grid parameter
            // object fails the check below and is left unchanged.
            if (animationParams == null) {
                animationParams = GridLayoutAnimationController.AnimationParameters()
                params.layoutAnimationParameters = animationParams
            }
            if (animationParams is GridLayoutAnimationController.AnimationParameters) {
                animationParams.index = index
                animationParams.count = count
                val columns =
                    layoutManager.getSpanCount()
                animationParams.columnsCount = columns
                // Ceiling division: 7 children in 3 columns give (7 + 2) / 3 = 3 rows.
                animationParams.rowsCount = (count + columns - 1) / columns

                // Positions are counted back from the last child, which lands in the bottom-right
                // cell, and a partial row ends up on top: with 7 children in 3 columns, child 6
                // gets row 2 column 2, child 1 row 1 column 0, and child 0 row 0 column 2.
                val invertedIndex = count - 1 - index
                animationParams.column = columns - 1 - invertedIndex % columns
                animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns
            }
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count)
        }
    }

}
