package com.drarerex.frame.view.helper.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Puts the end image right after the content, centered on it vertically.
 */
internal class ImageEndConstraints(
    private val contentRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(contentRef.end)
        top.linkTo(contentRef.top)
        bottom.linkTo(contentRef.bottom)
    }
}
