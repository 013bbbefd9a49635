@file:JvmName("LollipopFixWebViewKt")

package com.drarerex.frame.provider.widget

import android.content.Context

// Context handed to the WebView; currently the receiver itself.
internal val Context.lollipopFixWebView: Context
    get() {
        // Every LollipopFixWebView is constructed with whatever this returns.
        return this
    }
