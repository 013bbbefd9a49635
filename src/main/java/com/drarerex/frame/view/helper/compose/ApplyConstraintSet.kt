// These pieces reach into ConstraintLayout internals, as its inline ConstraintLayout does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.drarerex.frame.view.helper.compose

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ApplyConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // Cloned so the sent set is a snapshot, not the container the scope keeps editing.
        val current = RawConstraintSet(scope.containerObject.clone())
        // The first pass seeds both states; later passes are handed to the channel.
        when {
            start.value == null || end.value == null -> {
                start.value = current
                // Both states hold the same instance, so start and end match.
                end.value = start.value
            }
            else -> channel.trySend(current)
        }
    }
}
