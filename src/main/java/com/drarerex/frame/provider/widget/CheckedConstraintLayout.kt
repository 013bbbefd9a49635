package com.drarerex.frame.provider.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.drarerex.frame.R
import kotlin.jvm.JvmOverloads

/**
 * Checked ConstraintLayout
 *
 * @constructor
 *
 * @param context Context
 * @param attrs Attribute set
 * @param defStyleAttr Def style attributes
 */
abstract class CheckedConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr), Checkable {

    /**
     * On checked change listener
     *
     * @constructor Create empty On checked change listener
     */
    interface OnCheckedChangeListener {
        /**
         * On checked changed
         *
         * @param view View
         * @param isChecked Is checked
         */
        fun onCheckedChanged(view: View, isChecked: Boolean)
    }

    companion object {

        /* ------------------------------- Constants ------------------------------- */

        /** Checked state set */
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    /* ------------------------------- Properties ------------------------------- */

    /** On checked change listeners */
    private val listeners = arrayListOf<OnCheckedChangeListener>()

    /** Is checked view */
    private var checked = false

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        // Guard makes repeated calls with the same value a no-op, so a listener that sets the same
        // state again does not recurse.
        if (this.checked != checked) {
            this.checked = checked

            // Only direct children are synced. Deeper descendants keep their own state.
            this.children.filter {it is Checkable }.forEach { childView ->
                (childView as Checkable).isChecked = this.checked
            }

            // Listeners run in the order they were added. Adding or removing one from inside a
            // callback breaks this iteration.
            listeners.forEach { listener ->
                listener.onCheckedChanged(this, this.checked)
            }

            refreshDrawableState()
        }
    }

    init {
        // Runs after the property initializers above, so the listener list exists when setChecked
        // fires here. The default is the current value, false.
        context.theme.obtainStyledAttributes(attrs, R.styleable.CheckedConstraintLayout, 0, 0).also { typedArray ->
            isChecked = typedArray.getBoolean(R.styleable.CheckedConstraintLayout_android_checked, isChecked)
        }.recycle()

        // Must be clickable for performClick to be reached on touch.
        isClickable = true
        isFocusable = true
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    override fun performClick(): Boolean {
        // A click only ever checks the layout, never unchecks it. Only setChecked or toggle can
        // clear it.
        if (!isChecked) {
            toggle()
        }

        return super.performClick()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for state_checked merged below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }

        return drawableState
    }

    /**
     * Add checked changed listener
     *
     * @param onCheckedChangeListener Listener
     */
    fun addOnCheckChangeListener(onCheckedChangeListener: OnCheckedChangeListener) {
        listeners.add(onCheckedChangeListener)
    }

    /**
     * Remove checked change listener
     *
     * @param onCheckedChangeListener Listener
     */
    fun removeOnCheckChangeListener(onCheckedChangeListener: OnCheckedChangeListener) {
        listeners.remove(onCheckedChangeListener)
    }
}
