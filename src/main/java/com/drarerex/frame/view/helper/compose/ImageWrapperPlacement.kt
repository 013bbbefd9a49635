// These pieces reach into ConstraintLayout internals, as its inline ConstraintLayout does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.drarerex.frame.view.helper.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/**
 * Placement step for a custom layout. It passes the measured children to the ConstraintLayout
 * measurer, which positions them using the results of its measure pass.
 */
internal class ImageWrapperPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = with(measurer) {
        scope.performLayout(
            measurables = measurables
        )
    }
}
