/*
 * Slides a guideline to a new percentage by animating guidePercent from its current value to the
 * target, reapplying the params every frame.
 */
package com.zalviren.carbon.extension

import android.animation.ValueAnimator
import android.view.animation.Interpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

fun Guideline.animatePercentage(target: Float, duration: Long, interpolator: Interpolator) {
    // Without ConstraintLayout params, the cast yields null and nothing animates.
    val params = this.layoutParams as? ConstraintLayout.LayoutParams
    params?.let {
        val animator = ValueAnimator.ofFloat(it.guidePercent, target)
        animator.duration = duration
        animator.interpolator = interpolator
        animator.addUpdateListener { value ->
            params.guidePercent = value.animatedValue as Float
            this.layoutParams = params
        }
        animator.start()
    }
}
