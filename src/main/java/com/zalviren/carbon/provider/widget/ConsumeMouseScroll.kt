/*
 * Marks each mouse-wheel scroll change consumed during the Initial pass, so descendants see it
 * already consumed.
 */
package com.zalviren.carbon.provider.widget

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType

internal suspend fun AwaitPointerEventScope.consumeMouseScroll() {
    // Loops until the enclosing pointer-input coroutine is cancelled.
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        // consume the scroll event
        if (event.type == PointerEventType.Scroll) event.changes.forEach { it.consume() }
    }
}
