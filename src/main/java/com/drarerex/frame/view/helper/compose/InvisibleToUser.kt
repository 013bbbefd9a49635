/*
 * Semantics block that marks a node as invisible to accessibility services.
 */
package com.drarerex.frame.view.helper.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

internal val InvisibleToUser: SemanticsPropertyReceiver.() -> Unit = { invisibleToUser() }
