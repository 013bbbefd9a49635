/*
 * Shows a live countdown to an event and plays a finishing sequence once it reaches zero.
 * EventCountdown builds an Rx interval that subtracts one tick from the remaining milliseconds on
 * each emission and maps the result through calculateRemainingTime. The resulting state drives
 * both the counters and the fireworks layer. When the state turns zero, the counters fade and
 * slide up, the heading moves down and grows while its wording switches, and a looping Lottie
 * animation starts behind everything. Heights and widths are captured on the first draw and then
 * held fixed, so the layout does not shrink as the counters leave or digits change.
 */
package com.zalviren.carbon.provider.widget

import android.text.format.DateUtils
import androidx.annotation.PluralsRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateOffset
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.runtime.rxjava3.subscribeAsState
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.zalviren.carbon.R
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.view.helper.compose.textSizeLarge
import com.drarerex.frame.view.helper.compose.textSizeMedium
import com.drarerex.frame.view.helper.compose.textSize2xLarge
import com.drarerex.frame.view.helper.compose.textSizeRegular
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit
import androidx.compose.runtime.LaunchedEffect

/**
 * Used for each digit change and for the length of the counters' fade-out.
 */
private const val COUNTDOWN_ANIMATION_DURATION = 500
/**
 * Delay before the heading moves and before the counters slide away; also the length of that
 * slide.
 */
private const val COUNTDOWN_REMOVING_DURATION = 1000
/**
 * Length of the heading's move and growth; also the delay before the counters fade and before the
 * fireworks appear.
 */
private const val STARTING_TEXT_ANIMATION_DURATION = 650
private const val COUNTDOWN_BACKGROUND_ALPHA = 0.2f
/**
 * Fraction of the countdown height where the vertical gradient reaches its bottom color; below it
 * that color continues.
 */
private const val COUNTDOWN_GRADIENT_END_OFFSET = 0.68f
private const val COUNTER_ITEM_ALPHA = 0.8f
/**
 * Lottie keypath wildcard that matches every layer, so the color override applies to the whole
 * animation.
 */
private const val LOTTIE_SEARCH_PATTERN = "**"

/**
 * Lays the fireworks behind the countdown at the countdown's size. tickTime is both the amount
 * subtracted per emission and the interval between emissions, and initialDelay defaults to one
 * tick.
 */
@Composable
fun EventCountdown(
    remainingMillis: Long,
    tickTime: Long = DateUtils.SECOND_IN_MILLIS,
    initialDelay: Long = tickTime,
) {
    // Remembered without keys, so the observable and the time it counts down from are built once;
    // later values of remainingMillis don't restart it.
    val observable = remember {
        getIntervalObservable(remainingMillis, tickTime, initialDelay)
    }
    // The initial value shows the full remaining time until the first tick arrives after
    // initialDelay.
    val remainingTimeState: State<RemainingTime> =
        observable.subscribeAsState(calculateRemainingTime(remainingMillis))

    SubcomposeLayout { constraints ->
        val countdown = subcompose(1) {
            CountdownMainView(remainingTimeState)
        }.map { it.measure(constraints) }.first()

        // FireworksAnimation emits nothing until its delayed flag is set, so this list is empty
        // while counting and lastOrNull yields null.
        val animationBg = subcompose(0) {
            with(remainingTimeState.value) {
                FireworksAnimation(
                    isFinished = isZero(),
                    height = countdown.height.toDp(),
                )
            }
        }.map { it.measure(constraints) }.lastOrNull()

        // The layout takes the countdown's size; the fireworks are placed first so they are drawn
        // underneath.
        layout(countdown.width, countdown.height) {
            animationBg?.placeRelative(0, 0)

            countdown.placeRelative(0, 0)
        }
    }
}

/**
 * Stacks the heading above the counters on a translucent accent-to-white gradient and drops the
 * bottom padding once the remaining time is zero.
 */
@Composable
fun CountdownMainView(remainingTimeState: State<RemainingTime>) {
    val background: Color =
        colorResource(R.color.color_accent).copy(alpha = COUNTDOWN_BACKGROUND_ALPHA)
    val bottomBackground: Color =
        colorResource(R.color.white).copy(alpha = COUNTDOWN_BACKGROUND_ALPHA)

    // Zero until the first draw; after that it holds the measured height, so the column keeps its
    // size when the counters leave.
    var height: Dp by remember { mutableStateOf(0.dp) }
    val margin = dimensionResource(R.dimen.margin_xxlarge)
    val smallMargin = dimensionResource(R.dimen.margin_small)
    val isFinished = remainingTimeState.value.isZero()

    val modifier = Modifier
        .background(
            Brush.verticalGradient(
                0f to background,
                COUNTDOWN_GRADIENT_END_OFFSET to bottomBackground,
            )
        )
        .fillMaxWidth()

    Column(
        modifier = modifier
            .drawWithContent {
                // Writing this state during draw causes one more composition with the fixed
                // height; only the first measurement is kept.
                if (height == 0.dp) {
                    height = size.height.toDp()
                }
                drawContent()
            }
            .height(if (height != 0.dp) height else Dp.Unspecified)
            .padding(
                start = smallMargin,
                top = margin,
                end = smallMargin,
                bottom = if (isFinished) 0.dp else margin,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Until the first draw, height is zero, so this offset is just minus the margin.
        EventStartingText(isFinished, centerScreenOffset = height / 2 - margin)

        Spacer(Modifier.height(dimensionResource(R.dimen.margin_medium)))

        CountersView(remainingTimeState)
    }
}

/**
 * Shows days, hours and minutes while at least one full day remains, and hours, minutes and
 * seconds otherwise, so at most three counters appear. Example: 1 d 2 h 3 min 4 s shows 1, 2, 3; 2
 * h 3 min 4 s shows 2, 3, 4.
 */
@Composable
private fun CountersView(remainingTimeState: State<RemainingTime>) {
    val remainingTime = remainingTimeState.value
    val dayTime = remainingTime.day.toInt()
    val hourTime = remainingTime.hour.toInt()
    val minuteTime = remainingTime.minute.toInt()
    val secondTime = remainingTime.second.toInt()

    val showDay = dayTime > 0

    // Hidden as soon as the remaining time is zero, using the delayed fade and slide from
    // countersViewExitAnimation.
    AnimatedVisibility(
        visible = !remainingTime.isZero(),
        exit = countersViewExitAnimation(),
    ) {
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            if (showDay) {
                CounterItem(
                    timeValue = dayTime,
                    timeUnit = getTimeUnitTextByValue(dayTime, R.plurals.lobby_day),
                )

                Spacer(Modifier.size(dimensionResource(R.dimen.margin_small)))
            }

            CounterItem(
                timeValue = hourTime,
                timeUnit = getTimeUnitTextByValue(hourTime, R.plurals.lobby_hour),
            )

            Spacer(Modifier.size(dimensionResource(R.dimen.margin_small)))

            CounterItem(
                timeValue = minuteTime,
                timeUnit = getTimeUnitTextByValue(minuteTime, R.plurals.lobby_min),
            )

            if (!showDay) {
                Spacer(Modifier.size(dimensionResource(R.dimen.margin_small)))

                CounterItem(
                    timeValue = secondTime,
                    timeUnit = getTimeUnitTextByValue(secondTime, R.plurals.lobby_sec),
                )
            }
        }
    }
}

@Composable
private fun CounterItem(timeValue: Int, timeUnit: String) {
    val cornerRadius = dimensionResource(R.dimen.simple_button_radius)
    val shape = remember { RoundedCornerShape(cornerRadius) }

    val colorAccent: Color = colorResource(R.color.color_accent)
    val bottomColorAccent: Color = remember { colorAccent.copy(alpha = COUNTER_ITEM_ALPHA) }

    val margin = dimensionResource(R.dimen.margin_medium)

    // Captured on the first draw and then fixed, so dropping from two digits to one doesn't narrow
    // the box; widthIn still enforces the minimum.
    var width: Dp by remember { mutableStateOf(0.dp) }

    // Compose resolves the infinite gradient offsets against the drawn size, so the gradient runs
    // from the top-right corner to the bottom-left.
    val modifier = Modifier
        .drawWithContent {
            if (width == 0.dp) {
                width = size.width.toDp()
            }
            drawContent()
        }
        .width(if (width != 0.dp) width else Dp.Unspecified)
        .widthIn(min = dimensionResource(R.dimen.countdown_counter_width))
        .heightIn(min = dimensionResource(R.dimen.countdown_counter_height))
        .clip(shape)
        .background(
            Brush.linearGradient(
                0f to colorAccent,
                1f to bottomColorAccent,
                start = Offset(Float.POSITIVE_INFINITY, 0f),
                end = Offset(0f, Float.POSITIVE_INFINITY)
            )
        )
        .padding(margin)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Each new value slides in from above while the old one slides down half its height, both
        // fading, over 500ms; SizeTransform(false) leaves the content unclipped during the change.
        AnimatedContent(
            targetState = timeValue,
            transitionSpec = {
                movingDownWithFadeOutAnimation(COUNTDOWN_ANIMATION_DURATION) using SizeTransform(false)
            },
        ) { targetCount ->
            Text(
                text = targetCount.toString(),
                color = colorResource(R.color.white),
                fontSize = textSizeRegular(),
            )
        }

        Text(
            text = timeUnit,
            color = colorResource(R.color.white),
            fontSize = textSizeRegular(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * When isFinished turns true, the heading waits 1000ms and then, over 650ms, moves down by
 * startOffset and grows from the medium to the 2xLarge text size. Text sizes are handled as plain
 * Int sp values.
 */
@Composable
private fun EventStartingText(isFinished: Boolean, centerScreenOffset: Dp) {
    val colorAccent: Color = colorResource(R.color.color_accent)
    val mediumSmallFont: Int = textSizeMedium().value.toInt()
    val largeFont: Int = textSizeLarge().value.toInt()
    val textSizeAnimatedSmall: Int = textSize2xLarge().value.toInt()

    // Measured once, at the first text layout, at whatever font size the text has then.
    var textHeight: Dp by remember { mutableStateOf(0.dp) }
    // Keyed on textHeight, so it is recomputed once the text is measured; the offset puts the
    // text's bottom at the column's vertical middle. Example: a 200dp column, 32dp margin and 20dp
    // text give 100 - 32 - 20 = 48dp. Added to the 32dp top padding, that places the text's bottom
    // at 100dp.
    var startOffset: Dp by remember(textHeight) { mutableStateOf(centerScreenOffset - textHeight) }

    val transition = updateTransition(isFinished, label = "")

    val offset: State<Offset> = transition.offsetAnimation(startOffset)
    val size: State<Float> =
        transition.fontSizeAnimation(mediumSmallFont, textSizeAnimatedSmall)

    // Recomputed on every animation frame; the wording switches to the "is starting" string once
    // the animated size passes the large text size, partway through the growth.
    var text: Int by remember(size.value) {
        mutableIntStateOf(
            if (size.value > largeFont) R.string.lobby_event_is_starting
            else R.string.lobby_event_starting_in
        )
    }
    val density = LocalDensity.current

    Text(
        text = stringResource(text),
        modifier = Modifier
            .offset(y = offset.value.y.dp),
        color = colorAccent,
        fontSize = size.value.sp,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        onTextLayout = { textLayoutResult ->
            if (textHeight == 0.dp) {
                // The layout reports pixels, so density converts the height to Dp before it is
                // stored.
                textHeight = density.run { textLayoutResult.size.height.toDp() }
            }
        },
    )
}

/**
 * Loops the countdown Lottie animation, recolored to the accent, across the full width at the
 * given height, starting 650ms after isFinished becomes true.
 */
@Composable
fun FireworksAnimation(isFinished: Boolean, height: Dp) {
    val colorAccent: Color = colorResource(R.color.color_accent)
    val dynamicProperties: LottieDynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = colorAccent.toArgb(),
            LOTTIE_SEARCH_PATTERN
        )
    )

    val lottieComposition: LottieCompositionResult =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.countdown_animation))

    var showAnim by remember { mutableStateOf(false) }
    if (isFinished) {
        // Keyed on Unit and composed only while isFinished is true, so the delay runs once. If
        // isFinished turns false before the delay ends, the effect is cancelled and showAnim stays
        // false; nothing here clears showAnim once it is set.
        LaunchedEffect(Unit) {
            delay(STARTING_TEXT_ANIMATION_DURATION.toLong())
            showAnim = true
        }
    }
    if (showAnim) {
        LottieAnimation(
            composition = lottieComposition.value,
            modifier = Modifier
                .fillMaxWidth()
                .height(height),
            iterations = LottieConstants.IterateForever,
            dynamicProperties = dynamicProperties,
        )
    }
}

/**
 * While true, the target y is startY's Dp value used as a plain float, which EventStartingText
 * turns back into dp. Both directions use the same 1000ms delay and 650ms linear tween.
 */
@Composable
private fun Transition<Boolean>.offsetAnimation(startY: Dp): State<Offset> =
    animateOffset(
        transitionSpec = {
            tween(
                STARTING_TEXT_ANIMATION_DURATION,
                delayMillis = COUNTDOWN_REMOVING_DURATION,
                easing = LinearEasing,
            )
        },
        label = "",
    ) { if (it) Offset(0f, startY.value) else Offset.Zero }

/**
 * Uses the same timing as offsetAnimation, so the heading's growth and movement run together.
 */
@Composable
private fun Transition<Boolean>.fontSizeAnimation(
    smallSize: Int,
    bigSize: Int
): State<Float> = animateFloat(
    transitionSpec = {
        tween(
            STARTING_TEXT_ANIMATION_DURATION,
            delayMillis = COUNTDOWN_REMOVING_DURATION,
            easing = LinearEasing,
        )
    },
    label = ""
) { if (it) bigSize.toFloat() else smallSize.toFloat() }

/**
 * The fade runs from 650ms to 1150ms after the counters hide, and the upward slide by their full
 * height runs from 1000ms to 2000ms, so the fade is nearly done when the slide begins.
 */
private fun countersViewExitAnimation(): ExitTransition =
    slideOutVertically(
        animationSpec = tween(
            COUNTDOWN_REMOVING_DURATION,
            delayMillis = COUNTDOWN_REMOVING_DURATION,
            easing = LinearEasing,
        ),
        targetOffsetY = { height -> -height },
    ).plus(
        fadeOut(
            animationSpec = tween(
                COUNTDOWN_ANIMATION_DURATION,
                delayMillis = STARTING_TEXT_ANIMATION_DURATION,
                easing = LinearEasing,
            ),
        )
    )

/**
 * Enter and exit each take duration ms with no delay. The incoming content starts one full height
 * above, and the outgoing content ends half its height below, so values appear to roll downward.
 * Only the slides use linear easing; the fades keep the tween's default easing.
 */
fun movingDownWithFadeOutAnimation(
    duration: Int
): ContentTransform {
    return slideInVertically(
        animationSpec = tween(
            duration,
            delayMillis = 0,
            easing = LinearEasing
        ),
        initialOffsetY = { height -> -height },
    )
        .plus(
            fadeIn(
                animationSpec = tween(duration, delayMillis = 0),
                initialAlpha = 0f
            )
        ) togetherWith
            slideOutVertically(
                animationSpec = tween(duration, delayMillis = 0, easing = LinearEasing),
                targetOffsetY = { height -> height / 2 },
            )
                .plus(
                    fadeOut(
                        animationSpec =
                        tween(duration, delayMillis = 0),
                        targetAlpha = 0f,
                    )
                )
}

/**
 * Passes the plural resource id and the counter value to ResourceHelper; the returned text becomes
 * the label under a counter.
 */
private fun getTimeUnitTextByValue(timeValue: Int, @PluralsRes pluralTextId: Int) = ResourceHelper.getQuantityString(
    pluralTextId,
    timeValue,
)

/**
 * Splits the remaining milliseconds into days, hours, minutes and seconds.
 *
 * @param endTime - remaining time in milliseconds
 * @return [RemainingTime.ZERO] when nothing remains
 */
private fun calculateRemainingTime(endTime: Long): RemainingTime {
    // Zero or negative input skips the split and returns ZERO.
    if (endTime > 0) {
        val long24Hours = 24 * DateUtils.HOUR_IN_MILLIS
        var remains = endTime
        // Example: 90,061,500 ms is 1 day (86,400,000), leaving 3,661,500; then 1 hour, leaving
        // 61,500; then 1 minute, leaving 1,500; then 1 second, with the 500ms remainder dropped.
        val day = remains / long24Hours
        remains -= day * long24Hours
        val hour: Long = if (remains > 0) remains / DateUtils.HOUR_IN_MILLIS else 0
        remains -= hour * DateUtils.HOUR_IN_MILLIS
        val min: Long = if (remains > 0) remains / DateUtils.MINUTE_IN_MILLIS else 0
        remains -= min * DateUtils.MINUTE_IN_MILLIS
        val sec: Long = if (remains > 0) remains / DateUtils.SECOND_IN_MILLIS else 0
        return RemainingTime(day, hour, min, sec)
    }
    return RemainingTime.ZERO
}

/**
 * The remaining count lives in a variable captured by the operator chain, so every subscription of
 * the returned observable reads and decrements the same value. takeWhile checks it before map
 * subtracts, so the last emission is computed from a value at or below zero and gives ZERO.
 * Example: 2500ms with 1000ms ticks emits 1500 (1 s), then 500 (all fields zero, since the
 * sub-second part is dropped), then -500 (ZERO); the fourth tick completes the stream.
 */
private fun getIntervalObservable(
    endTimeMillis: Long,
    tickTime: Long,
    initialDelay: Long,
): Observable<RemainingTime> {
    var remainingTime = endTimeMillis
    return Observable.interval(
        initialDelay,
        tickTime,
        TimeUnit.MILLISECONDS,
    )
        .takeWhile { remainingTime > 0 }
        .map {
            remainingTime -= tickTime
            calculateRemainingTime(remainingTime)
        }
}
