package com.drarerex.frame.view.helper.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Puts the top image right above the content, centered on it.
 */
internal class ImageTopConstraints(
    private val contentRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        bottom.linkTo(contentRef.top)
        start.linkTo(contentRef.start)
        end.linkTo(contentRef.end)
    }
}
