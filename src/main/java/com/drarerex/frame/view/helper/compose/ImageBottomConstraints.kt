package com.drarerex.frame.view.helper.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Puts the bottom image right below the content, centered on it.
 */
internal class ImageBottomConstraints(
    private val contentRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(contentRef.bottom)
        start.linkTo(contentRef.start)
        end.linkTo(contentRef.end)
    }
}
