/*
 * A WebView that passes its scroll events, and a rough reading of each touch gesture, to one
 * optional OnScrollChangedCallback. The nested-scroll, over-scroll and scroll-change hooks pass
 * their arguments straight through after the WebView has handled the event itself. onTouchEvent
 * lets the WebView process each event first. It then stores the DOWN position and compares later
 * MOVE and UP positions against it, reporting LEFT, RIGHT, TOP or BOTTOM once the offset on an
 * axis exceeds MIN_DISTANCE. The callback's methods all have bodies, so a listener overrides only
 * the events it cares about.
 */
package com.drarerex.frame.provider.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

import com.drarerex.frame.provider.helper.Logger

import kotlin.math.abs

class FrameWebView : WebView {
    /**
     * Touch coordinates in view pixels; the down values are the reference point that every later
     * MOVE and UP is measured against until the next DOWN.
     */
    private var downX = 0f
    private var upX = 0f
    private var movedX = 0f
    private var downY = 0f
    private var upY = 0f
    private var movedY = 0f

    private var lastDirection: Direction? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Only logs the short distance and returns nothing; it runs for each axis that did not move
     * past the threshold.
     */
    private fun getSwipeMinText(inputValue: Float) {
        Logger.i(STAG, "Swipe was only " + abs(inputValue) + " long, need at least " + MIN_DISTANCE)
    }

    override fun computeScroll() {
        super.computeScroll()
    }

    override fun computeVerticalScrollExtent(): Int {
        return super.computeVerticalScrollExtent()
    }

    override fun computeVerticalScrollOffset(): Int {
        return super.computeVerticalScrollOffset()
    }

    override fun computeVerticalScrollRange(): Int {
        return super.computeVerticalScrollRange()
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        // The callback is optional, so each forward happens only when one is set, and always after
        // the WebView's own handling.
        if(null!=onScrollChangedCallback){
            onScrollChangedCallback?.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        }
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        if(null!=onScrollChangedCallback){
            onScrollChangedCallback?.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if(null!=onScrollChangedCallback){
            onScrollChangedCallback?.onScroll(l, t, oldl, oldt)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The WebView handles the event first, so normal scrolling and taps still work; every path
        // returns this result, so the gesture reports never change whether the event counts as
        // consumed.
        val result = super.onTouchEvent(event)
        // Compares the raw action value, so only these four actions match; other values, such as
        // secondary-pointer events, report nothing.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                if(null!=onScrollChangedCallback){
                    onScrollChangedCallback?.onUserAction(Direction.DOWN)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                if(null!=onScrollChangedCallback){
                    onScrollChangedCallback?.onUserAction(Direction.CANCEL)
                }
            }
            MotionEvent.ACTION_UP -> {
                upX = event.x
                upY = event.y
                // Offsets are down minus up: a finger moving from x=100 to x=150 gives -50, read
                // as RIGHT; a negative y offset means the finger moved down the screen, read as
                // BOTTOM.
                val upX2 = downX - upX
                val upY2 = downY - upY
                // A horizontal swipe is reported first; a short move counts as a click
                if (abs(upX2) > MIN_DISTANCE) {
                    if (upX2 < 0) {
                        if(null!=onScrollChangedCallback){
                            onScrollChangedCallback?.onUserAction(Direction.RIGHT)
                        }
                        // Returning here means a swipe reports one direction and never reaches the
                        // click or the UP report.
                        return result
                    }
                    if (upX2 > 0) {
                        if(null!=onScrollChangedCallback){
                            onScrollChangedCallback?.onUserAction(Direction.LEFT)
                        }
                        return result
                    }
                } else {
                    getSwipeMinText(upX2)
                }
                // Reached only when the horizontal offset is at most MIN_DISTANCE, since any
                // larger horizontal offset is nonzero and returned above.
                if (abs(upY2) > MIN_DISTANCE) {
                    if (upY2 < 0) {
                        if(null!=onScrollChangedCallback){
                            onScrollChangedCallback?.onUserAction(Direction.BOTTOM)
                        }
                        return result
                    }
                    if (upY2 > 0) {
                        if(null!=onScrollChangedCallback){
                            onScrollChangedCallback?.onUserAction(Direction.TOP)
                        }
                        return result
                    }
                } else {
                    getSwipeMinText(upY2)
                    // Both offsets are at most one pixel here, so the tap is reported as a click
                    // before UP.
                    performClick()
                }


                // UP is sent only for a tap, because swipes returned earlier.
                if(null!=onScrollChangedCallback){
                    onScrollChangedCallback?.onUserAction(Direction.UP)
                }
            }
            // Runs on every move event with no early return, so a diagonal drag can report a
            // horizontal and a vertical direction on the same event, and the same direction
            // repeats while the offset stays past the threshold.
            MotionEvent.ACTION_MOVE -> {
                movedX = event.x
                movedY = event.y
                val movedX2 = downX - movedX
                val movedY2 = downY - movedY
                if (abs(movedX2) > MIN_DISTANCE) {
                    if (movedX2 < 0) {
                        if(null!=onScrollChangedCallback){
                            onScrollChangedCallback?.onUserAction(Direction.RIGHT)
                        }
                    }
                    if (movedX2 > 0) {
                        if(null!=onScrollChangedCallback){
                            onScrollChangedCallback?.onUserAction(Direction.LEFT)
                        }
                    }
                } else {
                    getSwipeMinText(movedX2)
                }
                if (abs(movedY2) > MIN_DISTANCE) {
                    if (movedY2 < 0) {
                        if(null!=onScrollChangedCallback){
                            onScrollChangedCallback?.onUserAction(Direction.BOTTOM)
                        }
                    }
                    if (movedY2 > 0) {
                        if(null!=onScrollChangedCallback){
                            onScrollChangedCallback?.onUserAction(Direction.TOP)
                        }
                    }
                } else {
                    getSwipeMinText(movedY2)
                }
            }
        }
        return result
    }

    /**
     * The three scroll hooks log their arguments by default and onUserAction does nothing, so
     * implementers override only what they need.
     */
    interface OnScrollChangedCallback {
        fun onNestedScroll(target: View,
                           dxConsumed: Int,
                           dyConsumed: Int,
                           dxUnconsumed: Int,
                           dyUnconsumed: Int){
            Logger.d("FrameWebView","onNestedScroll() called with: target = ["+target+
                    "], dxConsumed = ["+dxConsumed+"], dyConsumed = ["+dyConsumed+
                    "], dxUnconsumed = ["+dxUnconsumed+"], dyUnconsumed = ["+dyUnconsumed+"]")
        }
        fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean){
            Logger.d("FrameWebView","onOverScrolled() called with: scrollX = ["+scrollX+"], scrollY = ["+
                    scrollY+"], clampedX = ["+clampedX+"], clampedY = ["+clampedY+"]")

        }
        fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int){
            Logger.d("FrameWebView","onScroll() called with: l = ["+l+"], t = ["+t+"], oldl = ["+oldl+"], oldt = ["+oldt+"]")
        }
        fun onUserAction(direction: Direction){}
    }
    /**
     * UP, DOWN and CANCEL name touch phases; TOP, BOTTOM, LEFT and RIGHT name the way a gesture
     * travelled, as worked out in onTouchEvent.
     */
    enum class Direction{
        UP,DOWN,CANCEL,TOP,BOTTOM,LEFT,RIGHT
    }
    /**
     * Single listener slot: a new value replaces the old one, and null turns all forwarding off.
     */
    var onScrollChangedCallback: OnScrollChangedCallback? = null
    companion object {
        private const val STAG = "FrameWebView"
        /**
         * Threshold in pixels for the absolute offset, which must exceed it, so a 1-pixel move
         * still counts as no movement.
         */
        private const val MIN_DISTANCE = 1
    }
}
