/*
 * Shorthand for setting visibility: invisible keeps the layout space, while gone removes it.
 */
package com.drarerex.frame.extension

import android.view.View

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
