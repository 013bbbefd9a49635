// These pieces reach into ConstraintLayout internals, as its inline ConstraintLayout does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.drarerex.frame.view.helper.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Composable body for a ConstraintLayout that places content in the middle with up to four
 * optional images around it. Each composition rebuilds every ref in the shared scope, constrains
 * the content and each present image, and then hands the resulting constraints to
 * ApplyConstraintSet through a side effect.
 */
internal class ImageWrapperContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val imageTop: (@Composable () -> Unit)?,
    private val imageStart: (@Composable () -> Unit)?,
    private val imageBottom: (@Composable () -> Unit)?,
    private val imageEnd: (@Composable () -> Unit)?,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; a source that is already set is left as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs makes each pass start from an empty scope, so the five refs
        // below are created anew rather than added to those of the previous pass.
        scope.reset()
        // The five refs come out in this fixed order, and one is made for every side even when
        // that side's image is null, so the destructured positions never shift.
        val (startRef, topRef, bottomRef, endRef, contentRef) = scope.createRefs()
        // The content's constraints depend on which images exist and on their refs, so this object
        // is rebuilt only when one of those eight keys changes.
        val constraintSection = remember(imageTop, topRef, imageBottom, bottomRef, imageStart, startRef, imageEnd, endRef) {
            ImageWrapperConstraints(
                imageTop,
                imageBottom,
                imageStart,
                imageEnd,
                topRef,
                bottomRef,
                startRef,
                endRef
            )
        }
        Box(
            modifier = with(scope) { Modifier.constrainAs(contentRef, constraintSection) }
        ) {
            content()
        }
        // Each slot is read into a local before the check; a null slot composes no Box, and its
        // ref is left without constraints.
        val top = imageTop
        if (top != null) {
            // Each side's constraints are tied to the content's ref and are rebuilt only when that
            // ref changes; the same pattern repeats for start, bottom and end.
            val topConstraints = remember(contentRef) {
                WrapperContentTopStartEnd(contentRef)
            }
            Box(
                modifier = with(scope) {
                    Modifier.constrainAs(
                        topRef,
                        topConstraints
                    )
                },
                content = { top() }
            )
        }
        val startImage = imageStart
        if (startImage != null) {
            val startConstraints = remember(contentRef) {
                WrapperContentTopBottomStart(contentRef)
            }
            Box(
                modifier = with(scope) {
                    Modifier.constrainAs(
                        startRef,
                        startConstraints
                    )
                },
                content = { startImage() }
            )
        }
        val bottom = imageBottom
        if (bottom != null) {
            val bottomConstraints = remember(contentRef) {
                WrapperContentBottomStartEnd(contentRef)
            }
            Box(
                modifier = with(scope) {
                    Modifier.constrainAs(
                        bottomRef,
                        bottomConstraints
                    )
                },
                content = { bottom() }
            )
        }
        val endImage = imageEnd
        if (endImage != null) {
            val endConstraints = remember(contentRef) {
                WrapperContentTopBottomEnd(contentRef)
            }
            Box(
                modifier = with(scope) {
                    Modifier.constrainAs(
                        endRef,
                        endConstraints
                    )
                },
                content = { endImage() }
            )
        }
        // After the composition is applied, the scope's constraints are snapshotted. The first
        // call fills both start and end, and later calls send the snapshot to the channel. The
        // callback is reused while scope and channel stay the same.
        SideEffect(
            remember(scope, channel) {
                ApplyConstraintSet(scope, start, end, channel)
            }
        )
    }
}
