/*
 * Builds a constraint row where the icon is pinned to the start edge and the chevron to the end
 * edge, and the name fills the space between them with a medium margin on each side. All three are
 * centred vertically.
 */
package com.zalviren.carbon.provider.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zalviren.carbon.R

// Location icon, location name and chevron laid out in a single row
@Composable
internal fun LocationRowConstraintContent(
    locationName: String,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(modifier = modifier) {
        val (startImageRef, textRef, endImageRef) = createRefs()

        LocationIcon(modifier = Modifier.constrainAs(startImageRef) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
        })

        val margin = dimensionResource(R.dimen.margin_medium)
        LocationName(locationName,modifier = Modifier.constrainAs(textRef) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(startImageRef.end, margin = margin)
            end.linkTo(endImageRef.start, margin = margin)
            // fillToConstraints makes the name take only the gap between the two icons, so a long
            // name cannot push the chevron off the row.
            width = Dimension.fillToConstraints
        })

        ChevronIcon(modifier = Modifier.constrainAs(endImageRef) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        })
    }
}
