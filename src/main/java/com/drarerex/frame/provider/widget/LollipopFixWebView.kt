/*
 * A WebView whose shorter constructors pass a null attribute set and webViewStyle to the full one,
 * which builds the view with the lollipopFixWebView context and makes it focusable, including in
 * touch mode.
 */
package com.drarerex.frame.provider.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class LollipopFixWebView : WebView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.webViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context.lollipopFixWebView,
        attrs,
        defStyle
    ) {

        isFocusable = true
        isFocusableInTouchMode = true

    }
}
