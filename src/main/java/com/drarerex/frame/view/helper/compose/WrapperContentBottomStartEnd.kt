/*
 * Supplies a constrainAs block that pins an element to the parent's bottom and centres it
 * horizontally between the referenced content's start and end edges.
 */
package com.drarerex.frame.view.helper.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WrapperContentBottomStartEnd(
    private val refContent: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        bottom.linkTo(parent.bottom)
        start.linkTo(refContent.start)
        end.linkTo(refContent.end)
    }
}
