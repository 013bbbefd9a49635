package com.drarerex.frame.view.helper.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Puts the start image right before the content, centered on it vertically.
 */
internal class ImageStartConstraints(
    private val contentRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        end.linkTo(contentRef.start)
        top.linkTo(contentRef.top)
        bottom.linkTo(contentRef.bottom)
    }
}
