/*
 * CarbonTheme applies the shared FrameTheme to the given composable content.
 */
package com.zalviren.carbon.view.base.compose

import androidx.compose.runtime.Composable
import com.drarerex.frame.view.base.compose.FrameTheme

@Composable
fun CarbonTheme(content: @Composable () -> Unit) = FrameTheme(content)
