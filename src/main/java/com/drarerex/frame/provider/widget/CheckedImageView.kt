/*
 * Implements Checkable on an image view by keeping a checked flag and exposing it as the android
 * state_checked entry in the drawable state, so state-list drawables can change with it.
 * setChecked and toggle change the flag and call refreshDrawableState, which rebuilds the state
 * through onCreateDrawableState; drawableStateChanged then invalidates to redraw.
 */
package com.drarerex.frame.provider.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import kotlin.jvm.JvmOverloads

class CheckedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatImageView(context, attrs, defStyleAttr), Checkable {

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    private var isChecked = false

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }

    public override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Requests one extra slot so that merging the checked state fits in the returned array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }

        return drawableState
    }

    override fun isChecked() = isChecked

    override fun toggle() {
        isChecked = !isChecked
        refreshDrawableState()
    }

    override fun setChecked(checked: Boolean) {
        if (checked != isChecked) {
            isChecked = checked
            refreshDrawableState()
        }
    }
}
