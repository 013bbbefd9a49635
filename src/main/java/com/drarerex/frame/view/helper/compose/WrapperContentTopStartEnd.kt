/*
 * Supplies a constrainAs block that pins an element to the parent's top and centres it
 * horizontally between the referenced content's start and end edges.
 */
package com.drarerex.frame.view.helper.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WrapperContentTopStartEnd(
    private val refContent: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(parent.top)
        start.linkTo(refContent.start)
        end.linkTo(refContent.end)
    }
}
