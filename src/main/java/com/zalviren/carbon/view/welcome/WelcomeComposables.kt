/*
 * Draws a full-width outlined login button for an auth method string and picks the button's label
 * and leading icon from that same string. LoginButton hands the icon composable from
 * getButtonImageComposable to ImageWrapper, and shows the centred label from getButtonText inside
 * it. A click passes the unchanged string back to onClick. Two parallel if-chains recognise
 * "webex", "google", "linkedin" and "sso", so a new method needs a branch in both chains.
 */
package com.zalviren.carbon.view.welcome

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zalviren.carbon.R
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.view.helper.compose.ImageWrapper

@Composable
fun LoginButton(authMethod: String, onClick: (String) -> Unit) {

    // The outer Box only adds the top margin, so that spacing stays outside the border and the
    // touch area.
    Box(modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.margin_medium))) {
        // Modifier order matters here. Background and border come before clickable, and the inner
        // padding comes after it, so the ripple and hit area cover the whole rounded shape,
        // including the padding.
        Box(
            modifier = Modifier.fillMaxWidth()
                .background(
                    colorResource(R.color.white),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.simple_button_radius))
                )
                .border(
                    border = BorderStroke(
                        width = dimensionResource(R.dimen.outline_height),
                        color = colorResource(R.color.outlined_button_border_color)
                    ),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.simple_button_radius))
                )
                .clickable { onClick(authMethod) }
                .padding(
                    start = dimensionResource(R.dimen.margin_large),
                    top = dimensionResource(R.dimen.margin_x_medium),
                    end = dimensionResource(R.dimen.margin_large),
                    bottom = dimensionResource(R.dimen.margin_x_medium)
                )
        ) {
            ImageWrapper(
                modifier = Modifier.fillMaxWidth().align(Alignment.CenterStart),
                imageStart = getButtonImageComposable(authMethod)
            ) {

                ConstraintLayout(modifier = Modifier.fillMaxWidth()) {

                    val (textLayout, iconLayout) = createRefs()

                    Text(
                        text = getButtonText(authMethod),
                        modifier = Modifier.constrainAs(textLayout) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // fillToConstraints stretches the text from the parent's start to its
                            // end, so TextAlign.Center centres the label across the full width the
                            // layout gets.
                            width = Dimension.fillToConstraints
                        },
                        color = colorResource(R.color.outlined_button_text_color),
                        fontSize = dimensionResource(R.dimen.text_size_regular).value.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun Preview() {
    // Renders the "webex" branch, which uses ic_webex_login and the continue_with string.
    LoginButton(
        authMethod = "webex",
        onClick = {}
    )
}

fun getButtonImageComposable(authMethod: String): @Composable () -> Unit {
    // Only "sso" takes its own factory; every other value, including unknown ones, goes through
    // the drawable lookup.
    if (authMethod == "sso") return getSSOLoginComposableFunction()
    return getLoginComposableFunction(authMethod)
}

fun getButtonText(authMethod: String): String {
    return if (authMethod == "webex") {
        ResourceHelper.getStringById(R.string.continue_with, "Webex")
    } else if (authMethod == "google.com".replace(".com", "")) {
        ResourceHelper.getStringById(R.string.continue_with, "Google")
    } else if (authMethod == "linkedin.com".replace(".com", "")) {
        ResourceHelper.getStringById(R.string.continue_with, "LinkedIn")
    } else if (authMethod == "sso") {
        ResourceHelper.getStringById(R.string.sso_button_title)
    } else ""

}

private fun getLoginComposableFunction(authMethod: String): @Composable () -> Unit {

    @DrawableRes
    val drawableId = if (authMethod == "webex") {
        R.drawable.ic_webex_login
    } else if (authMethod == "google.com".replace(".com", "")) {
        R.drawable.ic_google_login
    } else if (authMethod == "linkedin.com".replace(".com", "")) {
        R.drawable.ic_linkedin_login
    } else R.drawable.ic_socio_icon

    return {
        // A null contentDescription leaves the icon without its own accessibility label; the
        // button text describes the action.
        Image(painter = painterResource(id = drawableId), contentDescription = null)
    }
}

private fun getSSOLoginComposableFunction(): @Composable () -> Unit {
    return {
        // SSO always shows the same generic icon that unknown methods get.
        Image(painter = painterResource(R.drawable.ic_socio_icon), contentDescription = null)
    }
}
