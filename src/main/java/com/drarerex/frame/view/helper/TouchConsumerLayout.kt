/*
 * FrameLayout that lets an optional callback see every touch event before normal dispatch. If the
 * callback returns true, the event stops there and the layout reports it consumed. Otherwise, or
 * when no callback is set, FrameLayout dispatches it to the children as usual.
 */
package com.drarerex.frame.view.helper

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class TouchConsumerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    interface TouchConsumeCallback {
        fun dispatchTouchEvent(ev: MotionEvent): Boolean
    }

    private var touchConsumeCallback: TouchConsumeCallback? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Read once into a local so that the null check and the call use the same callback.
        val callback = touchConsumeCallback
        if (callback?.dispatchTouchEvent(ev) == true) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    @Synchronized
    fun setTouchConsumeCallback(touchConsumeCallback: TouchConsumeCallback) {
        this.touchConsumeCallback = touchConsumeCallback
    }
}
