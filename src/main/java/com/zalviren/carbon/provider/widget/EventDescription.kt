/*
 * Renders an event's lobby description card in Compose: a header with logo, name and an optional
 * "view more" link, then optional date range, progress bar, location row and rich-text
 * description, each shown only when its data is present. EventDescription is the entry point; it
 * reads a LobbyDescriptionView.ViewState and picks which private sections to emit. The "view more"
 * listener travels through LocalShowMoreClickListener rather than parameters, so it must be
 * provided above HeaderSection. In summary mode the description is capped in height and cannot be
 * scrolled by touch or mouse wheel, and the event name is cut to two lines.
 */
package com.zalviren.carbon.provider.widget

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.EventLocation
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionView
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.DescriptionView
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.helper.compose.textSizeLarge
import com.drarerex.frame.view.helper.compose.textSizeRegular
import com.drarerex.frame.view.helper.compose.textSizeSmall

/**
 * Alpha applied to the base colour for the progress track, and for the whole bar once the event
 * has finished.
 */
private const val PROGRESSBAR_BACKGROUND_ALPHA = 0.8f

/** Maximum height of the summary description, as a fraction of its measured width. */
private const val RICH_TEXT_AREA_HEIGHT_RATIO = 0.66f

/**
 * Static local with no usable default: reading it where no provider is active throws
 * IllegalStateException, so every ShowMoreText must sit inside the provider set up in
 * EventDescription.
 */
val LocalShowMoreClickListener: ProvidableCompositionLocal<OnAsyncSetter<Void?>> =
    staticCompositionLocalOf { error("No show more click listener provided") }

/**
 * Decorative chevron with a null content description, so accessibility services skip it; the
 * location row uses it as a trailing "opens" cue.
 */
@Composable
internal fun ChevronIcon(modifier: Modifier) {
    Image(
        modifier = modifier,
        painter = painterResource(R.drawable.ic_lobby_chevron),
        contentDescription = null
    )
}

@Composable
private fun DescriptionSection(description: String, isSummaryView: Boolean) {
    // Only summary mode adds the height cap and scroll lock; the full view lets the description
    // grow to its natural height.
    var dynamicModifier = Modifier.fillMaxWidth()
    if (isSummaryView) {
        // Width starts at 0 dp and is written once, on the first draw, from the measured pixel
        // width. Because the value is read during composition for heightIn, writing it recomposes
        // with the real cap: a 300 dp wide area gets a maximum height of 198 dp. Until that first
        // draw the cap is 0 dp.
        val width = remember {
            mutableStateOf(Dp(0f))
        }
        dynamicModifier = dynamicModifier
            .drawWithContent {
                // Writing only while the stored width is still zero keeps later draws from
                // changing the state again.
                if (width.value == Dp(0F)) {
                    width.value = size.width.toDp()
                }
                // Draws the view as usual; the lambda exists only to capture the width.
                drawContent()
            }
            .heightIn(max = width.value * RICH_TEXT_AREA_HEIGHT_RATIO)
            .verticalScroll(ScrollState(0), enabled = false)
            .disableMouseScroll()
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The factory builds the view once per description and isSummaryView pair. The key
        // rebuilds the view whenever either value changes.
        key(description, isSummaryView) {
            // AndroidView hosts a classic DescriptionView; the factory runs only when the key
            // block is recreated, so the view keeps its loaded content across ordinary
            // recompositions.
            AndroidView(
                factory = { context ->
                    buildDescriptionView(context, description, isSummaryView)
                },
                modifier = dynamicModifier
            )
        }
    }
}

@Composable
fun EventDescription(
    viewState: LobbyDescriptionView.ViewState,
    showMoreClickListener: OnAsyncSetter<Void?>,
    isSummaryView: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            .padding(dimensionResource(R.dimen.margin_big)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the header is wrapped, because the only reader of the local, ShowMoreText, lives
        // inside HeaderSection.
        CompositionLocalProvider(LocalShowMoreClickListener provides showMoreClickListener) {
            HeaderSection(
                holder = viewState.accessibilityImageUrlHolder,
                eventName = viewState.eventName,
                isSummaryView = isSummaryView,
            )
        }
        val marginBig = dimensionResource(R.dimen.margin_big)
        val isCommunity = viewState.isCommunity
        val eventDays = viewState.eventDays
        // "-1" marks missing days; community events hide the date row even when days are set.
        if (!isCommunity && eventDays != "-1") {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.margin_medium)))
            EventTimeRangeSection(eventDays = eventDays)
        }

        val eventProgress = viewState.eventProgress
        // -1f marks unknown progress; as with the date row, community events never show the bar.
        if (!isCommunity && eventProgress != -1f) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.margin_big)))
            EventProgressBarSection(eventProgress = eventProgress)
        }

        val eventLocation = viewState.eventLocation
        // Both the visibility flag and a non-null location are needed; LocationSection also emits
        // nothing when the location has no name.
        if (viewState.isLocationVisible && eventLocation != null) {
            LocationSection(location = eventLocation)
        }
        val description: String = viewState.description
        // An empty description skips the spacer as well, so no trailing gap is left under the
        // card.
        if (TextUtilsFrame.isNotEmpty(description)) {
            Spacer(modifier = Modifier.height(marginBig))
            DescriptionSection(description = description, isSummaryView = isSummaryView)
        }

    }
}

@Composable
private fun EventLogo(
    holder: AccessibilityImageUrlHolder,
    modifier: Modifier = Modifier
) {
    // Order matters: background and padding go on first, so a white margin_tiny frame surrounds
    // the logo, which is then clipped to rounded corners and sized to lobby_event_logo_size inside
    // that frame.
    CarbonNetworkImage(modifier = modifier
        .background(colorResource(R.color.white))
        .padding(dimensionResource(R.dimen.margin_tiny))
        .clip(
            shape = RoundedCornerShape(dimensionResource(R.dimen.simple_button_radius))
        )
        .size(dimensionResource(R.dimen.lobby_event_logo_size))
        .clearAndSetSemantics {
            // clearAndSetSemantics drops the image's own semantics; a null alt text becomes an
            // empty description, and only an explicit true for imageIsDecorative hides the logo
            // from accessibility (null and false keep it visible).
            contentDescription = holder.imageAltText ?: ""
            if (holder.imageIsDecorative == true) invisibleToUser()
        },
        accessibilityImageUrlHolder = holder,
        contentScale = ContentScale.Crop,
        placeholderDrawableId = R.drawable.ic_placeholder_event_small,
        errorDrawableId = R.drawable.ic_placeholder_event_small
    )
}

@Composable
private fun EventNameText(eventName: String, isSummaryView: Boolean, modifier: Modifier = Modifier) {
    // Summary mode shows at most two lines and ends with an ellipsis; the full view allows any
    // number of lines.
    Text(
        modifier = modifier,
        text = eventName,
        fontSize = textSizeLarge(),
        color = colorResource(id = R.color.black),
        letterSpacing = 0.sp,
        overflow = if (isSummaryView) TextOverflow.Ellipsis else TextOverflow.Clip,
        maxLines = if (isSummaryView) 2 else Int.MAX_VALUE,
    )
}

@Composable
private fun EventProgressBarSection(eventProgress: Float) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A finished event uses dark gray and the "ended" text; any other progress uses the accent
        // colour and the "in progress" text.
        val isEventFinished: Boolean = isEventFinished(eventProgress)
        val infoText: String
        val colorId: Color
        if (isEventFinished) {
            infoText = stringResource(R.string.lobby_event_ended)
            colorId = Color(ResourceHelper.getColorIntById(R.color.dark_gray))
        } else {
            infoText = stringResource(R.string.lobby_event_in_progress)
            colorId = Color(ResourceHelper.getColorIntById(R.color.color_accent))
        }
        // Color.copy takes alpha as its first argument, so this is the same colour at 80% opacity.
        val backgroundColor = colorId.copy(PROGRESSBAR_BACKGROUND_ALPHA)
        // When finished, the fill and track share one colour, so the bar reads as a single flat
        // band instead of showing a filled part.
        val progressColor = if (isEventFinished) backgroundColor else colorId
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // matchParentSize makes the bar take the size of the Box, which is set by the
            // icon-and-text row; the row is emitted later, so it draws on top of the bar.
            ProgressBar(
                progress = eventProgress,
                progressColor = progressColor,
                backgroundColor = backgroundColor, modifier = Modifier.matchParentSize()
            )
            ProgressBarIconAndText(
                isEventFinished = isEventFinished,
                infoText = infoText
            )
        }
    }
}

@Composable
private fun EventTimeRangeSection(eventDays: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(R.drawable.ic_lobby_calendar),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.margin_medium)))
        Text(
            text = eventDays,
            fontSize = textSizeSmall(),
            color = colorResource(R.color.lobby_description_events_day_color),
            textAlign = TextAlign.Center,
            style = TextStyle()
        )
    }
}

@Composable
private fun HeaderSection(
    holder: AccessibilityImageUrlHolder,
    eventName: String,
    isSummaryView: Boolean
) {
    // Logo at the start, name taking all remaining width through weight(1f), and the "view more"
    // link, in summary mode only, pinned at the end.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.fillMaxWidth()
    ) {
        EventLogo(holder = holder)
        val marginMedium = dimensionResource(R.dimen.margin_medium)
        val marginXMedium = dimensionResource(R.dimen.margin_x_medium)
        EventNameText(
            modifier = Modifier
                .padding(start = marginMedium)
                .weight(1f),
            eventName = eventName,
            isSummaryView = isSummaryView
        )
        if (isSummaryView) {
            ShowMoreText(
                modifier = Modifier.padding(start = marginXMedium)
            )
        }
    }
}

@Composable
internal fun LocationIcon(modifier: Modifier) {
    // Decorative location pin; the row's text carries the meaning, so the image has no content
    // description.
    Image(
        modifier = modifier,
        painter = painterResource(R.drawable.ic_lobby_location),
        contentDescription = null
    )
}

@Composable
internal fun LocationName(
    locationName: String,
    modifier: Modifier
) {
    // One line with an ellipsis, so a long name never pushes the chevron out of the row.
    Text(
        modifier = modifier,
        text = locationName,
        fontSize = textSizeSmall(),
        color = colorResource(R.color.black),
        letterSpacing = 0.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
private fun LocationRow(latitude: String, longitude: String, locationName: String) {
    val context = LocalContext.current
    // The whole row is the tap target; the context is captured during composition and used when
    // the click fires.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Passes the raw latitude and longitude strings and the display name to
                // OpenUriProvider.openGoogleMaps.
                OpenUriProvider.openGoogleMaps(
                    context, latitude, longitude,
                    locationName
                )
            }
    ) {
        val (icon, name, chevron) = createRefs()
        LocationIcon(
            modifier = Modifier.constrainAs(icon) {
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            }
        )
        val marginMedium = dimensionResource(R.dimen.margin_medium)
        LocationName(
            locationName = locationName,
            modifier = Modifier.constrainAs(name) {
                // The name is tied to both the icon and the chevron, and fillToConstraints makes
                // it take exactly the space between them minus margin_medium on each side.
                start.linkTo(icon.end, margin = marginMedium)
                end.linkTo(chevron.start, margin = marginMedium)
                width = Dimension.fillToConstraints
                centerVerticallyTo(parent)
            }
        )
        ChevronIcon(
            modifier = Modifier.constrainAs(chevron) {
                end.linkTo(parent.end)
                centerVerticallyTo(parent)
            }
        )
    }
}

@Composable
private fun LocationSection(
    location: EventLocation
) {
    val locationName = location.name
    // A location without a name renders nothing at all, not even the dividers or spacers.
    if (locationName != null) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.margin_big)))
            // The same colour and thickness are used for the dividers above and below the row.
            val color = Color(
                ResourceHelper.getColorIntById(R.color.light_blue_grey)
            )
            val thickness: Dp = dimensionResource(R.dimen.line_height)
            Divider(
                color = color,
                thickness = thickness
            )
            val mediumMargin = dimensionResource(R.dimen.margin_medium)
            Spacer(modifier = Modifier.height(mediumMargin))
            LocationRow(
                latitude = location.latitude,
                longitude = location.longitude,
                locationName = locationName
            )
            Spacer(modifier = Modifier.height(mediumMargin))
            Divider(
                color = color,
                thickness = thickness
            )
        }
    }
}

@Composable
fun ProgressBar(
    progress: Float,
    progressColor: Color,
    backgroundColor: Color,
    modifier: Modifier,
) {
    // The rounded clip is applied on top of the caller's modifier, so the bar's corners match the
    // logo and button radius.
    LinearProgressIndicator(
        progress = progress,
        modifier = modifier.clip(
            shape = RoundedCornerShape(dimensionResource(R.dimen.simple_button_radius))
        ),
        color = progressColor,
        backgroundColor = backgroundColor
    )
}

@Composable
private fun ProgressBarIconAndText(isEventFinished: Boolean, infoText: String) {
    val mediumMargin = dimensionResource(R.dimen.margin_medium)
    // A finished event centres its text with no start padding; a running one starts at margin_big
    // to leave room for the icon.
    val startHorizontalPadding =
        if (isEventFinished) Dp(0f) else dimensionResource(R.dimen.margin_big)
    // The medium top and bottom padding sets the row's height and so the height of the progress
    // bar drawn behind it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = startHorizontalPadding,
                top = mediumMargin,
                bottom = mediumMargin
            ),
        horizontalArrangement = if (isEventFinished) Arrangement.Center else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (!isEventFinished) {
            // The reminder icon appears only while the event is running and is tinted white to
            // contrast with the accent bar.
            Image(
                modifier = Modifier.size(dimensionResource(R.dimen.lobby_progressbar_icon_size)),
                painter = painterResource(R.drawable.ic_reminder),
                contentDescription = "",
                colorFilter = ColorFilter.tint(colorResource(R.color.white))
            )
            Spacer(modifier = Modifier.width(mediumMargin))
        }

        Text(
            text = infoText,
            fontSize = textSizeSmall(),
            color = colorResource(R.color.white),
            letterSpacing = 0.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
private fun ShowMoreText(modifier: Modifier) {
    // Reading the local here throws if no provider is active; see LocalShowMoreClickListener.
    val colorId = Color(ResourceHelper.getColorIntById(R.color.color_accent))
    val showMoreClickListener = LocalShowMoreClickListener.current
    val viewMore = stringResource(R.string.view_more)
    Text(
        modifier = modifier
            .clickable {
                onShowMoreClick(showMoreClickListener = showMoreClickListener)
            },
        text = viewMore,
        fontSize = textSizeRegular(),
        color = colorId,
        letterSpacing = 0.sp,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Builds the classic view used by DescriptionSection; it runs inside the AndroidView factory, so
 * once per key of description and summary flag.
 */
private fun buildDescriptionView(
    context: Context,
    description: String,
    isSummaryView: Boolean
): DescriptionView {
    val descriptionView = DescriptionView(context)
    // In summary mode the view spans the parent width and wraps its height, and the same values
    // are copied into FrameLayout params for setWebOverviewLayoutParams so the inner content sizes
    // the same way.
    if (isSummaryView) {
        descriptionView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        descriptionView.setWebOverviewLayoutParams(
            FrameLayout.LayoutParams(descriptionView.layoutParams)
        )
    }
    descriptionView.loadDescription(description)
    // Every URL the view reports is handed to OpenUriProvider.openUrl with the view's context, and
    // the callback returns true.
    descriptionView.setOverrideWebViewUrlCallback { _, url ->
        OpenUriProvider.openUrl(context, url)
        true
    }
    return descriptionView
}

/**
 * Keyed on Unit, so the loop starts once and keeps running for as long as the modifier stays
 * attached.
 */
fun Modifier.disableMouseScroll() = this.pointerInput(Unit) {
    awaitPointerEventScope {
        while (true) {
            // The Initial pass runs before descendants handle the event, so consuming here marks
            // scroll changes as used before the hosted description sees them.
            val pointerEvent = awaitPointerEvent(PointerEventPass.Initial)
            // Only wheel scroll events are consumed; presses, moves and releases pass through, so
            // taps on links still work.
            when (pointerEvent.type) {
                PointerEventType.Scroll -> {
                    pointerEvent.changes.forEach { it.consume() }
                }
            }
        }
    }
}

/**
 * Only exactly 1f counts as finished; 0.999f is still shown as in progress.
 */
private fun isEventFinished(progress: Float) = progress == 1f

/**
 * Forwards the click to the provided listener through its onVoid call, with no value.
 */
private fun onShowMoreClick(showMoreClickListener: OnAsyncSetter<Void?>) =
    showMoreClickListener.onVoid()
