/*
 * Compose building blocks for a settings screen: a centered gray text line and a clickable
 * settings row. The row layers modifiers on a Box so that a top gap sits outside the white
 * clickable area while the side padding sits inside it. Inside, a DrawableWrapper given a chevron
 * drawable holds a ConstraintLayout with a label and an optional value text. The label's end
 * constraint changes depending on whether a value is given.
 */
package com.zalviren.carbon.view.home.pages.me.settings

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zalviren.carbon.R
import com.drarerex.frame.view.helper.compose.DrawableWrapper

/**
 * Shows a row with both a label and a value, and a click handler that does nothing.
 */
@Preview
@Composable
fun Preview() {
    SettingsRow("Test", valueText = "Value") {

    }
}

@Composable
fun RegularText(text: String) {
    // The font size takes the raw number of the dimension resource and reads it as sp, so a 14dp
    // dimension becomes 14sp.
    Text(modifier = Modifier.fillMaxWidth(),
        text = text,
        color = colorResource(id = R.color.dark_gray),
        fontSize = dimensionResource(id = R.dimen.text_size_regular).value.sp,
        textAlign = TextAlign.Center
    )
}

@Composable
fun SettingsRow(text: String, maxLines: Int = 5, valueText: String? = null,
    @ColorRes textColor: Int = R.color.text_simple,
    textAlignment: TextAlign = TextAlign.Start,
    onClick: () -> Unit
){
    // Modifier order matters here: the top padding comes before background and clickable, so that
    // gap stays uncolored and ignores taps. The start and end padding come after them, so taps on
    // the side padding still call onClick.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.margin_tiny))
            .background(color = colorResource(R.color.white))
            .clickable(onClick = onClick)
            .padding(
                start = dimensionResource(R.dimen.margin_big),
                end = dimensionResource(R.dimen.space_between_content_areas)
            )
            .defaultMinSize(minHeight = dimensionResource(R.dimen.me_line_min_height)),
        contentAlignment = Alignment.TopStart
    ){
        DrawableWrapper(modifier = Modifier
            .fillMaxWidth()
            .align(alignment = Alignment.CenterStart), drawableEnd = R.drawable.ic_chevron_end){
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                val (textRef, valueRef) = createRefs()
                // The value Text is composed only when valueText is non-null; otherwise valueRef
                // is created but never constrained.
                valueText?.let{
                    Text(
                        modifier = Modifier.constrainAs(valueRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                        },
                        text = it,
                        color = colorResource(id = R.color.dark_gray),
                        fontSize = dimensionResource(id = R.dimen.text_size_regular).value.sp,
                        textAlign = TextAlign.Start,
                        maxLines = maxLines
                    )
                }
                Text(modifier = Modifier.constrainAs(textRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    // With a value present, the label ends at the value's start, so a long label
                    // wraps beside the value instead of running under it.
                    if(valueText != null) {
                        end.linkTo(valueRef.start)
                    }else{
                        end.linkTo(parent.end)
                    }
                    // This makes the label as wide as the space between its start and end links,
                    // so textAlignment works across that whole span.
                    width = Dimension.fillToConstraints
                },
                    text = text,
                    color = colorResource(id = textColor),
                    fontSize = dimensionResource(id = R.dimen.text_size_big).value.sp,

                    textAlign = textAlignment
                )
            }
        }
    }
}
