/*
 * Supplies a constrainAs block that pins an element to the parent's start and centres it
 * vertically between the referenced content's top and bottom edges.
 */
package com.drarerex.frame.view.helper.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WrapperContentTopBottomStart(
    private val refContent: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(refContent.top)
        bottom.linkTo(refContent.bottom)
        start.linkTo(parent.start)
    }
}
