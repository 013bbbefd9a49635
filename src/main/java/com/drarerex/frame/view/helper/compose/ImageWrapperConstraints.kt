/*
 * Positions a content element in a ConstraintLayout between up to four optional images. Each edge
 * links to the facing edge of its neighbouring image when that image's composable is supplied, and
 * to the parent's edge when it is null. Being a Function1 on ConstrainScope, an instance can be
 * passed where a constrainAs block is expected.
 */
package com.drarerex.frame.view.helper.compose

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ImageWrapperConstraints(
    private val imageTop: (@Composable () -> Unit)?,
    private val imageBottom: (@Composable () -> Unit)?,
    private val imageStart: (@Composable () -> Unit)?,
    private val imageEnd: (@Composable () -> Unit)?,
    private val refImgTop: ConstrainedLayoutReference,
    private val refImgBottom: ConstrainedLayoutReference,
    private val refImgStart: ConstrainedLayoutReference,
    private val refImgEnd: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(if (imageTop == null) parent.top else refImgTop.bottom)
        bottom.linkTo(if (imageBottom == null) parent.bottom else refImgBottom.top)
        start.linkTo(if (imageStart == null) parent.start else refImgStart.end)
        end.linkTo(if (imageEnd == null) parent.end else refImgEnd.start)
        // fillToConstraints makes the width span exactly the space between the start and end
        // anchors chosen above, rather than wrapping the content.
        width = Dimension.fillToConstraints
    }
}
